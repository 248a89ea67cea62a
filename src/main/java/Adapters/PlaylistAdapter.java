/*
 * Lists video playlists and puts a banner ad row at every sixth position, using the same position
 * arithmetic as the course list. A playlist row shows a Picasso-loaded medium thumbnail, the
 * title, the video count and a reformatted publish date. Tapping the row opens ShowVideoList with
 * the playlist id and title when it has videos; otherwise a centered toast appears. The overflow
 * icon opens a popup menu whose share item sends a text with the playlist's YouTube link.
 * filterList swaps in a new list.
 */
package Adapters;

import PlayLists.Item;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import zenterix.nareshithyderabad.R;
import zenterix.nareshithyderabad.ShowVideoList;

public class PlaylistAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<Item> nareshPlayLists;
    private Context context;
    /**
     * Ad slots at or before the bound position; overwritten on every bind.
     */
    private int count;

    public PlaylistAdapter(Context context, ArrayList<Item> nareshPlayLists) {
        this.context = context;
        this.nareshPlayLists = nareshPlayLists;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // Type 50 from getItemViewType means a playlist row; the other value gets the ad layout.
        if(i==50)
        return new MyPlayListHandler(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.playlistrow, viewGroup, false));
        else
            return new MyAdsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adsforvideoplaylist, viewGroup, false));

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int k) {
        // At position k there are (k + 1) / 6 ad slots so far. For k = 7 that is 1, so playlist 6
        // is shown; k = 11 is itself an ad slot.
        count = (k + 1) / 6;
        if (viewHolder.getItemViewType() == 50) {
            MyPlayListHandler myPlayListHandler = (MyPlayListHandler) viewHolder;
            // Final, so the click listeners below capture this playlist instead of looking it up
            // again by position.
            final Item nareshPlayList = nareshPlayLists.get(k -count);
            Picasso.get().load(nareshPlayList.getSnippet().getThumbnails().getMedium().getUrl()).into(myPlayListHandler.playlistimage);
            myPlayListHandler.playlisttitle.setText(nareshPlayList.getSnippet().getTitle());
            myPlayListHandler.dateandvideos.setText(nareshPlayList.getContentDetails().getItemCount() + " Videos");
            // New formatters are built on each bind and use the default locale, which also sets
            // the month names in the output.
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
            DateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");

            String inputText = nareshPlayList.getSnippet().getPublishedAt();
            // Keeps only the first ten characters, the year-month-day part of the publish
            // timestamp, so the time part never reaches the parser. The value must be at least ten
            // characters long or substring throws.
            inputText = inputText.substring(0, 10);
            Date date = null;

            try {
                date = inputFormat.parse(inputText);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            // Writes a two-digit day, an abbreviated month name and a four-digit year.
            String outputText = outputFormat.format(date);
            myPlayListHandler.playlistdate.setText(outputText);
            myPlayListHandler.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only a playlist reporting at least one video opens the list screen.
                    if (nareshPlayList.getContentDetails().getItemCount() > 0) {
                        Intent intent = new Intent(context, ShowVideoList.class);
                        intent.putExtra("playlist", nareshPlayList.getId());
                        intent.putExtra("title", nareshPlayList.getSnippet().getTitle());
                        context.startActivity(intent);
                    } else {
                        Toast toast = Toast.makeText(context, "Playlist is empty", Toast.LENGTH_SHORT);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.show();
                    }
                }
            });

            // The popup menu is built anew on each tap of the overflow icon.
            myPlayListHandler.bluemore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PopupMenu popupMenu = new PopupMenu(context, v);
                    popupMenu.getMenuInflater().inflate(R.menu.popupmenu, popupMenu.getMenu());
                    popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                        @Override
                        public boolean onMenuItemClick(MenuItem menuItem) {
                            // Only the share item acts, and every item click is reported as
                            // handled by returning true.
                            if (menuItem.getItemId() == R.id.share) {
                                Intent intent = new Intent(Intent.ACTION_SEND);
                                intent.setType("text/plain");

                                // The body holds the playlist link built from its id, followed by
                                // a promotional line and a store link; the subject is the playlist
                                // title.
                                String shareBody = "https://www.youtube.com/playlist?list=" + nareshPlayList.getId()+"\n\n For More Such Video and Notes Download Example Academy App\n"+"https://play.google.com/store/apps/details?id=com.example.academy";
                                String shareSub = nareshPlayList.getSnippet().getTitle();
                                intent.putExtra(Intent.EXTRA_TEXT, shareBody);
                                intent.putExtra(Intent.EXTRA_SUBJECT, shareSub);
                                context.startActivity(intent);
                            }
                            return true;
                        }
                    });
                    popupMenu.show();

                }
            });
        } else {
            ((MyAdsHolder) viewHolder).adView.loadAd(new AdRequest.Builder().addTestDevice(context.getString(R.string.deviceId)).build());

        }
    }

    @Override
    public int getItemCount() {
        // One ad position after every five playlists, none after the last: 11 playlists give 13
        // positions, with ads at 5 and 11, and 34 give 40, so the last playlist still shows.
        return nareshPlayLists.size() + (nareshPlayLists.size() - 1) / 5;
    }

    @Override
    public int getItemViewType(int position) {
        // Same rule as the course list: positions 5, 11, 17 and so on are ads of type 10, and the
        // rest are playlists of type 50.
        if ((position + 1) % 6 != 0) {
            Log.d("Numbers", String.valueOf(position));
            return 50;
        } else
            return 10;
    }

    public class MyPlayListHandler extends RecyclerView.ViewHolder {
        View view;
        ImageView playlistimage;
        TextView playlisttitle, dateandvideos, playlistdate;
        ImageView bluemore;

        public MyPlayListHandler(@NonNull View view2) {
            super(view2);
            view = view2;
            playlistimage = view.findViewById(R.id.playlistimage);
            playlisttitle = view.findViewById(R.id.playlisttitle);
            dateandvideos = view.findViewById(R.id.totalvideocount);
            bluemore = view.findViewById(R.id.bluemore);
            playlistdate = view.findViewById(R.id.playlistdate);
        }

    }

    /**
     * Ad row holder; a fresh banner request is made on each bind.
     */
    public class MyAdsHolder extends RecyclerView.ViewHolder {
        private AdView adView;

        public MyAdsHolder(@NonNull View view2) {
            super(view2);
            adView = view2.findViewById(R.id.adView10);
        }
    }

    /**
     * Replaces the list and redraws all rows, so positions and ad slots are recomputed from the
     * new size.
     */
    public void filterList(ArrayList<Item> nareshPlayLists) {
        this.nareshPlayLists = nareshPlayLists;
        notifyDataSetChanged();
    }
}

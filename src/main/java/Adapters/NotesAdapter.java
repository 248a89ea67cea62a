/*
 * Shows note images from drawable resource ids and opens ShowNotesList for the tapped one, passing
 * its position as a string extra named posi. The constructor creates and requests one interstitial
 * ad. A tap shows that ad when it is loaded. The ad's close callback then reloads it and opens the
 * notes screen, so the tapped position is kept in a field between the tap and the callback. When
 * no ad is ready, the tap opens the screen at once.
 */
package Adapters;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

import zenterix.nareshithyderabad.R;
import zenterix.nareshithyderabad.ShowNotesList;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyNotesHolder> {
    private Context context;
    private ArrayList<Integer> images;
    /**
     * Position of the last tap, read by onAdClosed to choose which notes to open.
     */
    private int posi;
    private InterstitialAd interstitialAd;

    public NotesAdapter(Context context, ArrayList<Integer> images) {
        this.context = context;
        this.images = images;
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                loadads();
                Intent intent = new Intent(context, ShowNotesList.class);
                intent.putExtra("posi", String.valueOf(posi));
                context.startActivity(intent);
            }
        });
        // Requests at construction so an ad may already be ready for the first tap.
        loadads();
    }

    /**
     * Asks for an ad only when none is loaded, so repeated calls never replace a ready one.
     */
    private void loadads(){
        if(!interstitialAd.isLoaded())
            interstitialAd.loadAd(new AdRequest.Builder().addTestDevice(context.getString(R.string.deviceId)).build());
    }
    @NonNull
    @Override
    public MyNotesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyNotesHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.notesrow, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotesHolder myNotesHolder, final int i) {
        // Rows 0 and 3 get a fixed height that is never undone. Keeping holders out of recycling
        // stops that height from reaching other rows.
        myNotesHolder.setIsRecyclable(false);
        myNotesHolder.imageView.setBackgroundResource(images.get(i));
        // Positions 0 and 3 are forced to 135 dp; all other rows keep the layout's height.
        if (i == 0) {
            myNotesHolder.imageView.requestLayout();
            myNotesHolder.imageView.getLayoutParams().height = dpToPx(135);
        }

        if(i==3){
            myNotesHolder.imageView.requestLayout();
            myNotesHolder.imageView.getLayoutParams().height = dpToPx(135);
        }

        myNotesHolder.view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stored before show() because the ad's close callback, not this listener, starts
                // the activity.
                posi = i;
                if (interstitialAd.isLoaded()) {
                    interstitialAd.show();
                }
                else {
                    Intent intent = new Intent(context, ShowNotesList.class);
                    intent.putExtra("posi", String.valueOf(i));
                    context.startActivity(intent);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Multiplies by the system display density and truncates. At density 2.0, 135 dp gives 270 px;
     * at 1.5, 202.5 truncates to 202.
     */
    private int dpToPx(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    class MyNotesHolder extends RecyclerView.ViewHolder {
        View view;
        ImageView imageView;

        public MyNotesHolder(@NonNull View view2) {
            super(view2);
            view = view2;
            imageView = view2.findViewById(R.id.notesimage);

        }
    }
}

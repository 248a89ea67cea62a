/*
 * Lists note titles and opens each note's URL in an external viewer through an ACTION_VIEW intent.
 * The constructor sets up and requests a rewarded video ad from MobileAds. A tap stores the row
 * position and shows the ad when it is loaded. The URL then opens only from onRewarded, so closing
 * the ad without the reward just shows a toast. When no ad is loaded, the tap opens the URL
 * straight away, and every ad close triggers a new load request.
 */
package Adapters;

import Models.ShowNotesModel;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.util.ArrayList;

import zenterix.nareshithyderabad.R;

public class ShowNotesAdapter extends RecyclerView.Adapter<ShowNotesAdapter.MyNotesHolder> {
    private Context context;
    private ArrayList<ShowNotesModel> models;
    /**
     * Instance returned by MobileAds for this context; the listener set below receives its
     * callbacks for every show.
     */
    private RewardedVideoAd rewardedVideoAd;
    /**
     * Position of the last tapped row, read by onRewarded to pick the URL.
     */
    private int pos;

    public ShowNotesAdapter(Context context, ArrayList<ShowNotesModel> models) {
        this.context = context;
        this.models = models;
        rewardedVideoAd = MobileAds.getRewardedVideoAdInstance(context);
        rewardedVideoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {

            }

            @Override
            public void onRewardedVideoAdOpened() {

            }

            @Override
            public void onRewardedVideoStarted() {

            }

            @Override
            public void onRewardedVideoAdClosed() {
                // Reloads for the next tap, then shows the toast on every close, including after a
                // reward was granted.
                loadRewardVideo();
                Toast.makeText(context,"Watch Full Video For Notes",Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onRewarded(RewardItem rewardItem) {
                // Runs once the reward is earned and uses pos from the tap that showed the ad.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(models.get(pos).getUrls()));
                context.startActivity(intent);
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {

            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int i) {

            }

            @Override
            public void onRewardedVideoCompleted() {

            }
        });
        loadRewardVideo();
    }

    @NonNull
    @Override
    public MyNotesHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        return new MyNotesHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.rowforshownoteslist, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull MyNotesHolder myNotesHolder, final int i) {
        myNotesHolder.setIsRecyclable(false);
        myNotesHolder.title.setText(models.get(i).getTitle());
        myNotesHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saved before show() because the reward callback, not this listener, opens the
                // link.
                pos=i;
                if(rewardedVideoAd.isLoaded()){
                    rewardedVideoAd.show();
                }
                else {
                    // With no loaded ad, the note opens at once from the position i captured at
                    // bind time.
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(models.get(i).getUrls()));
                    context.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return models.size();
    }

    class MyNotesHolder extends RecyclerView.ViewHolder {
        View view;
        private TextView title;
        private LinearLayout linearLayout;

        public MyNotesHolder(@NonNull View view2) {
            super(view2);
            view = view2;
            title = view.findViewById(R.id.titleshownotes);
            linearLayout=view.findViewById(R.id.urlclick);
        }
    }

    /**
     * Requests only when no ad is loaded, so the calls from the constructor and after each close
     * never replace a ready ad.
     */
    private void loadRewardVideo() {
        if (!rewardedVideoAd.isLoaded())
            rewardedVideoAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX", new AdRequest.Builder().addTestDevice(context.getString(R.string.deviceId)).build());

    }
}

/*
 * Shows a course schedule list in which every sixth position is a banner ad row instead of a
 * course. getItemViewType picks the row kind from the position, and onCreateViewHolder inflates
 * the matching layout. onBindViewHolder maps a position back to a course index by subtracting the
 * ad slots before it. Tapping a course matches words in its lowercased name to a numeric id; on a
 * match it opens ShowContent with that id as the postid extra. filterLists swaps in a new list and
 * redraws every row.
 */
package Adapters;

import Models.CourseModel;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import zenterix.nareshithyderabad.R;
import zenterix.nareshithyderabad.ShowContent;

public class MyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Ad slots at or before the position being bound. It is rewritten on every bind, so it only
     * holds for the latest call.
     */
    private int count;
    private ArrayList<CourseModel> models;
    /**
     * Set on each course tap; -1 means no name rule matched and nothing opens.
     */
    private int postid=-1;

    public MyAdapter(Context context, ArrayList<CourseModel> models) {
        this.context = context;
        this.models = models;

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // 50 is the course-row type from getItemViewType; the other value, 10, gets the ad layout.
        if(i==50)
        return new MyViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row, viewGroup, false));
        else
            return new MyAdsHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.adsrowcourse, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, final int j) {
        // Counts the ad slots at or before j, since slots sit at 5, 11, 17 and so on. For j = 12
        // this is 13 / 6 = 2, giving course index 10; for j = 4 it is 0, giving index 4.
        count = (j + 1) / 6;
        // The view type was fixed by getItemViewType, so the cast matches the holder
        // onCreateViewHolder built for it.
        if (viewHolder.getItemViewType() == 50) {
            MyViewHolder myViewHolder = (MyViewHolder) viewHolder;
            // Cycles through four backgrounds by adapter position, counting ad slots too.
            // Positions 0, 4 and 8 share one drawable, and 1, 5 and 9 share the next.
            int i = j % 4;
            if (i == 0) myViewHolder.rr.setBackgroundResource(R.drawable.photoshopback);
            else if (i == 1) myViewHolder.rr.setBackgroundResource(R.drawable.greenbackphoto);
            else if (i == 2) myViewHolder.rr.setBackgroundResource(R.drawable.yellowphotoshop);
            else myViewHolder.rr.setBackgroundResource(R.drawable.jamuniphotoshop);

            myViewHolder.date.setText("  Date             :     " + models.get(j - count).getDate());
            myViewHolder.course.setText(models.get(j - count).getCourse());
            myViewHolder.faculty.setText("  Faculty        :     " + models.get(j - count).getFaculty());
            myViewHolder.time.setText("  Time             :     " + models.get(j - count).getTime());
            myViewHolder.durattion.setText("  Duration     :     " + models.get(j - count).getDuration());

            myViewHolder.view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Recomputed from the captured position instead of reading count, which later
                    // binds overwrite before the tap happens.
                    int index = j - (j + 1) / 6;
                    // Lowercasing makes every match case-insensitive. The checks run in order and
                    // the first hit wins. A name with html, css and java gets the html-and-css id
                    // and never reaches the later html-and-java rule.
                    String courseName = models.get(index).getCourse().toLowerCase();
                    if (courseName.contains("core java")) {
                        postid = 201;
                    } else if (courseName.contains("adv") && courseName.contains("java")) {
                        postid = 204;
                    } else if (courseName.contains("oracle")) {
                        postid = 150;
                    } else if (courseName.contains("react")) {
                        postid = 6968;
                    } else if (courseName.contains("c language") || courseName.contains("c-language")) {
                        postid = 218;
                    } else if (courseName.contains("iphone")) {
                        postid = 138;
                    } else if (courseName.contains("html") && courseName.contains("css")) {
                        postid = 168;
                    } else if (courseName.contains("hadoop")) {
                        postid = 1806;
                    } else if (courseName.contains("android")) {
                        postid = 114;
                    } else if (courseName.contains("python")) {
                        postid = 5226;
                    } else if (courseName.contains("ui") && courseName.contains("techno")) {
                        postid = 2957;
                    } else if (courseName.contains("devops")) {
                        postid = 4857;
                    } else if (courseName.contains("hibernate")) {
                        postid = 178;
                    } else if (courseName.contains("aws")) {
                        postid = 4864;
                    } else if (courseName.contains("digital")) {
                        postid = 3156;
                    } else if (courseName.contains("php")) {
                        postid = 146;
                    } else if (courseName.contains("html") && courseName.contains("java")) {
                        postid = 934;
                    } else if (courseName.contains("c#")) {
                        postid = 214;
                    } else if (courseName.contains("sql server")) {
                        postid = 142;
                    } else if (courseName.contains("crt")) {
                        postid = 802;
                    } else if (courseName.contains("xml") && courseName.contains("web")) {
                        postid = 185;
                    } else if (courseName.contains("selenium")) {
                        postid = 165;
                    } else if (courseName.contains("angularjs")) {
                        postid = 2585;
                    } else if (courseName.contains("spring")) {
                        postid = 668;
                    } else if (courseName.contains("jquery")) {
                        postid = 135;
                    } else if (courseName.contains("asp")) {
                        postid = 208;
                    } else if (courseName.contains("c++") || courseName.contains("cpp")) {
                        postid = 160;
                    } else if (courseName.contains("iot")) {
                        postid = 3239;
                    } else
                        postid = -1;

                    // Only a matched name starts the activity; an unmatched tap does nothing.
                    if (postid != -1) {
                        Intent intent = new Intent(context, ShowContent.class);
                        intent.putExtra("postid", postid);
                        context.startActivity(intent);
                    }
                }
            });
        }
        else{
            ((MyAdsHolder) viewHolder).adView.loadAd(new AdRequest.Builder().addTestDevice(context.getString(R.string.deviceId)).build());

        }
    }

    @Override
    public int getItemCount() {
        // One ad position after every five courses, none after the last: 11 courses give 13
        // positions, with ads at 5 and 11, and 34 give 40, so the last course still shows.
        return models.size() + (models.size() - 1) / 5;
    }

    @Override
    public int getItemViewType(int position) {
        // A position whose number plus one is a multiple of six (5, 11, 17, …) is an ad slot of
        // type 10. Every other position is a course row of type 50.
        if((position+1)%6!=0){
            Log.d("Numbers", String.valueOf(position));
            return 50;
        }
        else
        return 10;
    }

    /**
     * Holds the course row's text fields, its root view for taps, and the RelativeLayout whose
     * background is cycled.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView date, course, faculty, durattion, time;
        private View view;
         private RelativeLayout rr;

        public MyViewHolder(View view2) {
            super(view2);
            view = view2;
            date = view.findViewById(R.id.date);
            course = view.findViewById(R.id.course);
            faculty = view.findViewById(R.id.faculty);
            durattion = view.findViewById(R.id.duration);
            time = view.findViewById(R.id.time);
             rr = view.findViewById(R.id.rr);
        }
    }

    /**
     * Ad row holder; a new banner request is made each time it is bound.
     */
    public class MyAdsHolder extends RecyclerView.ViewHolder {
        private AdView adView;

        public MyAdsHolder(@NonNull View view2) {
            super(view2);
            adView = view2.findViewById(R.id.adView1);

        }
    }

    /**
     * Replaces the list reference and redraws all rows. The item count and ad slots follow the new
     * size.
     */
    public void filterLists(ArrayList<CourseModel> models){
        this.models=models;
        notifyDataSetChanged();
    }
}

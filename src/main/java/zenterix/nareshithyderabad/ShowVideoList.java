/*
 * Two chained requests fill one list. The playlistItems call collects video ids and titles in
 * matching order, then getTimes asks for all those ids' durations in one videos call and builds
 * one row per video as title, newline, readable duration. The three lists share indexes, so the
 * click handler's position picks the row's video. A failed request, or a null first answer, hides
 * the spinner and shows a toast through failed.
 */
package zenterix.nareshithyderabad;

import NareshVideos.NareshVideo;

import WatchTimes.NareshWatchTime;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The videos of one playlist (extras "playlist" and "title"), each with its duration. A tap
 * opens the video on YouTube.
 */
public class ShowVideoList extends AppCompatActivity {
    /**
     * videoIds, titles and rows are parallel, index i in each describing the same video, and rows
     * is the adapter's backing list.
     */
    private ArrayList<String> videoIds = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences preferences = getSharedPreferences("Night", MODE_PRIVATE);
        if (preferences.getBoolean("isNight", true))
            setTheme(R.style.DarkTheme);
        else
            setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_video_list);

        Toolbar toolbar = findViewById(R.id.videolisttoolbar);
        toolbar.setTitle(getIntent().getStringExtra("title"));
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        progressBar = findViewById(R.id.spin_kit);

        ListView listView = findViewById(R.id.videolist);
        // The adapter reads rows itself, so adding to rows and calling notifyDataSetChanged in
        // getTimes is what makes entries appear.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes videoIds because rows was built in the same order; the intent
                // opens the video in whatever app handles the link.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/watch?v=" + videoIds.get(position))));
            }
        });

        // maxResults=50 caps the answer at 50 videos, and only this one page is asked for, using
        // the playlist id from the intent's playlist extra.
        NareshVideoApi.getApi().getVideo("playlistItems?part=snippet&maxResults=50&playlistId=" + getIntent().getStringExtra("playlist")
                + "&key=" + getString(R.string.youtubeKey)).enqueue(new Callback<NareshVideo>() {
            @Override
            public void onResponse(@NonNull Call<NareshVideo> call, @NonNull Response<NareshVideo> response) {
                // A null body, as an error status gives, counts as a failure; the ids must be
                // filled before getTimes builds its request from them.
                if (response.body() == null) {
                    failed();
                    return;
                }
                for (NareshVideo.Item item : response.body().getItems()) {
                    videoIds.add(item.getSnippet().getResourceId().getVideoId());
                    titles.add(item.getSnippet().getTitle());
                }
                getTimes();
            }

            @Override
            public void onFailure(@NonNull Call<NareshVideo> call, @NonNull Throwable t) {
                failed();
            }
        });
    }

    /**
     * Asks for all the videos' durations at once and then lists each title with its duration.
     */
    private void getTimes() {
        // The ids are joined with commas, so a, b and c become a,b,c and one call returns every
        // duration.
        NareshVideoApi.getApi().getTime("videos?part=contentDetails&id=" + TextUtils.join(",", videoIds)
                + "&key=" + getString(R.string.youtubeKey)).enqueue(new Callback<NareshWatchTime>() {
            @Override
            public void onResponse(@NonNull Call<NareshWatchTime> call, @NonNull Response<NareshWatchTime> response) {
                progressBar.setVisibility(View.GONE);
                // Rows follow videoIds' order, not the answer's: each id is looked up among the
                // returned items, and an id with no match, or a null body, gets an empty duration
                // line.
                for (int i = 0; i < videoIds.size(); i++) {
                    String duration = "";
                    if (response.body() != null)
                        for (NareshWatchTime.Item item : response.body().getItems())
                            if (item.getId().equals(videoIds.get(i)))
                                duration = readable(item.getContentDetails().getDuration());
                    rows.add(titles.get(i) + "\n" + duration);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(@NonNull Call<NareshWatchTime> call, @NonNull Throwable t) {
                failed();
            }
        });
    }

    /**
     * Shared by both requests' failure paths, so the toast text is the same whatever went wrong.
     */
    private void failed() {
        progressBar.setVisibility(View.GONE);
        Toast.makeText(this, "No Internet Connection", Toast.LENGTH_SHORT).show();
    }

    /**
     * Turns an ISO 8601 duration such as PT1H2M5S into 1:02:05, or PT4M13S into 4:13.
     */
    static String readable(String iso) {
        // Hours, minutes and seconds are each optional; a part absent from the text leaves its
        // group null and counts as zero.
        Matcher m = Pattern.compile("PT(?:(\\d+)H)?(?:(\\d+)M)?(?:(\\d+)S)?").matcher(iso);
        // Text that does not fit the pattern, such as a duration with a day part, is returned
        // unchanged.
        if (!m.matches()) return iso;
        int h = m.group(1) == null ? 0 : Integer.parseInt(m.group(1));
        int min = m.group(2) == null ? 0 : Integer.parseInt(m.group(2));
        int s = m.group(3) == null ? 0 : Integer.parseInt(m.group(3));
        // Minutes are padded only when there are hours: PT1H2M5S gives 1, 2 and 5 and so 1:02:05,
        // while PT45S gives 0, 0 and 45 and so 0:45.
        return h > 0 ? String.format("%d:%02d:%02d", h, min, s) : String.format("%d:%02d", min, s);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

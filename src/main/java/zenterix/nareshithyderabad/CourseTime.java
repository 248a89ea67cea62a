/*
 * Shows course schedule rows in a searchable, refreshable list. getData fetches a page through
 * WPApi and parses its rendered HTML with Jsoup, one CourseModel per table row, into the model
 * list. model is shared three ways: the adapter is built over it, the callbacks refill it, and
 * filter reads it to make filtered lists for the adapter. model and myAdapter must exist before
 * getData runs, because the response callback clears and fills them.
 */
package zenterix.nareshithyderabad;

import Adapters.MyAdapter;

import Models.CourseModel;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.io.IOException;
import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CourseTime extends Fragment {
    /**
     * Created with model; the callbacks notify it after every change to model, and filter hands it
     * a separate list.
     */
    private MyAdapter myAdapter;
    /**
     * Holds the full, unfiltered set of rows from the last response; filter reads it but never
     * changes it.
     */
    private ArrayList<CourseModel> model;
    /**
     * Visible while a fetch is pending; hidden on failure or once a parsed row has been added.
     */
    private ProgressBar spinKitView;
    /**
     * Message shown when a fetch fails and hidden again as soon as a response with a body arrives.
     */
    private TextView textView;

    private SwipeRefreshLayout swipeRefreshLayout;

    public CourseTime() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view= inflater.inflate(R.layout.fragment_course_time, container, false);

        RecyclerView recyclerView=view.findViewById(R.id.itemsRecyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Created before the adapter and before getData, since the response callback clears and
        // fills this list.
        model=new ArrayList<>();
        textView=view.findViewById(R.id.refreshmessage);

        myAdapter=new MyAdapter(getContext(),model);
        spinKitView =view.findViewById(R.id.spin_kit);

        // The response arrives later through the callback, so the adapter is attached below before
        // any row can be added.
        getData();

        recyclerView.setAdapter(myAdapter);

        swipeRefreshLayout = view.findViewById(R.id.swiperefresh);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getData();
                // The swipe indicator is turned off at once; progress for the new fetch is shown
                // by spinKitView instead.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        return view;
    }

    /**
     * Fetches the page asynchronously and fills model anew with the parsed rows.
     */
    private void getData()
    {

        spinKitView.setVisibility(View.VISIBLE);
        try {
            // enqueue returns at once and delivers the result to onResponse or onFailure later.
            WPApi.getApi().getPost("https://training.example/wp-json/wp/v2/pages/380").enqueue(new Callback<NareshApi>() {
                @Override
                public void onResponse(@NonNull Call<NareshApi> call, @NonNull Response<NareshApi> response) {
                    // An error status has no body and is reported as a failure.
                    if (response.body() == null) {
                        // Calling onFailure directly gives an error status the same handling as a
                        // network failure: spinner hidden, toast and refresh message shown.
                        onFailure(call, new IOException("HTTP " + response.code()));
                        return;
                    }
                    try {
                        textView.setVisibility(View.GONE);
                        // The rendered HTML of the page content, which holds the schedule table.
                        String data = response.body().getContent().getRendered();
                        Document doc = null;
                        try {
                            doc = Jsoup.parse(data);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Every table row outside the header holds one course schedule entry
                        Elements table = doc.select("table").select(":not(thead) tr");
                        // A fresh page replaces the rows, so a refresh shows each course once.
                        model.clear();
                        // Notifying right after the clear empties the visible list before the new
                        // rows are added one by one.
                        myAdapter.notifyDataSetChanged();
                        for(int i=0;i<table.size();i++)
                        {
                            // For cells c0..c4 the model is built from c2 first, then c0, c1, c3
                            // and c4.
                            Elements row = table.get(i).select("td");

                            // A row with fewer than five cells throws on get and is skipped by the
                            // empty catch; a three-cell row, for example, adds nothing.
                            try{
                                CourseModel course = new CourseModel(row.get(2).text(), row.get(0).text(),
                                        row.get(1).text(), row.get(3).text(), row.get(4).text());

                                model.add(course);
                                myAdapter.notifyDataSetChanged();
                                spinKitView.setVisibility(View.GONE);
                            }catch (Exception e){}


                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onFailure(Call<NareshApi> call, Throwable t) {
                    spinKitView.setVisibility(View.GONE);
                    try {
                        // Any exception from building or showing the toast is swallowed, so the
                        // refresh message below still appears.
                        MDToast mdToast = MDToast.makeText(getContext(), "No Internet Connection", MDToast.LENGTH_SHORT, 3);
                        mdToast.setGravity(Gravity.CENTER, 0, 0);
                        mdToast.show();
                    }catch (Exception e){}
                    textView.setVisibility(View.VISIBLE);
                    Log.d("MyError",t.getMessage());
                }
            });
        } catch (Exception ignored) {

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the host never calls onPrepareOptionsMenu for this fragment, and
        // search would not be wired.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Expects the menu to contain the action_search item with a SearchView as its action view.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering is
                // done on every text change instead.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                filter(newText);
                return true;
            }
        });
    }


    /**
     * Keeps courses whose getCourse contains text, ignoring case; "JAVA" matches "Core Java".
     * Empty text matches every course, so clearing the search box shows the full list again.
     */
    private void filter(String text) {
        ArrayList<CourseModel> filteredList = new ArrayList<>();

        for (CourseModel model : model) {

            if (model.getCourse().toLowerCase().contains(text.toLowerCase())) {
                filteredList.add(model);
            }
        }
        // Only the adapter's list changes; model stays complete for the next query.
        myAdapter.filterLists(filteredList);
    }

}

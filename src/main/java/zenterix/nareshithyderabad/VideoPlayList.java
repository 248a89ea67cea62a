/*
 * A fragment that fetches up to 50 of the channel's playlists in one request, appends them to
 * items and lets PlaylistAdapter show them, with a spinner shown until the answer or failure
 * arrives. It opts into the options menu so onPrepareOptionsMenu can attach a query listener to
 * the host's search item. Each keystroke builds a new filtered list from the full items and hands
 * it to the adapter, while items itself stays whole.
 */
package zenterix.nareshithyderabad;

import Adapters.PlaylistAdapter;

import PlayLists.Item;
import PlayLists.NareshPlayList;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.valdesekamdem.library.mdtoast.MDToast;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fragment listing the channel's video playlists. A search box filters them by title.
 */
public class VideoPlayList extends Fragment {
    private PlaylistAdapter playlistAdapter;
    /**
     * The full, unfiltered list; the adapter receives it at creation and later only filtered
     * copies through filterList.
     */
    private ArrayList<Item> items;
    private ProgressBar spinKitView;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_video_play_list, container, false);

        RecyclerView recyclerView = view.findViewById(R.id.playlistrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        items = new ArrayList<>();
        playlistAdapter = new PlaylistAdapter(getContext(), items);
        recyclerView.setAdapter(playlistAdapter);
        spinKitView = view.findViewById(R.id.spin_kit);

        // The URL is relative to NareshVideoApi.url.
        NareshVideoApi.getApi().getPlaylist("playlists?part=snippet,contentDetails&channelId=" + getString(R.string.channelId)
                + "&maxResults=50&key=" + getString(R.string.youtubeKey)).enqueue(new Callback<NareshPlayList>() {
            @Override
            public void onResponse(@NonNull Call<NareshPlayList> call, @NonNull Response<NareshPlayList> response) {
                // The spinner hides whatever the result; a null body leaves the list empty with no
                // message.
                spinKitView.setVisibility(View.GONE);
                if (response.body() != null) {
                    items.addAll(response.body().getItems());
                    playlistAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(@NonNull Call<NareshPlayList> call, @NonNull Throwable t) {
                spinKitView.setVisibility(View.GONE);
                MDToast mdToast = MDToast.makeText(getContext(), "No Internet Connection", MDToast.LENGTH_SHORT, 3);
                // The toast is centred on screen rather than shown at its default place.
                mdToast.setGravity(Gravity.CENTER, 0, 0);
                mdToast.show();
            }
        });
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's onPrepareOptionsMenu is never invoked.
        setHasOptionsMenu(true);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // The menu is the one SignUp inflates, and the cast expects its search item to use the
        // support SearchView.
        SearchView searchView = (SearchView) menu.findItem(R.id.action_search).getActionView();
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String query) {
                // Returning false leaves submit to the SearchView's default handling; filtering
                // happens as the text changes.
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                ArrayList<Item> filteredList = new ArrayList<>();
                for (Item item : items) {
                    // Both sides are lower-cased, so JAVA matches Core Java; an empty query
                    // matches every title and restores the full list.
                    if (item.getSnippet().getTitle().toLowerCase().contains(newText.toLowerCase()))
                        filteredList.add(item);
                }
                playlistAdapter.filterList(filteredList);
                return true;
            }
        });
    }
}

/*
 * Tests the launcher's Videos page and ShowVideoList against served JSON. open builds a playlists
 * response with one item per count, opens the launcher on page 1, lets the fragment take the
 * search box and waits until every row is laid out. rows then reads each row as text. The tests
 * cover row text with an ad after the fifth row, search narrowing, the empty-playlist toast, and
 * the video and share intents. They also cover video durations and the watch intent.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

/**
 * The tall screen lets every playlist row, plus the ad, be laid out at once for rows to read.
 */
@Config(qualifiers = "h3000dp")
public class VideoPlayListTest extends AppTestBase {
    private SignUp home;
    private RecyclerView list;

    /**
     * Item i gets id "PL" + i, title "List " + i and itemCount counts[i]. Its day is "1" followed
     * by i, so index 0 shows day 10 and index 5 day 15, which keeps the day two digits only for up
     * to ten counts.
     */
    private void open(int... counts) throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < counts.length; i++)
            items.append(i == 0 ? "" : ",").append("{\"id\":\"PL").append(i).append("\",\"snippet\":{\"title\":\"List ").append(i)
                    .append("\",\"publishedAt\":\"2026-03-1").append(i).append("T10:00:00Z\",\"thumbnails\":{\"medium\":{\"url\":\"")
                    .append(server.url("/t.jpg")).append("\"}}},\"contentDetails\":{\"itemCount\":").append(counts[i]).append("}}");
        // The response is served for the playlists path of that channel id.
        serve("playlists/UC4o8Fdpv3g_AjgShAeivqpA", "{\"items\":[" + items + "]}");
        home = Robolectric.buildActivity(SignUp.class).setup().get();
        ((ViewPager) home.findViewById(R.id.homepager)).setCurrentItem(1, false);
        // The shown page's fragment takes over the search box when the menu is prepared again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        list = home.findViewById(R.id.playlistrecycler);
        // Waits both for data and for every row to be laid out, because rows reads only laid-out
        // children.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() == list.getAdapter().getItemCount());
    }

    /** Each row as shown: title, count and date, or "ad". */
    private List<String> rows() {
        // A row without a playlisttitle view is an ad and reads "ad".
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.playlisttitle);
            rows.add(title == null ? "ad" : title.getText() + ", " + ((TextView) list.getChildAt(i).findViewById(R.id.totalvideocount)).getText()
                    + ", " + ((TextView) list.getChildAt(i).findViewById(R.id.playlistdate)).getText());
        }
        return rows;
    }

    @Test
    public void playlistsShowCountAndDateWithAnAdAfterTheFifthAndSearchNarrows() throws Exception {
        // Six playlists give seven rows, because the ad follows the fifth.
        open(3, 1, 4, 1, 5, 9);
        assertEquals(Arrays.asList("List 0, 3 Videos, 10 Mar 2026", "List 1, 1 Videos, 11 Mar 2026", "List 2, 4 Videos, 12 Mar 2026",
                "List 3, 1 Videos, 13 Mar 2026", "List 4, 5 Videos, 14 Mar 2026", "ad", "List 5, 9 Videos, 15 Mar 2026"), rows());

        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.hometoolbar)).getMenu().findItem(R.id.action_search).getActionView();
        // The query is not submitted, so the narrowing comes from the typed text alone. "list 5"
        // still matches "List 5", which shows the match ignores case.
        search.setQuery("list 5", false);
        // Filtering is not immediate, so this polls until one row remains.
        waitFor(() -> rows().size() == 1);
        assertEquals("List 5, 9 Videos, 15 Mar 2026", rows().get(0));
    }

    @Test
    public void emptyPlaylistToastsAndAPlaylistOpensItsVideosOrIsShared() throws Exception {
        // The first playlist has 0 videos, and the second has 2.
        open(0, 2);
        list.getChildAt(0).performClick();
        assertEquals("Playlist is empty", ShadowToast.getTextOfLatestToast());
        // An empty playlist toasts but starts no activity.
        assertNull(shadowOf(home).getNextStartedActivity());

        list.getChildAt(1).performClick();
        Intent videos = shadowOf(home).getNextStartedActivity();
        assertEquals(ShowVideoList.class.getName(), videos.getComponent().getClassName());
        // The playlist id and title travel as extras, which ShowVideoList reads.
        assertEquals("PL1", videos.getStringExtra("playlist"));
        assertEquals("List 1", videos.getStringExtra("title"));

        list.getChildAt(1).findViewById(R.id.bluemore).performClick();
        // The share action is chosen from the popup that the row's bluemore button opens.
        ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(R.id.share, 0);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("List 1", share.getStringExtra(Intent.EXTRA_SUBJECT));
        // Only the first line of the shared text is compared.
        assertEquals("https://www.youtube.com/playlist?list=PL1", share.getStringExtra(Intent.EXTRA_TEXT).split("\n")[0]);
    }

    @Test
    public void playlistVideosShowWithTheirDurationsAndATapOpensTheVideo() throws Exception {
        // Two items are served, and each video's duration is served separately by id.
        serve("playlistItems/PL7", "{\"items\":[{\"snippet\":{\"title\":\"Intro\",\"resourceId\":{\"videoId\":\"v1\"}}},"
                + "{\"snippet\":{\"title\":\"Threads\",\"resourceId\":{\"videoId\":\"v2\"}}}]}");
        serve("videos/v1", "{\"id\":\"v1\",\"contentDetails\":{\"duration\":\"PT12M5S\"}}");
        serve("videos/v2", "{\"id\":\"v2\",\"contentDetails\":{\"duration\":\"PT1H2M9S\"}}");
        // The extras match what a playlist tap sends.
        ShowVideoList videos = Robolectric.buildActivity(ShowVideoList.class,
                new Intent().putExtra("playlist", "PL7").putExtra("title", "Core Java")).setup().get();
        ListView listView = videos.findViewById(R.id.videolist);
        // Each adapter item is the title, a newline and the formatted duration.
        waitFor(() -> listView.getAdapter().getCount() == 2);
        assertEquals("Core Java", videos.getSupportActionBar().getTitle());
        // "PT12M5S" becomes "12:05", and "PT1H2M9S" becomes "1:02:09", with the hour shown only
        // when present and minutes padded after it.
        assertEquals("Intro\n12:05", listView.getAdapter().getItem(0));
        assertEquals("Threads\n1:02:09", listView.getAdapter().getItem(1));

        // Clicking position 1 opens the watch page for v2.
        shadowOf(listView).performItemClick(1);
        assertEquals("https://www.youtube.com/watch?v=v2", shadowOf(videos).getNextStartedActivity().getDataString());
    }
}

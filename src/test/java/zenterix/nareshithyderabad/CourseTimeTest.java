/*
 * Tests the Courses page of the home screen. open serves page 380 as a WordPress page whose
 * rendered content is an HTML table with one row per course, starts SignUp and waits for rows, and
 * rows reads each visible row back as its course name or as ad. The tests check an ad after every
 * five courses, case-insensitive search, the last course of a long list, no duplicates after
 * refresh, the failure message, and which rows open a post.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A tall screen lets the RecyclerView lay out many rows at once, so getChildCount sees them
 * without scrolling.
 */
@Config(qualifiers = "h3000dp")
public class CourseTimeTest extends AppTestBase {
    private SignUp home;
    private RecyclerView list;

    private void open(String... courses) throws Exception {
        StringBuilder table = new StringBuilder("<table><thead><tr><th>Date</th><th>Time</th><th>Course</th><th>Faculty</th><th>Duration</th></tr></thead><tbody>");
        for (String course : courses)
            table.append("<tr><td>01 Feb</td><td>7 AM</td><td>").append(course).append("</td><td>Mr. A</td><td>3 Months</td></tr>");
        serve("pages/380", "{\"title\":{\"rendered\":\"Batches\"},\"content\":{\"rendered\":\"" + table + "</tbody></table>\"}}");
        home = Robolectric.buildActivity(SignUp.class).setup().get();
        list = home.findViewById(R.id.itemsRecyclerView);
        waitFor(() -> list.getChildCount() > 0);
    }

    /** The rows as shown: each course's name, or "ad". */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView course = list.getChildAt(i).findViewById(R.id.course);
            rows.add(course == null ? "ad" : course.getText().toString());
        }
        return rows;
    }

    @Test
    public void scheduleShowsEveryCourseWithAnAdAfterEveryFiveAndSearchFilters() throws Exception {
        open("C1", "C2", "Core Java", "C4", "C5", "C6", "C7", "Adv Java", "C9", "C10", "C11");
        // Eleven courses get ads after the fifth and tenth, giving 13 rows with ads at indexes 5
        // and 11.
        assertEquals(Arrays.asList("C1", "C2", "Core Java", "C4", "C5", "ad", "C6", "C7", "Adv Java", "C9", "C10", "ad", "C11"), rows());
        TextView date = list.getChildAt(0).findViewById(R.id.date);
        TextView faculty = list.getChildAt(0).findViewById(R.id.faculty);
        // endsWith allows a label before the value in the shown text.
        assertTrue(date.getText().toString().endsWith("01 Feb"));
        assertTrue(faculty.getText().toString().endsWith("Mr. A"));

        SearchView search = (SearchView) ((Toolbar) home.findViewById(R.id.hometoolbar)).getMenu().findItem(R.id.action_search).getActionView();
        search.setQuery("JAVA", false);
        // JAVA matches both Java courses regardless of case, and the filtered list holds no ad
        // rows.
        waitFor(() -> rows().size() == 2);
        assertEquals(Arrays.asList("Core Java", "Adv Java"), rows());
        search.setQuery("", false);
        // Clearing the query brings back all 11 courses and both ads.
        waitFor(() -> rows().size() == 13);
    }

    @Test
    public void longScheduleShowsItsLastCourse() throws Exception {
        String[] courses = new String[34];
        for (int i = 0; i < 34; i++)
            courses[i] = "C" + (i + 1);
        open(courses);
        // 34 courses plus an ad after each fifth course make 34 + 6 = 40 rows, so 39 is the last
        // index.
        list.scrollToPosition(39);
        waitFor(() -> "C34".equals(rows().get(rows().size() - 1)));
    }

    @Test
    public void refreshShowsEachCourseOnce() throws Exception {
        open("C1", "C2", "C3", "C4", "C5", "C6", "C7");
        SwipeRefreshLayout swipe = home.findViewById(R.id.swiperefresh);
        // The refresh listener is read from SwipeRefreshLayout's private field so the test can
        // trigger a refresh without a swipe gesture.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        waitFor(() -> home.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
        // After the refresh, seven courses still give eight rows rather than a doubled list.
        assertEquals(Arrays.asList("C1", "C2", "C3", "C4", "C5", "ad", "C6", "C7"), rows());
    }

    @Test
    public void failedRequestShowsNoInternetAndTheRefreshMessage() throws Exception {
        // Pointing the API at port 1 on this machine makes the page request fail to connect.
        WPApi.host = "http://127.0.0.1:1/";
        home = Robolectric.buildActivity(SignUp.class).setup().get();
        waitFor(() -> home.findViewById(R.id.refreshmessage).getVisibility() == View.VISIBLE);
        assertEquals("No Internet Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, home.findViewById(R.id.spin_kit).getVisibility());
    }

    @Test
    public void tappingACourseOpensItsPost() throws Exception {
        serve("posts/201", "{\"title\":{\"rendered\":\"Core Java\"},\"content\":{\"rendered\":\"<h2>Syllabus</h2><p>OOP and collections</p>\"}}");
        open("Core Java", "C2", "C3", "C4", "C5", "Data Science", "Python");
        list.getChildAt(0).performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        // The first row's post id reaches ShowContent as the postid extra.
        assertEquals(201, intent.getIntExtra("postid", -1));
        // A course with no post opens nothing; the one after the ad row opens its own post.
        list.getChildAt(6).performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        list.getChildAt(7).performClick();
        Intent python = shadowOf(home).getNextStartedActivity();
        // Python sits at index 7 because the ad takes index 5 after five courses.
        assertEquals(5226, python.getIntExtra("postid", -1));
        // The server has no post 5226 and answers 404: the page reports it instead of crashing.
        ShowContent missing = Robolectric.buildActivity(ShowContent.class, python).setup().get();
        waitFor(() -> missing.findViewById(R.id.spin_kit).getVisibility() == View.GONE);
        // This toast's text differs in case from the schedule page's message.
        assertEquals("No Internet connection", ShadowToast.getTextOfLatestToast());

        ShowContent content = Robolectric.buildActivity(ShowContent.class, intent).setup().get();
        // The action bar title comes from the served post's rendered title.
        waitFor(() -> "Core Java".equals(content.getSupportActionBar().getTitle()));
        String shown = shadowOf((WebView) content.findViewById(R.id.contentweb)).getLastLoadDataWithBaseURL().data;
        // The post's h2 heading is shown as a centred red h3, and the rest of the content passes
        // through unchanged.
        assertTrue(shown.contains("<h3 style=\"text-align: center; color:red\">Syllabus</h3><p>OOP and collections</p>"));
    }
}

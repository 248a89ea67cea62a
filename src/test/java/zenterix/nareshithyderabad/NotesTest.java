/*
 * Opens the launcher on its Notes page and checks the grid of ten tiles, where tiles 0 and 3 span
 * the full width and the rest take half. It then follows the intent that tile 2 starts into
 * ShowNotesList, checks its title and four notes, and checks that tapping the first note starts a
 * view intent for that note's download address.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/**
 * A 3000dp-tall screen lets the RecyclerView lay out all ten tiles as children at once, because it
 * only creates views for rows that fit.
 */
@Config(qualifiers = "h3000dp")
public class NotesTest extends AppTestBase {

    @Test
    public void gridOfTenTilesOpensOracleNotesAndANoteOpensItsLink() throws Exception {
        SignUp home = Robolectric.buildActivity(SignUp.class).setup().get();
        ((ViewPager) home.findViewById(R.id.homepager)).setCurrentItem(2, false);
        RecyclerView grid = home.findViewById(R.id.recyclerviewnotes);
        // waitFor polls until all ten tiles have been laid out.
        waitFor(() -> grid.getChildCount() == 10);
        // With a full width of 1080 pixels, tiles 0 and 3 expect 1080 and every other tile expects
        // 540, using integer division.
        int full = grid.getWidth();
        for (int i = 0; i < 10; i++)
            assertEquals("tile " + i, i == 0 || i == 3 ? full : full / 2, grid.getChildAt(i).getWidth());

        grid.getChildAt(2).performClick();
        Intent oracle = shadowOf(home).getNextStartedActivity();
        // The position travels as the String "2", not as an int.
        assertEquals("2", oracle.getStringExtra("posi"));

        // Building the notes screen from the captured intent hands it the same "posi" extra.
        ShowNotesList notes = Robolectric.buildActivity(ShowNotesList.class, oracle).setup().get();
        RecyclerView titles = notes.findViewById(R.id.recyclerviewshownotes);
        assertEquals("Oracle", notes.getSupportActionBar().getTitle());
        assertEquals(4, titles.getAdapter().getItemCount());
        assertEquals("Oracle Training Notes Part-1(Arun Sir)", ((TextView) titles.getChildAt(0).findViewById(R.id.titleshownotes)).getText());
        titles.getChildAt(0).performClick();
        Intent link = shadowOf(notes).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://drive.google.com/uc?export=download&id=1bGY-kEdCyEXBelJcrx6f0cS2n3QJ2Ksp", link.getDataString());
    }
}

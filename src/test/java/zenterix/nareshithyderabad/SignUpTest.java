/*
 * Checks the launcher SignUp. Database persistence is already on before any activity is built, and
 * the pager has three titled pages. The toolbar's search item carries a SearchView, and each of
 * the four other menu items starts its screen, each of which builds without error. A second test
 * checks the content URI FileProvider makes for a file under the app's files directory.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

public class SignUpTest extends AppTestBase {

    @Test
    public void launcherShowsThePagesAndTheMenuOpensEachScreen() {
        // Checked before the activity is built, so persistence is on from startup.
        assertTrue(FirebaseDatabase.getInstance().isPersistenceEnabled());
        ActivityController<SignUp> controller = Robolectric.buildActivity(SignUp.class).setup();
        SignUp home = controller.get();

        ViewPager pager = home.findViewById(R.id.homepager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("Courses", pager.getAdapter().getPageTitle(0));
        assertEquals("Videos", pager.getAdapter().getPageTitle(1));
        assertEquals("Notes", pager.getAdapter().getPageTitle(2));

        Menu menu = ((Toolbar) home.findViewById(R.id.hometoolbar)).getMenu();
        assertTrue(menu.findItem(R.id.action_search).getActionView() instanceof SearchView);
        // items and screens are parallel arrays; index i pairs a menu item with the screen it must
        // start.
        int[] items = {R.id.action_notes, R.id.action_chat, R.id.action_shop, R.id.action_settings};
        Class<?>[] screens = {NotesList.class, ChatActivity.class, Shopping.class, Setting.class};
        for (int i = 0; i < items.length; i++) {
            // performIdentifierAction runs the same handler as a tap on the item.
            menu.performIdentifierAction(items[i], 0);
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }
        // Each screen the menu names opens without a missing resource.
        for (Class<?> screen : screens)
            assertNotNull(Robolectric.buildActivity(screen.asSubclass(android.app.Activity.class)).setup().get());
    }

    @Test
    public void fileProviderGivesAContentUriForTheAppsFiles() {
        Context app = RuntimeEnvironment.getApplication();
        // The URI shows that the files directory is exposed under the "files" path segment of the
        // provider's authority.
        Uri uri = FileProvider.getUriForFile(app, "zenterix.nareshithyderabad.provider", new File(app.getFilesDir(), "notes/java.pdf"));
        assertEquals("content://zenterix.nareshithyderabad.provider/files/notes/java.pdf", uri.toString());
    }
}

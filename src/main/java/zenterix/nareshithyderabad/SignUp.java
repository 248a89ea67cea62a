/*
 * Sets up the home screen: a ViewPager whose adapter creates CourseTime, VideoPlayList or
 * NotesFragments for pages 0, 1 and 2, titled from a matching array, and an options menu that maps
 * four item ids to NotesList, ChatActivity, Shopping and Setting. Items it does not map, search
 * included, go on to the superclass.
 */
package zenterix.nareshithyderabad;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

/**
 * Launcher and home: the Courses, Videos and Notes pages, and a menu with search and the other
 * screens.
 */
public class SignUp extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate, as on the other screens. A missing flag means
        // dark.
        SharedPreferences preferences = getSharedPreferences("Night", MODE_PRIVATE);
        if (preferences.getBoolean("isNight", true))
            setTheme(R.style.DarkTheme);
        else
            setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_up);
        setSupportActionBar(findViewById(R.id.hometoolbar));

        ViewPager viewPager = findViewById(R.id.homepager);
        // FragmentPagerAdapter calls getItem only when a page's fragment does not exist yet, so
        // each call returns a new instance.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 0 or 1 yields NotesFragments, and getCount keeps
                // positions within 0 to 2.
                if (position == 0) return new CourseTime();
                else if (position == 1) return new VideoPlayList();
                else return new NotesFragments();
            }

            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // The titles must stay in step with getItem: position 1 is titled Videos and built
                // as VideoPlayList.
                return new String[]{"Courses", "Videos", "Notes"}[position];
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The shown page's fragment sets the listener of the search item's SearchView.
        getMenuInflater().inflate(R.menu.home, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Class<?> screen = null;
        if (item.getItemId() == R.id.action_notes) screen = NotesList.class;
        else if (item.getItemId() == R.id.action_chat) screen = ChatActivity.class;
        else if (item.getItemId() == R.id.action_shop) screen = Shopping.class;
        else if (item.getItemId() == R.id.action_settings) screen = Setting.class;
        // Returning true marks the item handled; a null screen means none of the four ids matched.
        if (screen != null) {
            startActivity(new Intent(this, screen));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

/*
 * Builds a fresh Setting screen in each test and clicks its rows. The two switches write their
 * choice to the "MyNoti" and "Night" preferences, and the night switch also relaunches SignUp with
 * CLEAR_TOP. The update row reads Update/Code from the database and either shows an up-to-date
 * dialog or opens the store page. The remaining rows clear the cache directory and open ContactUs
 * and FandQ.
 */
package zenterix.nareshithyderabad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.database.FirebaseDatabase;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class SettingTest extends AppTestBase {

    private Setting open() {
        return Robolectric.buildActivity(Setting.class).setup().get();
    }

    @Test
    public void switchesStoreTheirChoiceAndTheNightSwitchRelaunchesHome() {
        Setting setting = open();
        setting.findViewById(R.id.switchbutton).performClick();
        // The read uses true as its default, so this passes only if false was actually written.
        assertFalse(setting.getSharedPreferences("MyNoti", Context.MODE_PRIVATE).getBoolean("choice", true));

        setting.findViewById(R.id.nightswitch).performClick();
        assertFalse(setting.getSharedPreferences("Night", Context.MODE_PRIVATE).getBoolean("isNight", true));
        Intent relaunch = shadowOf(setting).getNextStartedActivity();
        assertEquals(SignUp.class.getName(), relaunch.getComponent().getClassName());
        // Masking tests just the CLEAR_TOP bit, so other flags may also be set.
        assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void updateCheckComparesTheStoredCodeWithVersionCode() {
        Setting setting = open();
        // A stored code of 1 counts as current, while 2 in the second half counts as newer and
        // opens the store.
        FirebaseDatabase.getInstance().getReference().child("Update/Code").setValue(1);
        setting.findViewById(R.id.updatethisapp).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Your app is up to date", ((TextView) dialog.findViewById(android.R.id.message)).getText());
        dialog.dismiss();

        FirebaseDatabase.getInstance().getReference().child("Update/Code").setValue(2);
        setting.findViewById(R.id.updatethisapp).performClick();
        assertEquals("market://details?id=zenterix.nareshithyderabad", shadowOf(setting).getNextStartedActivity().getDataString());
    }

    @Test
    public void clearCacheEmptiesTheCacheAndContactAndFeedbackOpenTheirScreens() throws Exception {
        Setting setting = open();
        // The file sits in a subdirectory, so clearing must remove nested content; createNewFile
        // returning true proves it was created here.
        File cached = new File(setting.getCacheDir(), "thumbs/a.jpg");
        cached.getParentFile().mkdirs();
        assertTrue(cached.createNewFile());
        setting.findViewById(R.id.clearappcache).performClick();
        assertFalse(cached.exists());

        setting.findViewById(R.id.contactus).performClick();
        Intent contact = shadowOf(setting).getNextStartedActivity();
        assertEquals(ContactUs.class.getName(), contact.getComponent().getClassName());
        // Building ContactUs from the captured intent checks that the screen inflates and sets its
        // title.
        ContactUs contactUs = Robolectric.buildActivity(ContactUs.class, contact).setup().get();
        assertEquals("Contact Us", contactUs.getSupportActionBar().getTitle());
        setting.findViewById(R.id.feedbackourapp).performClick();
        assertEquals(FandQ.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
    }
}

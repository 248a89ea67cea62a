/*
 * Builds the settings screen: the theme is picked from the "Night" preferences before the layout
 * is inflated, and two switches write their states back to the "Night" and "MyNoti" preference
 * files. Buttons open the store page, a share sheet, other screens, external links, and a one-time
 * Firebase read of "Update/Code" that is compared with the installed versionCode. The clear-cache
 * button runs deleteCache, which hands the app's cache directory to the recursive deleteDir.
 * Everything is wired inside onCreate, and most handlers either start an intent or show a dialog
 * or toast.
 */
package zenterix.nareshithyderabad;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.io.File;

public class Setting extends AppCompatActivity {
    /**
     * choiceSwitch mirrors the "choice" key in "MyNoti", and nightBar mirrors the "isNight" key in
     * "Night".
     */
    private SwitchCompat choiceSwitch, nightBar;
    /**
     * Editor on the "Night" preferences, created once in onCreate and reused by the night switch
     * listener on each toggle.
     */
    private SharedPreferences.Editor editor;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme has to be applied before super.onCreate and setContentView, so that the views
        // inflate with it; the preferences are read first for that reason.
        final SharedPreferences preferences = getSharedPreferences("Night", MODE_PRIVATE);


        /*First it will check night mode or not*/
        boolean isNight = preferences.getBoolean("isNight", true);
        // The default is true, so a fresh install with nothing stored opens in the dark theme.
        if (isNight)

            setTheme(R.style.DarkTheme);

        else

            setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);

        editor = preferences.edit();

        Toolbar settingToolbar = findViewById(R.id.settingtoolbar);
        settingToolbar.setTitle("Settings");
        setSupportActionBar(settingToolbar);
        // getSupportActionBar returns the toolbar set just above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        /*Night mode ends here*/

        /*Notification buttons started*/



        final SharedPreferences sharedPreferences = getSharedPreferences("MyNoti", MODE_PRIVATE);

        // The default is true, so the switch shows as on until the user turns it off.
        boolean choice = sharedPreferences.getBoolean("choice", true);
        choiceSwitch = findViewById(R.id.switchbutton);

        // The stored state is set before a listener is attached, so opening the screen does not
        // trigger a write.
        choiceSwitch.setChecked(choice);

        choiceSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                choiceSwitch.setChecked(isChecked);
                SharedPreferences.Editor editor = sharedPreferences.edit();
                editor.putBoolean("choice", isChecked);
                // apply queues the write in the background, and the in-memory value updates at
                // once for later reads.
                editor.apply();
            }
        });
        /*Notification ends here*/

        /*Night Mode bar starts here*/
        nightBar = findViewById(R.id.nightswitch);
        // As with the notification switch, the state is set before the listener exists, so the
        // screen does not relaunch as soon as it opens.
        nightBar.setChecked(isNight);

        nightBar.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean selected) {
                /*Sharing preferences*/
                editor.putBoolean("isNight", selected);
                editor.apply();

                // After the new value is saved, the app's launch activity is started with
                // CLEAR_TOP. Activities created from then on read "isNight" in their onCreate and
                // pick up the new theme.
                Intent i = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
                i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(i);


            }
        });
        /*Night mode bar ends here*/







        progressBar = findViewById(R.id.settingprogress);
        /*Rate Us Started*/
        findViewById(R.id.rateusonplaystore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // The market scheme needs an installed store app; if none handles it,
                    // startActivity throws ActivityNotFoundException and the web page for the same
                    // package is opened instead.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                } catch (ActivityNotFoundException e) {
                    Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                    Intent i = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(i);
                }
            }
        });
        /*Rate Us Finished*/

        /*Share Us Started*/
        findViewById(R.id.sharethisapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
                Intent t = new Intent();
                t.setAction(Intent.ACTION_SEND);
                // The store link is built from the package name, so it always points at the
                // installed app's listing.
                t.putExtra(Intent.EXTRA_TEXT, "Download Learnwell App and get Free Video and Notes Lecures  : https://play.google.com/store/apps/details?id=" + appPackageName);
                t.setType("text/plain");
                startActivity(t);
            }
        });
        findViewById(R.id.contactus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent i = new Intent(Setting.this, ContactUs.class);
                startActivity(i);
            }
        });
        findViewById(R.id.updatethisapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                progressBar.setVisibility(View.VISIBLE);
                // A single-value listener reads the node once and is then removed, so later
                // changes on the server do not reach this screen.
                FirebaseDatabase.getInstance().getReference().child("Update").child("Code")
                        .addListenerForSingleValueEvent(new ValueEventListener() {
                            @Override
                            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                                // The progress bar is hidden on both outcomes: here and in
                                // onCancelled.
                                progressBar.setVisibility(View.GONE);
                                String updatevalue = "";
                                PackageManager manager = getPackageManager();
                                // The defaults decide the result when the try block fails. If the
                                // snapshot value is null, the exception is swallowed and
                                // updatevalue stays "", which never equals a version string, so
                                // the store page opens.
                                String version = "0";
                                try {
                                    updatevalue = dataSnapshot.getValue().toString();
                                    PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
                                    version = String.valueOf(info.versionCode);

                                } catch (Exception e) {
                                }
                                // This is a string comparison of exact values. For example, a
                                // remote 12 against versionCode 12 gives "12".equals("12"), which
                                // shows the dialog; a remote 13, or even 11, opens the store.
                                if (updatevalue.equals(version)) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(Setting.this);
                                    builder.setMessage("Your app is up to date");
                                    // The listener is empty; pressing Ok only dismisses the
                                    // dialog.
                                    builder.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {

                                        }
                                    });
                                    builder.show();
                                } else {
                                    try {
                                        Uri uri = Uri.parse("market://details?id=" + getPackageName());
                                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(i);
                                    } catch (ActivityNotFoundException e) {
                                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName());
                                        Intent i = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(i);
                                    }
                                }
                            }

                            @Override
                            public void onCancelled(@NonNull DatabaseError databaseError) {
                                // A cancelled read only hides the progress bar and shows no
                                // message.
                                progressBar.setVisibility(View.GONE);
                            }
                        });
            }
        });

        /*Social Networking Button Started*/
        findViewById(R.id.twitterbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // visitPlease catches any failure to open the link and shows a toast.
                visitPlease("https://twitter.com/learnwelltech/");

            }
        });
        findViewById(R.id.facebookbutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This uses an app scheme rather than a web link, so it opens only if an installed
                // app handles it; otherwise visitPlease's catch runs.
                visitPlease("fb://page/368658256564369/");
            }
        });
        findViewById(R.id.youtubebutton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                visitPlease("https://www.youtube.com/channel/UC4o8Fdpv3g_AjgShAeivqpA/");
            }
        });

        /*Social Networking Button Finished*/

        findViewById(R.id.feedbackourapp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Setting.this, FandQ.class);
                startActivity(i);
            }
        });

        findViewById(R.id.aboutus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setData(Uri.parse("https://learnwell.example/about-learnwell/"));
                startActivity(i);

            }
        });

        findViewById(R.id.clearappcache).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // deleteCache ignores deleteDir's result and swallows exceptions, so the toast
                // appears whatever was actually removed.
                deleteCache(Setting.this);
                Toast.makeText(Setting.this, "Clear App Cache Successful",Toast.LENGTH_SHORT).show();


            }
        });


    }

    /**
     * Only the app's internal cache directory is passed in; any exception from the deletion is
     * discarded.
     */
    public static void deleteCache(Context context) {
        try {
            File dir = context.getCacheDir();
            deleteDir(dir);
        } catch (Exception e) {
        }
    }

    /**
     * Deletes depth-first, because File.delete fails on a directory that still has entries. It
     * returns false at the first child that cannot be deleted, leaving that child's later siblings
     * in place. A null or nonexistent path also returns false, and the given directory itself is
     * deleted last.
     */
    public static boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            // For example, a cache holding a.txt and sub/b.txt deletes a.txt, then b.txt, then
            // sub, and finally the cache directory.
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            return dir.delete();
        } else {
            return false;
        }
    }

    /**
     * Opens any URL with ACTION_VIEW. Any exception, such as no app handling the scheme, is caught
     * and turned into the same toast.
     */
    private void visitPlease(String url) {
        try {
            Intent openLink = new Intent(Intent.ACTION_VIEW);
            openLink.setData(Uri.parse(url));
            startActivity(openLink);
        } catch (Exception e) {
            Toast.makeText(this, "Facebook has been not installed", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate arrives with android.R.id.home; finish closes this
        // screen and returns to the previous one.
        if (android.R.id.home == item.getItemId()) {
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}

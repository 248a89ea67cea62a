/*
 * Shows the downloadable notes for one subject chosen by the "posi" intent extra. The theme is
 * applied from the "Night" preferences, and a switch on the parsed index, from 0 to 9, sets the
 * toolbar title and fills a list of ShowNotesModel entries, each holding a title and a download
 * link. A banner ad request is sent, and the list is then handed to ShowNotesAdapter inside a
 * vertical RecyclerView.
 */
package zenterix.nareshithyderabad;

import Adapters.ShowNotesAdapter;

import Models.ShowNotesModel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class ShowNotesList extends AppCompatActivity {

    /**
     * adView shows the banner; showNotesModels is filled once by the switch in onCreate and then
     * shared with the adapter.
     */
    private AdView adView;
    private RecyclerView recyclerView;
    private ArrayList<ShowNotesModel> showNotesModels;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        /*First Night mode will be checked here*/
        SharedPreferences preferences = getSharedPreferences("Night", MODE_PRIVATE);
        // As on the settings screen, the default true means the dark theme when nothing is stored.
        boolean isNight = preferences.getBoolean("isNight", true);
        if (isNight)
            setTheme(R.style.DarkTheme);
        else
            setTheme(R.style.AppTheme);
        // setTheme was called first because the theme must be in place before super.onCreate and
        // the layout inflation.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_notes_list);


        /*First night mode will be checked ends here*/

        /* Initializing start here*/

        /*Toolbar Started*/
        Toolbar toolbar = findViewById(R.id.shownotestoolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        /*Toolbar Ended*/


        final int position = Integer.parseInt(getIntent().getStringExtra("posi"));
        // The position above comes from a string extra; parseInt throws NumberFormatException if
        // the extra is missing or not a number. The list starts empty, and a position outside 0 to
        // 9 matches no case, so the screen shows an empty list under the activity's default label.
        showNotesModels = new ArrayList<>();



        adView = findViewById(R.id.adView14);

        // Requests sent from the device whose id is stored in the deviceId string resource are
        // marked as test requests.
        AdRequest request = new AdRequest.Builder().addTestDevice(getString(R.string.deviceId)).build();
        adView.loadAd(request);


        // Each case sets the title and adds entries in display order; the adapter shows them in
        // the order they were added.
        switch (position) {
            case 0:
                toolbar.setTitle("Python");
                /*Python Notes Added Here*/
                showNotesModels.add(new ShowNotesModel("Basic to Advance Pyhton Notes", "https://drive.google.com/uc?export=download&id=1U2GktG5MB-e95fv5zvcfKYUU6HrN3p8Y"));
                break;
            case 1:
                // Same pattern as every case: title first, then the entries for that subject.
                toolbar.setTitle("Android");
                /*Android Notes Starts here*/
                showNotesModels.add(new ShowNotesModel("Android Part-1 by Orbit Tech", "https://drive.google.com/uc?export=download&id=1TEinwbnzyq0VxVynZtYyJP2YrWqDqHZL"));
                showNotesModels.add(new ShowNotesModel("Android Part-2 by Orbit Tech", "https://drive.google.com/uc?export=download&id=1IOIrIBgowCzkgDgaA_90nRvpB5TOXUYL"));
                showNotesModels.add(new ShowNotesModel("Basic to Advance Android Tutorial", "https://drive.google.com/uc?export=download&id=1ryXkcjzXOk1_ORbmwvXLDlYu6FQf-X5E"));

                break;
            case 2:
                toolbar.setTitle("Oracle");
                /*Oracle Notes added Here*/
                showNotesModels.add(new ShowNotesModel("Oracle Training Notes Part-1(Arun Sir)", "https://drive.google.com/uc?export=download&id=1bGY-kEdCyEXBelJcrx6f0cS2n3QJ2Ksp"));
                showNotesModels.add(new ShowNotesModel("Oracle Training Notes Part-2(arun Sir)", "https://drive.google.com/uc?export=download&id=1bo7AJgi9qewdsInwfm-aCQGe77tZtAAy"));
                showNotesModels.add(new ShowNotesModel("Oracle App Info By Vikram Rao Sir", "https://drive.google.com/uc?export=download&id=1SaKFiR7QTdNdM-cTWUefh9tcvncn-9ku"));
                showNotesModels.add(new ShowNotesModel("Oracle Training Notes Kiran Sir(Mohan Soft)", "https://drive.google.com/uc?export=download&id=1m0oEjfRsAsQocA0wDD16I5ITk_Cf6l8T"));

                break;
            case 3:
                toolbar.setTitle("Aptitude");
                /*Aptitude Notes added here*/
                showNotesModels.add(new ShowNotesModel("Aptitude Notes By MohanSoft", "https://drive.google.com/uc?export=download&id=1mRqmOEqXIUbPoXV2TlrL-fiPpSkpbv_4"));

                break;
            case 4:
                // Entries are kept in the order added, so the parts appear as listed.
                toolbar.setTitle("Core Java");
                /*Core Java Notes added here*/
                showNotesModels.add(new ShowNotesModel("Core Java Notes Part-1", "https://drive.google.com/uc?export=download&id=1rEs2vkD0tnUDR_LOeAj8N1lfnj2kIGy-"));
                showNotesModels.add(new ShowNotesModel("Core Java Notes Part-2", "https://drive.google.com/uc?export=download&id=1rEs2vkD0tnUDR_LOeAj8N1lfnj2kIGy-"));
                showNotesModels.add(new ShowNotesModel("Core Java Notes Part-3", "https://drive.google.com/uc?export=download&id=1rEs2vkD0tnUDR_LOeAj8N1lfnj2kIGy-"));
                showNotesModels.add(new ShowNotesModel("Core Java Notes Part-4", "https://drive.google.com/uc?export=download&id=1rEs2vkD0tnUDR_LOeAj8N1lfnj2kIGy-"));
                showNotesModels.add(new ShowNotesModel("Core Java By Mohan Sir", "https://drive.google.com/uc?export=download&id=1zoiRTy3JAOMC4SaVnlU9xY1hm1J7LI65"));
                break;
            case 5:
                toolbar.setTitle("Advance Java");
                /*Advance Java Notes Added Here*/


                showNotesModels.add(new ShowNotesModel("Advance Java by Mohan Sir", "https://drive.google.com/uc?export=download&id=1zoiRTy3JAOMC4SaVnlU9xY1hm1J7LI65"));
                showNotesModels.add(new ShowNotesModel("Advance Java by Anand Sir", "https://drive.google.com/uc?export=download&id=1KgpnMcYdFFkDQCcYPUquzqOS-XwJjagX"));
                showNotesModels.add(new ShowNotesModel("Advance Java by Prakash Sir", "https://drive.google.com/uc?export=download&id=1CymOZs8F3hix1s7nXjfHcSUbwsmpJCOH"));


                break;
            case 6:
                toolbar.setTitle("Php With MySQL");
                /*Php Notes Added Here*/

                showNotesModels.add(new ShowNotesModel("Php With MySQL (Learnwell)", "https://drive.google.com/uc?export=download&id=1Po2gh1fil60keDLTmEM6Wyqwh8GPH0CJ"));
                showNotesModels.add(new ShowNotesModel("Php Notes For Beginner to Advance", "https://drive.google.com/uc?export=download&id=1xePUyQcfvoxoXBz5boqOQfVPC3LMBgrk"));

                break;

            case 7:
                // The title string is shown exactly as written here.
                toolbar.setTitle("Hibernet");
                /*Hibernet Notes*/
                showNotesModels.add(new ShowNotesModel("Hibernet By Anand Sir", "https://drive.google.com/uc?export=download&id=1-wHWHFYUh9lW0yxVaA9inm559XyIuQGp"));

                break;
            case 8:
                toolbar.setTitle("Spring Framework");
                /*Spring Notes Starts here*/
                showNotesModels.add(new ShowNotesModel("Spring By Anand Sir", "https://drive.google.com/uc?export=download&id=1PK-O4AiU4NWENWI77L1XlmnCJKZcXEco"));

                break;
            case 9:
                // The last index handled; any higher value falls through with no entries.
                toolbar.setTitle("UI Technology");

                /*UI Technology added Here*/
                showNotesModels.add(new ShowNotesModel("HTML 5 Training Notes", "https://drive.google.com/uc?export=download&id=1gJ3VFD9IVdR3fSbX53T2xKrrMdPwl24C"));
                showNotesModels.add(new ShowNotesModel("JavaScript and CSS Notes", "https://drive.google.com/uc?export=download&id=1f0g0uIyb4b2Pdw1flupYXinKlvoW38wy"));
                break;




        }

        // The toolbar became the action bar before its title was set, so the title goes through the
        // action bar too; otherwise the activity's label replaces it once the screen is created.
        getSupportActionBar().setTitle(toolbar.getTitle());

        /*Notes list set up here*/

        recyclerView = findViewById(R.id.recyclerviewshownotes);
        // A LinearLayoutManager with default arguments lays out the rows vertically, one under
        // another.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Tells the RecyclerView that its own size does not depend on the adapter's contents, so
        // item changes do not force a relayout of the view itself.
        recyclerView.setHasFixedSize(true);
        // The adapter is given the same list the switch filled; the list is not changed after this
        // point.
        ShowNotesAdapter showNotesAdapter = new ShowNotesAdapter(ShowNotesList.this, showNotesModels);
        recyclerView.setAdapter(showNotesAdapter);


    }
}

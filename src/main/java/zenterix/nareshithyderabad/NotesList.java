/*
 * Activity form of the notes grid, with a themed toolbar titled "Notes" and an Up button that
 * closes the screen. The theme comes from the "Night" preference, and the same ten images fill a
 * two-column grid in which positions 0 and 3 span both columns.
 */
package zenterix.nareshithyderabad;

import Adapters.NotesAdapter;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import java.util.ArrayList;

public class NotesList extends AppCompatActivity  {
    private RecyclerView recyclerView;
    private ArrayList<Integer> images;
    private NotesAdapter notesAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences sharedPreferences=getSharedPreferences("Night",MODE_PRIVATE);
        // A missing preference means the dark theme, as on the other screens. setTheme must come
        // before super.onCreate.
        boolean booleanValue=sharedPreferences.getBoolean("isNight",true);

        if (booleanValue) {
            setTheme(R.style.DarkTheme);
        } else {
            setTheme(R.style.AppTheme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes_list);
        Toolbar toolbar=findViewById(R.id.noteslisttool);
        toolbar.setTitle("Notes");
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set just above, so enabling Up here shows the
        // home arrow handled in onOptionsItemSelected.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerView=findViewById(R.id.recyclerviewnotes);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(this,2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        // Same order as the fragment's list, so the full-width positions below land on the same
        // images.
        images=new ArrayList<>();
        images.add(R.drawable.python);
        images.add(R.drawable.android);
        images.add(R.drawable.oracle);
        images.add(R.drawable.aptitude);
        images.add(R.drawable.corejava);
        images.add(R.drawable.advancejava);
        images.add(R.drawable.jphp);
        images.add(R.drawable.hibernet);
        images.add(R.drawable.spring);
        images.add(R.drawable.ui);

        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Positions 0 and 3 take both columns; every other position takes one, giving rows
                // 0 | 1,2 | 3 | 4,5 | 6,7 | 8,9.
                return (position==0||position==3)? 2:1;
            }
        });
        notesAdapter=new NotesAdapter(this,images);
        recyclerView.setAdapter(notesAdapter);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Respond to the action bar's Up/Home button
        if (android.R.id.home == item.getItemId()) {
            // Closes this activity and returns to the previous screen; the call still falls
            // through to the superclass.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

}

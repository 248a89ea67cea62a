/*
 * Fragment showing ten note images in a two-column grid through NotesAdapter. The order of images
 * sets their positions, and positions 0 and 3 span both columns.
 */
package zenterix.nareshithyderabad;

import Adapters.NotesAdapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class NotesFragments extends Fragment{

    private RecyclerView recyclerView;
    private ArrayList<Integer> images;
    private NotesAdapter notesAdapter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view= inflater.inflate(R.layout.fragment_notes_fragments, container, false);
        recyclerView=view.findViewById(R.id.recyclerviewnotes);
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getContext(),2);
        recyclerView.setLayoutManager(gridLayoutManager);
        recyclerView.setHasFixedSize(true);
        images=new ArrayList<>();
        // Order matters: the span lookup below widens positions 0 and 3, so reordering changes
        // which images take a full row.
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
                // With two columns, rows are laid out as: 0 alone; 1 and 2; 3 alone; 4 and 5; 6
                // and 7; 8 and 9.
                return (position==0||position==3)? 2:1;
            }
        });
        notesAdapter=new NotesAdapter(getContext(),images);
        recyclerView.setAdapter(notesAdapter);
        return view;
    }

}

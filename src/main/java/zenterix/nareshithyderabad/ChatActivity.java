/*
 * Builds a chat screen whose list is fed by a realtime database listener on the Chat node. Each
 * change replaces chatModels wholesale, tells ChatAdapter, and scrolls to the newest message. The
 * static isOnline flag follows onStart and onStop. The listener is registered in onCreate and
 * removed in onDestroy, so it lives exactly as long as the activity.
 */
package zenterix.nareshithyderabad;

import Adapters.ChatAdapter;

import Models.ChatModel;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

/**
 * Shows the messages stored under the database's Chat node, kept current while the screen
 * exists. isOnline tells MyFirebaseMessagingService that the chat is on screen.
 */
public class ChatActivity extends AppCompatActivity {
    /**
     * Static, so it can be read without a reference to the activity; it is true only between
     * onStart and onStop.
     */
    public static boolean isOnline = false;

    private ArrayList<ChatModel> chatModels;
    private ChatAdapter chatAdapter;
    private RecyclerView recyclerView;
    private DatabaseReference databaseReference;
    private ValueEventListener listener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be chosen before super.onCreate and setContentView for the inflated views
        // to use it; with no saved isNight flag the default true picks the dark theme.
        SharedPreferences preferences = getSharedPreferences("Night", MODE_PRIVATE);
        if (preferences.getBoolean("isNight", true))
            setTheme(R.style.DarkTheme);
        else
            setTheme(R.style.AppTheme);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat);

        Toolbar toolbar = findViewById(R.id.chattoolbar);
        toolbar.setTitle("Chat");
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar ran just before.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        chatModels = new ArrayList<>();
        // The adapter holds this same list object, so clearing and refilling chatModels in the
        // listener is what it shows after notifyDataSetChanged.
        chatAdapter = new ChatAdapter(this, chatModels);
        recyclerView = findViewById(R.id.chatrecycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(chatAdapter);

        databaseReference = FirebaseDatabase.getInstance().getReference().child("Chat");
        // addValueEventListener returns the listener it was given, and keeping it lets onDestroy
        // remove exactly this one.
        listener = databaseReference.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Every change brings the whole Chat node, so the list is built anew.
                chatModels.clear();
                for (DataSnapshot snapshot : dataSnapshot.getChildren())
                    chatModels.add(snapshot.getValue(ChatModel.class));
                chatAdapter.notifyDataSetChanged();
                // The guard avoids scrolling to position -1 when the node is empty; with 3
                // messages it scrolls to index 2.
                if (!chatModels.isEmpty())
                    recyclerView.scrollToPosition(chatModels.size() - 1);
            }

            // Errors are ignored, and the list keeps whatever it last showed.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        isOnline = true;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isOnline = false;
    }

    @Override
    protected void onDestroy() {
        // Removing the listener first stops database updates from reaching this activity's views
        // after it is gone.
        databaseReference.removeEventListener(listener);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (android.R.id.home == item.getItemId()) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

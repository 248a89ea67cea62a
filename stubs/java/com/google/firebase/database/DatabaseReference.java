// Stand-in for Firebase Realtime Database's DatabaseReference: a slash path into the in-memory tree.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Map;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final String path;
    private static int pushed;

    DatabaseReference(FirebaseDatabase db, String path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, String.join("/", FirebaseDatabase.segments(path + "/" + pathString)));
    }

    /** A child under a new unique key; later keys sort after earlier ones. */
    public DatabaseReference push() {
        return child(String.format("-%013d%06d", System.currentTimeMillis(), pushed++));
    }

    /** Replaces the node with value (maps become child nodes); null removes the node. */
    public Task<Void> setValue(Object value) {
        db.put(path, value);
        db.fire(path);
        return Tasks.forResult(null);
    }

    /** Sets each key (which may be a slash path) under this node; other children are kept. */
    public Task<Void> updateChildren(Map<String, Object> update) {
        for (Map.Entry<String, Object> e : update.entrySet()) db.put(path + "/" + e.getKey(), e.getValue());
        db.fire(path);
        return Tasks.forResult(null);
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        listener.onDataChange(db.snapshot(path));
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.addListener(path, listener);
        listener.onDataChange(db.snapshot(path));
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) { db.removeListener(path, listener); }
}

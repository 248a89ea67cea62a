// Stand-in for Firebase Realtime Database's FirebaseDatabase: a small in-memory tree of nested
// LinkedHashMaps whose listeners are called synchronously on the caller's thread.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    private boolean persistenceEnabled;
    private Object data;
    private final List<Object[]> listeners = new ArrayList<>(); // {path, ValueEventListener}

    private FirebaseDatabase() { }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference() { return new DatabaseReference(this, ""); }

    /**
     * Only stores the flag, which changes nothing here and may be set at any time; the real method
     * throws once the instance has been used.
     */
    public void setPersistenceEnabled(boolean enabled) { persistenceEnabled = enabled; }

    public boolean isPersistenceEnabled() { return persistenceEnabled; }

    /**
     * Keys are split on slashes with no checks; the real library rejects keys holding '.', '#',
     * '$', '[' or ']'.
     */
    static List<String> segments(String path) {
        List<String> keys = new ArrayList<>();
        for (String k : path.split("/")) if (!k.isEmpty()) keys.add(k);
        return keys;
    }

    /** Deep-copies maps into LinkedHashMaps, dropping null values and empty maps. */
    static Object copy(Object value) {
        if (!(value instanceof Map)) return value;
        Map<String, Object> m = new LinkedHashMap<>();
        for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
            Object v = copy(e.getValue());
            if (v != null) m.put(String.valueOf(e.getKey()), v);
        }
        return m.isEmpty() ? null : m;
    }

    DataSnapshot snapshot(String path) {
        Object node = data;
        for (String k : segments(path)) node = node instanceof Map ? ((Map<?, ?>) node).get(k) : null;
        return new DataSnapshot(copy(node));
    }

    void put(String path, Object value) {
        data = put(data, segments(path), 0, copy(value));
    }

    @SuppressWarnings("unchecked")
    private static Object put(Object node, List<String> keys, int i, Object value) {
        if (i == keys.size()) return value;
        Map<String, Object> m = node instanceof Map ? (Map<String, Object>) node : new LinkedHashMap<String, Object>();
        Object child = put(m.get(keys.get(i)), keys, i + 1, value);
        if (child == null) m.remove(keys.get(i)); else m.put(keys.get(i), child);
        return m.isEmpty() ? null : m;
    }

    void addListener(String path, ValueEventListener listener) { listeners.add(new Object[]{path, listener}); }

    void removeListener(String path, ValueEventListener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--)
            if (listeners.get(i)[0].equals(path) && listeners.get(i)[1] == listener) listeners.remove(i);
    }

    /** Calls every lasting listener at, above or below the changed path. */
    void fire(String changed) {
        for (Object[] l : new ArrayList<>(listeners)) {
            String p = (String) l[0];
            if (p.isEmpty() || changed.isEmpty() || p.equals(changed)
                    || p.startsWith(changed + "/") || changed.startsWith(p + "/"))
                ((ValueEventListener) l[1]).onDataChange(snapshot(p));
        }
    }
}

package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

/**
 * Stand-in for a database location: reads, writes and listeners on the in-memory tree of
 * FirebaseDatabase. Listeners are called later on the main thread, as the real client does.
 */
public class DatabaseReference {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path.replaceAll("^/+|/+$", "");
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listeners.put(listener, path);
        }
        post(listener, path, true);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        post(listener, path, false);
    }

    public void removeEventListener(ValueEventListener listener) {
        synchronized (database) {
            database.listeners.remove(listener);
        }
    }

    /** Calls the listener with the value at its path, unless a held one was removed meanwhile. */
    private void post(ValueEventListener listener, String at, boolean held) {
        MAIN.post(() -> {
            DataSnapshot snapshot;
            synchronized (database) {
                if (held && !at.equals(database.listeners.get(listener))) {
                    return;
                }
                snapshot = new DataSnapshot(database.root);
            }
            listener.onDataChange(at.isEmpty() ? snapshot : snapshot.child(at));
        });
    }

    /**
     * Stores the value here (null removes it) and tells the listeners at or above this path.
     */
    @SuppressWarnings("unchecked")
    public void setValue(Object value) {
        synchronized (database) {
            Map<String, Object> node = database.root;
            String[] keys = path.split("/");
            if (path.isEmpty()) {
                node.clear();
            } else {
                for (int i = 0; i < keys.length - 1; i++) {
                    if (!(node.get(keys[i]) instanceof Map)) {
                        node.put(keys[i], new TreeMap<String, Object>());
                    }
                    node = (Map<String, Object>) node.get(keys[i]);
                }
                if (value == null) {
                    node.remove(keys[keys.length - 1]);
                } else {
                    node.put(keys[keys.length - 1], value);
                }
            }
            for (Map.Entry<ValueEventListener, String> l : new ArrayList<>(
                    database.listeners.entrySet())) {
                // Only listeners at or above this path are called, unlike Firebase, which also
                // calls those below it whose value changed.
                if (l.getValue().isEmpty() || (path + "/").startsWith(l.getValue() + "/")) {
                    post(l.getKey(), l.getValue(), true);
                }
            }
        }
    }
}

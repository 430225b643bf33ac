// Stand-in for FirebaseDatabase (firebase-database, not served by the registry): an in-memory tree
// of values by path. Writes through DatabaseReference.setValue are kept here.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /** The root node; inner nodes are LinkedHashMap<String, Object>. Guarded by itself. */
    private static final Map<String, Object> ROOT = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference(new ArrayList<>());
    }

    // ---- used by DatabaseReference ----

    @SuppressWarnings("unchecked")
    static void write(List<String> keys, Object value) {
        synchronized (ROOT) {
            if (keys.isEmpty()) {
                ROOT.clear();
                // A non-map value written at the root is dropped and leaves the tree empty, unlike
                // Firebase, where the root can hold a single value.
                if (value instanceof Map) {
                    ROOT.putAll((Map<String, Object>) value);
                }
                return;
            }
            Map<String, Object> node = ROOT;
            for (int i = 0; i < keys.size() - 1; i++) {
                Object next = node.get(keys.get(i));
                if (!(next instanceof Map)) {
                    if (value == null) {
                        return; // nothing to remove
                    }
                    next = new LinkedHashMap<String, Object>();
                    node.put(keys.get(i), next);
                }
                node = (Map<String, Object>) next;
            }
            String last = keys.get(keys.size() - 1);
            if (value == null) {
                node.remove(last);
                prune(keys);
            } else {
                node.put(last, value);
            }
        }
    }

    /** Drops inner nodes left empty by a removal, as the real tree has no empty nodes. */
    @SuppressWarnings("unchecked")
    private static void prune(List<String> keys) {
        for (int depth = keys.size() - 1; depth > 0; depth--) {
            Map<String, Object> parent = ROOT;
            for (int i = 0; i < depth - 1; i++) {
                parent = (Map<String, Object>) parent.get(keys.get(i));
            }
            Object child = parent.get(keys.get(depth - 1));
            if (child instanceof Map && ((Map<?, ?>) child).isEmpty()) {
                parent.remove(keys.get(depth - 1));
            } else {
                return;
            }
        }
    }
}

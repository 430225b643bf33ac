// Stand-in for FirebaseDatabase (firebase-database, not served by the registry): an in-memory tree
// of values by path. Writes through DatabaseReference.setValue are kept here; a test reads them with
// valueAt(path) (a snapshot: maps for inner nodes, plain values at leaves).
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

    public DatabaseReference getReference(String path) {
        return getReference().child(path);
    }

    // ---- test hooks ----

    /**
     * A copy of what is stored under a slash-separated path ("" or "/" for the root): a
     * Map<String, Object> for an inner node, the stored value at a leaf, null when nothing is there.
     */
    public static Object valueAt(String path) {
        List<String> keys = DatabaseReference.split(path == null ? "" : path);
        synchronized (ROOT) {
            Object node = ROOT;
            for (String key : keys) {
                if (!(node instanceof Map)) {
                    return null;
                }
                node = ((Map<?, ?>) node).get(key);
            }
            return copy(node);
        }
    }

    /** Empties the tree. */
    public static void reset() {
        synchronized (ROOT) {
            ROOT.clear();
        }
    }

    // ---- used by DatabaseReference ----

    @SuppressWarnings("unchecked")
    static void write(List<String> keys, Object value) {
        synchronized (ROOT) {
            if (keys.isEmpty()) {
                ROOT.clear();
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

    private static Object copy(Object node) {
        if (node instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) node).entrySet()) {
                out.put((String) e.getKey(), copy(e.getValue()));
            }
            return out;
        }
        if (node instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<?>) node) {
                out.add(copy(o));
            }
            return out;
        }
        return node;
    }
}

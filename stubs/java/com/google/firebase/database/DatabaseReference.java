// Stand-in for DatabaseReference (firebase-database, not served by the registry): child(path) and
// setValue(value), writing into the in-memory tree of FirebaseDatabase. A value is stored as plain
// data: strings, numbers, booleans, maps and lists as they are, any other object as a map of its
// public getters and fields (as the real client serialises a POJO).
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class DatabaseReference {

    private final List<String> keys;

    DatabaseReference(List<String> keys) {
        this.keys = Collections.unmodifiableList(keys);
    }

    /** A reference below this one; the path may hold several '/'-separated keys. */
    public DatabaseReference child(String pathString) {
        if (pathString == null) {
            throw new NullPointerException("Can't pass null for argument 'pathString' in child()");
        }
        List<String> more = split(pathString);
        for (String key : more) {
            if (key.matches(".*[.#$\\[\\]].*") || key.chars().anyMatch(c -> c < 0x20 || c == 0x7f)) {
                throw new DatabaseException("Invalid Firebase Database path: " + pathString
                        + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
        }
        List<String> all = new ArrayList<>(keys);
        all.addAll(more);
        return new DatabaseReference(all);
    }

    /** The last key of the path, or null at the root. */
    public String getKey() {
        return keys.isEmpty() ? null : keys.get(keys.size() - 1);
    }

    /** Stores the value (null removes the node); the returned Task has already succeeded. */
    public Task<Void> setValue(Object value) {
        // Unlike the real client, whose Task completes only after the server has accepted the
        // write, this stub changes the in-memory tree before returning.
        FirebaseDatabase.write(keys, toData(value, 0));
        return Tasks.forResult(null);
    }

    @Override
    public String toString() {
        return "/" + String.join("/", keys);
    }

    static List<String> split(String path) {
        List<String> out = new ArrayList<>();
        for (String part : path.split("/")) {
            if (!part.isEmpty()) {
                out.add(part);
            }
        }
        return out;
    }

    private static Object toData(Object value, int depth) {
        if (depth > 32) {
            throw new DatabaseException("Value nests too deeply (a cycle?)");
        }
        // The real client rejects Short and Byte values with a DatabaseException, but this stub
        // stores them as they are.
        if (value == null || value instanceof String || value instanceof Boolean
                || value instanceof Long || value instanceof Integer || value instanceof Double
                || value instanceof Float || value instanceof Short || value instanceof Byte) {
            return value;
        }
        // The real client rejects Character values, but here they become one-character strings.
        if (value instanceof Character) {
            return value.toString();
        }
        if (value instanceof Enum) {
            return ((Enum<?>) value).name();
        }
        if (value instanceof Map) {
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet()) {
                if (!(e.getKey() instanceof String)) {
                    throw new DatabaseException("Only String keys are supported in maps, got " + e.getKey());
                }
                Object v = toData(e.getValue(), depth + 1);
                if (v != null) {
                    out.put((String) e.getKey(), v);
                }
            }
            return out.isEmpty() ? null : out;
        }
        // The real client accepts only Lists and rejects arrays and other collections, but here
        // any Iterable or array becomes a list.
        if (value instanceof Iterable || value.getClass().isArray()) {
            List<Object> out = new ArrayList<>();
            if (value instanceof Iterable) {
                for (Object o : (Iterable<?>) value) {
                    out.add(toData(o, depth + 1));
                }
            } else {
                for (int i = 0; i < java.lang.reflect.Array.getLength(value); i++) {
                    out.add(toData(java.lang.reflect.Array.get(value, i), depth + 1));
                }
            }
            return out.isEmpty() ? null : out;
        }
        return beanToMap(value, depth);
    }

    private static Map<String, Object> beanToMap(Object bean, int depth) {
        Map<String, Object> out = new LinkedHashMap<>();
        try {
            for (Method m : bean.getClass().getMethods()) {
                if (Modifier.isStatic(m.getModifiers()) || m.getParameterCount() != 0
                        || m.getDeclaringClass() == Object.class) {
                    continue;
                }
                String name = m.getName();
                String prop;
                if (name.startsWith("get") && name.length() > 3) {
                    prop = name.substring(3);
                } else if (name.startsWith("is") && name.length() > 2
                        && (m.getReturnType() == boolean.class || m.getReturnType() == Boolean.class)) {
                    prop = name.substring(2);
                } else {
                    continue;
                }
                prop = prop.substring(0, 1).toLowerCase(Locale.ROOT) + prop.substring(1);
                Object v = toData(m.invoke(bean), depth + 1);
                if (v != null) {
                    out.put(prop, v);
                }
            }
            for (Field f : bean.getClass().getFields()) {
                if (Modifier.isStatic(f.getModifiers()) || out.containsKey(f.getName())) {
                    continue;
                }
                Object v = toData(f.get(bean), depth + 1);
                if (v != null) {
                    out.put(f.getName(), v);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new DatabaseException("Failed to read " + bean.getClass().getName(), e);
        }
        return out;
    }
}

/*
 * Stores a document as one JSON file, its path plus .json under the store's root, written whole by
 * set and read back by read; unlike Firestore, calls complete at once against local files.
 */
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Stand-in (see FirebaseFirestore): a document, one JSON file. */
public final class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String path;

    DocumentReference(FirebaseFirestore firestore, String path) {
        this.firestore = firestore;
        this.path = path;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, path + "/" + collectionPath);
    }

    private File file() {
        return new File(firestore.root, path + ".json");
    }

    /** Replaces the document with the given fields. */
    public Task<Void> set(Map<String, ?> data) {
        try {
            File file = file();
            file.getParentFile().mkdirs();
            Files.write(file.toPath(), toJson(data).toString().getBytes(StandardCharsets.UTF_8));
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFirestoreException(e.toString(), FirebaseFirestoreException.Code.UNAVAILABLE, e));
        }
    }

    public Task<Void> delete() {
        file().delete();
        return Tasks.forResult(null);
    }

    public Task<DocumentSnapshot> get() {
        try {
            return Tasks.forResult(read());
        } catch (Exception e) {
            return Tasks.forException(new FirebaseFirestoreException(e.toString(), FirebaseFirestoreException.Code.UNKNOWN, e));
        }
    }

    /**
     * The source is ignored and the local file is always read, unlike Firestore, which chooses
     * between server and cache by it.
     */
    public Task<DocumentSnapshot> get(Source source) {
        return get();
    }

    DocumentSnapshot read() throws Exception {
        File file = file();
        if (!file.exists()) return new DocumentSnapshot(getId(), null);
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        @SuppressWarnings("unchecked")
        Map<String, Object> data = (Map<String, Object>) fromJson(new JSONObject(text));
        return new DocumentSnapshot(getId(), data);
    }

    private static Object toJson(Object value) throws Exception {
        if (value instanceof Map) {
            JSONObject object = new JSONObject();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                object.put(String.valueOf(entry.getKey()), toJson(entry.getValue()));
            }
            return object;
        }
        if (value instanceof Iterable) {
            JSONArray array = new JSONArray();
            for (Object item : (Iterable<?>) value) array.put(toJson(item));
            return array;
        }
        return value == null ? JSONObject.NULL : value;
    }

    /** As Firestore gives them: whole numbers as Long, others as Double, objects as maps. */
    private static Object fromJson(Object value) throws Exception {
        if (value instanceof JSONObject) {
            JSONObject object = (JSONObject) value;
            Map<String, Object> map = new LinkedHashMap<>();
            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, fromJson(object.get(key)));
            }
            return map;
        }
        if (value instanceof JSONArray) {
            JSONArray array = (JSONArray) value;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(fromJson(array.get(i)));
            return list;
        }
        if (value instanceof Integer || value instanceof Long) return ((Number) value).longValue();
        if (value instanceof Number) return ((Number) value).doubleValue();
        return value == JSONObject.NULL ? null : value;
    }
}

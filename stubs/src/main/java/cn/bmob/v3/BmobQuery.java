// Stand-in for the backend SDK's table query (cn.bmob.v3.BmobQuery): findObjects reads the table of the listener's
// row class from the local file <stubs.data>/bmob/<Class>.json (a JSON array of rows, keys = field names), fills
// only the asked-for keys (addQueryKeys) and answers on the main looper; a missing table answers onError(101, ...).
package cn.bmob.v3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.bmob.v3.listener.FindListener;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BmobQuery<T> {
    private List<String> keys;

    public BmobQuery() {
    }

    public BmobQuery<T> addQueryKeys(String keys) {
        this.keys = Arrays.asList(keys.split(","));
        return this;
    }

    public void findObjects(Context context, final FindListener<T> listener) {
        Handler main = new Handler(Looper.getMainLooper());
        final List<T> rows;
        try {
            rows = read(rowClass(listener));
        } catch (final Exception e) {
            main.post(new Runnable() {
                @Override
                public void run() {
                    listener.onError(101, "object not found: " + e.getMessage());
                }
            });
            return;
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                listener.onSuccess(rows);
            }
        });
    }

    /** The T of the listener's FindListener<T> superclass. */
    private static Class<?> rowClass(FindListener<?> listener) {
        Class<?> c = listener.getClass();
        while (c.getSuperclass() != FindListener.class) {
            c = c.getSuperclass();
        }
        Type t = ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
        return (Class<?>) (t instanceof ParameterizedType ? ((ParameterizedType) t).getRawType() : t);
    }

    @SuppressWarnings("unchecked")
    private List<T> read(Class<?> type) throws Exception {
        File file = new File(new File(System.getProperty("stubs.data", "stubs/data"), "bmob"), type.getSimpleName() + ".json");
        JSONArray table = new JSONArray(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        List<T> rows = new ArrayList<>();
        for (int i = 0; i < table.length(); i++) {
            JSONObject json = table.getJSONObject(i);
            Object row = type.getDeclaredConstructor().newInstance();
            for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
                for (Field f : c.getDeclaredFields()) {
                    if (json.has(f.getName()) && (keys == null || keys.contains(f.getName()))) {
                        f.setAccessible(true);
                        f.set(row, f.getType() == String.class ? json.getString(f.getName()) : json.get(f.getName()));
                    }
                }
            }
            rows.add((T) row);
        }
        return rows;
    }
}

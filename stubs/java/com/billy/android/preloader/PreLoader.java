// Stand-in for PreLoader (com.billy.android.preloader), which no registry serves.
// preLoad runs a loader on a background thread at once and gives back the key its data will be kept under;
// listenData hands that data to a listener on the main thread, as soon as it is loaded or at once when it
// already is. A group listener, registered under an id (a new listener for the same id replaces the old one),
// gets the data of all its keys together once every one of them is loaded (null keys are left out).
package com.billy.android.preloader;

import android.os.Handler;
import android.os.Looper;

import com.billy.android.preloader.interfaces.DataListener;
import com.billy.android.preloader.interfaces.DataLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class PreLoader {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static final AtomicInteger NEXT_KEY = new AtomicInteger();

    /** Data by key, once loaded (a loader may load null). Touched on the main thread only. */
    private static final Map<String, Object> RESULTS = new HashMap<>();
    private static final Map<String, List<DataListener>> LISTENERS = new HashMap<>();
    private static final Map<Integer, Group> GROUPS = new HashMap<>();

    private static final class Group {
        final MultipleGroupDataListener listener;
        final String[] keys;

        Group(MultipleGroupDataListener listener, String[] keys) {
            this.listener = listener;
            this.keys = keys;
        }
    }

    /** Starts loading; the returned key names the data in listenData and in group maps. */
    public static String preLoad(final DataLoader loader) {
        final String key = "preLoader_" + NEXT_KEY.incrementAndGet();
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                final Object data = loader.loadData();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        arrived(key, data);
                    }
                });
            }
        });
        return key;
    }

    public static void listenData(final String key, final DataListener listener) {
        onMain(new Runnable() {
            @Override
            public void run() {
                if (RESULTS.containsKey(key)) {
                    listener.onDataArrived(RESULTS.get(key));
                } else {
                    List<DataListener> list = LISTENERS.get(key);
                    if (list == null) {
                        list = new ArrayList<>();
                        LISTENERS.put(key, list);
                    }
                    list.add(listener);
                }
            }
        });
    }

    public static void listenData(final int id, final MultipleGroupDataListener listener, final String... keys) {
        onMain(new Runnable() {
            @Override
            public void run() {
                Group group = new Group(listener, keys);
                GROUPS.put(id, group);
                deliverIfComplete(group);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private static void arrived(String key, Object data) {
        RESULTS.put(key, data);
        List<DataListener> list = LISTENERS.remove(key);
        if (list != null) {
            for (DataListener listener : list) {
                listener.onDataArrived(data);
            }
        }
        for (Group group : new ArrayList<>(GROUPS.values())) {
            for (String k : group.keys) {
                if (k.equals(key)) {
                    deliverIfComplete(group);
                    break;
                }
            }
        }
    }

    private static void deliverIfComplete(Group group) {
        Map<String, Object> data = new LinkedHashMap<>();
        for (String k : group.keys) {
            if (k == null) {
                continue;
            }
            if (!RESULTS.containsKey(k)) {
                return;
            }
            data.put(k, RESULTS.get(k));
        }
        group.listener.onDataArrived(data);
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}

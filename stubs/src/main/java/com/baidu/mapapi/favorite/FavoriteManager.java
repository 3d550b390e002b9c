// Stand-in for the Baidu map SDK's favourites store: kept for the whole process (the SDK keeps it on the device),
// whatever init/destroy do. add gives each entry a new ID; a place needs a name and a point.
package com.baidu.mapapi.favorite;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FavoriteManager {
    private static final FavoriteManager instance = new FavoriteManager();
    private final Map<String, FavoritePoiInfo> store = new LinkedHashMap<>();
    private int nextId;

    public static FavoriteManager getInstance() {
        return instance;
    }

    public void init() {
    }

    public void destroy() {
    }

    /** 1 when added, 0 when the place lacks a name or a point. */
    public synchronized int add(FavoritePoiInfo info) {
        if (info == null || info.poiName == null || info.pt == null) {
            return 0;
        }
        info.id = String.valueOf(++nextId);
        store.put(info.id, info);
        return 1;
    }

    /** Null when there are none, as the SDK answers. */
    public synchronized List<FavoritePoiInfo> getAllFavPois() {
        return store.isEmpty() ? null : new ArrayList<>(store.values());
    }

    public synchronized boolean deleteFavPoi(String id) {
        return id != null && store.remove(id) != null;
    }

    public synchronized boolean clearAllFavPois() {
        store.clear();
        return true;
    }
}

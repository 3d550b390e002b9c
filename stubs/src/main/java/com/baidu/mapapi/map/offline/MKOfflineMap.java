// Stand-in for the Baidu map SDK's offline map manager: the city list comes from stubs/data/offline_cities.csv;
// downloads are simulated (a step of the ratio every STEP_MS on the main looper) and their state is shared by all
// instances of the process, as the SDK keeps it on the device.
package com.baidu.mapapi.map.offline;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.StubData;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class MKOfflineMap {
    public static final int TYPE_DOWNLOAD_UPDATE = 0;
    static final long STEP_MS = 500;
    static final int STEP_RATIO = 25;

    private static final Map<Integer, MKOLUpdateElement> elements = new LinkedHashMap<>();
    private static final List<MKOfflineMapListener> listeners = new CopyOnWriteArrayList<>();
    private MKOfflineMapListener listener;

    public boolean init(MKOfflineMapListener listener) {
        this.listener = listener;
        if (listener != null) {
            listeners.add(listener);
        }
        return true;
    }

    public void destroy() {
        listeners.remove(listener);
        listener = null;
    }

    public ArrayList<MKOLSearchRecord> getOfflineCityList() {
        ArrayList<MKOLSearchRecord> list = new ArrayList<>();
        Map<String, MKOLSearchRecord> provinces = new LinkedHashMap<>();
        for (String[] row : StubData.rows("offline_cities.csv")) {
            MKOLSearchRecord city = new MKOLSearchRecord();
            city.cityID = Integer.parseInt(row[0]);
            city.cityName = row[1];
            city.size = Integer.parseInt(row[3]);
            city.cityType = city.cityID == 1 ? 0 : 2;
            if (row[2].isEmpty()) {
                list.add(city);
                continue;
            }
            MKOLSearchRecord province = provinces.get(row[2]);
            if (province == null) {
                province = new MKOLSearchRecord();
                province.cityName = row[2];
                province.cityType = 1;
                province.childCities = new ArrayList<>();
                provinces.put(row[2], province);
                list.add(province);
            }
            province.childCities.add(city);
            province.size += city.size;
        }
        return list;
    }

    public MKOLUpdateElement getUpdateInfo(int cityId) {
        synchronized (elements) {
            return elements.get(cityId);
        }
    }

    public boolean start(int cityId) {
        MKOLSearchRecord record = find(cityId);
        if (record == null) {
            return false;
        }
        synchronized (elements) {
            MKOLUpdateElement e = elements.get(cityId);
            if (e == null) {
                e = new MKOLUpdateElement();
                e.cityID = cityId;
                e.cityName = record.cityName;
                e.serversize = record.size;
                elements.put(cityId, e);
            }
            if (e.status == 4) {
                return false;
            }
            e.status = 1;
        }
        scheduleStep(cityId);
        return true;
    }

    public boolean pause(int cityId) {
        synchronized (elements) {
            MKOLUpdateElement e = elements.get(cityId);
            if (e == null || e.status == 4) {
                return false;
            }
            e.status = 3;
            return true;
        }
    }

    public boolean remove(int cityId) {
        synchronized (elements) {
            return elements.remove(cityId) != null;
        }
    }

    private MKOLSearchRecord find(int cityId) {
        for (MKOLSearchRecord r : getOfflineCityList()) {
            if (r.cityType != 1 && r.cityID == cityId) {
                return r;
            }
            if (r.childCities != null) {
                for (MKOLSearchRecord c : r.childCities) {
                    if (c.cityID == cityId) {
                        return c;
                    }
                }
            }
        }
        return null;
    }

    private static void scheduleStep(final int cityId) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                synchronized (elements) {
                    MKOLUpdateElement e = elements.get(cityId);
                    if (e == null || e.status != 1) {
                        return;
                    }
                    e.ratio = Math.min(100, e.ratio + STEP_RATIO);
                    e.size = (int) ((long) e.serversize * e.ratio / 100);
                    if (e.ratio == 100) {
                        e.status = 4;
                    }
                }
                for (MKOfflineMapListener l : listeners) {
                    l.onGetOfflineMapState(TYPE_DOWNLOAD_UPDATE, cityId);
                }
                MKOLUpdateElement e = elements.get(cityId);
                if (e != null && e.status == 1) {
                    scheduleStep(cityId);
                }
            }
        }, STEP_MS);
    }
}

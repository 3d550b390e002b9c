/*
 * Coordinates location, reverse geocoding, offline map city lists and navigation history through
 * one shared instance. init builds it: the constructor starts a background HandlerThread and
 * configures a LocationClient, then province data is loaded on that thread while offline city
 * records are read on the caller's thread. Location fixes reach a listener that either forwards
 * them to a registered callback or saves them to default shared preferences and stops locating.
 * History writes are queued on the background handler, while history reads run on the caller's
 * thread through a lazily opened store. release stops locating, drops queued work and shuts the
 * thread down.
 */
package com.draroren.navigation;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;
import android.preference.PreferenceManager;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.offline.MKOLSearchRecord;
import com.baidu.mapapi.map.offline.MKOLUpdateElement;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.navigation.database.CityDatabase;
import com.draroren.navigation.database.HistoryDbHelper;
import com.draroren.navigation.log.Logger;
import com.draroren.navigation.model.DownloadItem;
import com.draroren.navigation.model.HistoryItem;
import com.draroren.navigation.model.HistoryPlace;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton. init creates it and release clears it, so getInstance returns null
 * before init and after release.
 */
public class NavigationManager {
    /**
     * Set only by init and cleared by release.
     */
    private static NavigationManager instance;
    /**
     * Bound to the background HandlerThread's looper; tasks posted here run one at a time in post
     * order, so queued history writes and clears apply in the order they were requested.
     */
    private Handler handler;
    /**
     * Read by getDistricts, getProvinceNames and getCityNames on the caller's thread; provinces
     * are loaded into it on the background thread during init.
     */
    CityDatabase cityData;
    private GeoCoder geoCoder;
    private LocationClient locationClient;
    /**
     * cities and childCities are index-aligned: entry k of childCities holds the children of entry
     * k of cities, or an empty list.
     */
    private List<DownloadItem> cities = new ArrayList<>();
    private List<List<DownloadItem>> childCities = new ArrayList<>();
    /**
     * Collects items whose offline update element reports status 4; filled during
     * loadOfflineCities.
     */
    private List<DownloadItem> updatingCities = new ArrayList<>();
    Context context;
    private HistoryDbHelper dataStore;
    /**
     * Volatile because startLocate writes it on the caller's thread while the location listener
     * reads it when fixes arrive.
     */
    volatile boolean continuous;
    LocationCallback locationCallback;
    ReverseGeoCodeCallback reverseGeoListener;

    private NavigationManager(Application ctx) {
        this.context = ctx;
        // Background priority keeps database work and delayed stops off the UI thread.
        HandlerThread thread = new HandlerThread("acme_thread", Process.THREAD_PRIORITY_BACKGROUND);
        thread.start();
        handler = new Handler(thread.getLooper());
        cityData = new CityDatabase(ctx);
        locationClient = new LocationClient(ctx);
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // Fixes are reported in bd09ll coordinates, and with the address flag set below getCity,
        // getProvince and getDistrict can be filled for saveLocation.
        option.setCoorType("bd09ll");
        // Requests a fix every 1500 ms while started, so fixes keep arriving until stopLocate
        // runs.
        option.setScanSpan(1500);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Returns null until init has run, and again after release.
     */
    public synchronized static NavigationManager getInstance() {
        return instance;
    }

    /**
     * Static and independent of the singleton: it needs external storage mounted and a folder that
     * exists or can be created there, and only then hands the storage root and folder name to the
     * navigation SDK. Each failure shows a short toast and returns before the SDK is initialised.
     */
    public static void initStorage(Activity ctx) {
        String eraworkStatus = Environment.getExternalStorageState();
        if (!eraworkStatus.equalsIgnoreCase(Environment.MEDIA_MOUNTED)) {
            Toast.makeText(ctx, "没有存储卡，未能初始化导航。。。", Toast.LENGTH_SHORT).show();
            return;
        }
        String sdcardPath = Environment.getExternalStorageDirectory().toString();
        String hellworldString = "hsae_navi";
        File absoluteCrocodileFile = new File(sdcardPath, hellworldString);
        if (!absoluteCrocodileFile.exists()) {
            try {
                // mkdir returning false and any exception lead to the same toast and early return.
                if (!absoluteCrocodileFile.mkdir()) {
                    Toast.makeText(ctx, "没有写存储卡权限，未能初始化导航。。。", Toast.LENGTH_SHORT).show();
                    return;
                }
            } catch (Exception e) {
                Toast.makeText(ctx, "没有写存储卡权限，未能初始化导航。。。", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        BaiduNaviManager.getInstance().init(ctx, sdcardPath, hellworldString, new BaiduNaviManager.NaviInitListener() {
            @Override
            public void onAuthResult(int status, String msg) {
                // Any non-zero status is treated as failed authentication; the toast is posted
                // through the activity so it runs on its UI thread.
                if (status != 0) {
                    ctx.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(ctx, "导航校验失败！", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }

            @Override
            public void initStart() {

            }

            @Override
            public void initSuccess() {

            }

            @Override
            public void initFailed() {

            }
        }, null, null, new BaiduNaviManager.TTSPlayStateListener() {
            @Override
            public void playStart() {
                // The proxy may be absent, so the TTS state is forwarded only when one is
                // returned.
                INaviCtlProxy navi = (INaviCtlProxy) ConnectivityHelper.getProxy(ProxyType.naviCtlProxy);
                if (navi != null) {
                    navi.notifyTTSPlayState(TTSPlayState.Play);
                }
            }

            @Override
            public void playEnd() {
                INaviCtlProxy navi = (INaviCtlProxy) ConnectivityHelper.getProxy(ProxyType.naviCtlProxy);
                if (navi != null) {
                    navi.notifyTTSPlayState(TTSPlayState.Stop);
                }
            }
        });
    }

    /**
     * A null application is ignored. SDKInitializer runs on every non-null call, but the manager
     * and its offline city lists are built only on the first call at startup or after release.
     */
    public synchronized static void init(Application application) {
        if (application != null) {
            SDKInitializer.initialize(application);
            if (instance == null) {
                instance = new NavigationManager(application);
                instance.initOfflineMaps();
            }
        }
    }

    /**
     * A null element leaves the values given to the item's constructor unchanged.
     */
    private void updateCityState(DownloadItem ci, MKOLUpdateElement element) {
        if (element != null) {
            ci.setSize(element.size);
            ci.setRatio(element.ratio);
            ci.setStatus(element.status);
            ci.setUpdate(element.update);
            if (element.status == 4) {
                updatingCities.add(ci);
            }
        }
    }

    /**
     * Province loading is posted to the background thread while loadOfflineCities runs at once on
     * the caller's thread, so the two can overlap and init can return before provinces are loaded.
     */
    private void initOfflineMaps() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                cityData.loadProvinces();
            }
        });
        loadOfflineCities();
    }

    /**
     * i counts every record and each record adds exactly one entry to both cities and childCities,
     * so i is the item's position in cities. For example, if the third record (i = 2) has cityType
     * 1 and two children, cities gets a parent item carrying only a name and childCities gets
     * items with indices (2, 0) and (2, 1); any other record becomes one item with child index -1
     * plus an empty child list.
     */
    private void loadOfflineCities() {
        MKOfflineMap offlineMap = new MKOfflineMap();
        offlineMap.init(null);
        ArrayList<MKOLSearchRecord> records = offlineMap.getOfflineCityList();
        int i = -1;
        for (MKOLSearchRecord record : records) {
            ++i;
            if (record.cityType == 1) {
                DownloadItem item = new DownloadItem(record.cityName);
                cities.add(item);
                List<DownloadItem> children = new ArrayList<>();
                int j = -1;
                for (MKOLSearchRecord child : record.childCities) {
                    ++j;
                    item = new DownloadItem(child.cityName, child.cityID, child.size, i, j);
                    MKOLUpdateElement element = offlineMap.getUpdateInfo(child.cityID);
                    updateCityState(item, element);
                    children.add(item);
                }
                childCities.add(children);
            } else {
                DownloadItem item = new DownloadItem(record.cityName, record.cityID, record.size, i, -1);
                MKOLUpdateElement element = offlineMap.getUpdateInfo(record.cityID);
                updateCityState(item, element);
                cities.add(item);
                childCities.add(new ArrayList<DownloadItem>());
            }
        }
        // The MKOfflineMap is local to this method and destroyed once the lists are filled.
        offlineMap.destroy();
    }

    /**
     * Runs stopLocate on the background thread 100 ms later; release removes it if it is still
     * queued.
     */
    void stopLocationDelayed() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                stopLocate();
            }
        }, 100);
    }

    // 百度定位
    private BDLocationListener locationListener = new BDLocationListener() {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location == null) {
                return;
            }
            // In continuous mode every fix goes to the callback, and with no callback set the fix
            // is dropped. In single-shot mode the fix is either handed to the callback or, with no
            // callback, saved, and locating is then stopped.
            if (continuous && locationCallback != null) {
                locationCallback.onLocation(location);
            } else if (!continuous) {
                Logger.error("", "locate city: " + location.getCity());
                // Without a callback, fixes lacking a city are ignored and locating keeps running
                // until one arrives with a city.
                if (locationCallback == null) {
                    if (location.getCity() != null) {
                        saveLocation(context, location);
                        // 停止定位
                        stopLocationDelayed();
                    }
                } else {
                    // With a callback, the fix is forwarded and locating stops even when it has no
                    // city.
                    locationCallback.onLocation(location);
                    stopLocationDelayed();
                }
            }
        }
    };

    // 处理key认证和网络错误广播
    private BroadcastReceiver errorReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if ("permission check error".equals(action)) {
                Toast.makeText(NavigationManager.this.context, "地图key验证出错！", Toast.LENGTH_SHORT).show();
            } else if ("network error".equals(action)) {
                Toast.makeText(NavigationManager.this.context, "网络出错！", Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Runs the lookup synchronously on the caller's thread.
     */
    public List<String> getDistricts(String city) {
        return cityData.searchDistricts(city);
    }

    /**
     * Sets the locate-ok flag that isLocateOk reads. A null city is stored as a placeholder;
     * otherwise every occurrence of the character 市 is removed from the name. Coordinates are
     * stored as strings via String.valueOf, and apply writes asynchronously.
     */
    public void saveLocation(Context context, BDLocation location) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
                .putString("curr_city_name", location.getCity() == null ? "城市" : location.getCity().replace("市", ""))
                .putString("curr_city_latitude", String.valueOf(location.getLatitude()))
                .putString("curr_city_longitude", String.valueOf(location.getLongitude()))
                .putBoolean("curr_city_locateok", true)
                .putString("curr_province", location.getProvince())
                .putString("curr_district", location.getDistrict())
                .putString("curr_address", location.getAddrStr())
                .apply();
    }

    /**
     * Creates the GeoCoder and its listener on first use or after releaseGeoCoder. The result
     * arrives asynchronously and goes to whatever reverseGeoListener is set at delivery time;
     * forward geocoding results are ignored.
     */
    public void reverseGeocode(LatLng latlng) {
        if (this.geoCoder == null) {
            this.geoCoder = GeoCoder.newInstance();
            this.geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                @Override
                public void onGetGeoCodeResult(GeoCodeResult result) {

                }

                @Override
                public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                    if (reverseGeoListener != null) {
                        reverseGeoListener.onReverseGeoCode(result);
                    }
                }
            });
        }
        this.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latlng));
    }

    public void setReverseGeoListener(ReverseGeoCodeCallback cb) {
        reverseGeoListener = cb;
    }

    /**
     * Also decides the single-shot branch of the location listener: with a callback fixes are
     * forwarded, without one they are saved.
     */
    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    /**
     * Both history writes are queued on the background handler and return at once; they run in
     * post order and are dropped if release clears the queue first.
     */
    public void addSearchHistory(final String name, final int order) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getDataStore().addSearchEntry(name, order);
            }
        });
    }

    //添加导航个人信息
    public void addPlaceHistory(final String name, final String address, final String date, final String latitude, final String longitude, final int order) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getDataStore().addPlaceEntry(name, address, date, latitude, longitude, order);
            }
        });
    }

    /**
     * The mode is updated even when the client is already running, so a second call switches mode
     * without restarting; requestLocation is issued only when the client is started here.
     */
    public void startLocate(boolean continuous) {
        this.continuous = continuous;
        if (!locationClient.isStarted()) {
            locationClient.start();
            locationClient.requestLocation();
        }
    }

    /**
     * True only after saveLocation has run and before clearLocateOk or release.
     */
    public boolean isLocateOk(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("curr_city_locateok", false);
    }

    public void stopLocate() {
        if (locationClient.isStarted()) {
            locationClient.stop();
        }
    }

    public void clearLocateOk(Context context) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("curr_city_locateok", false).apply();
    }

    public ArrayList<String> getProvinceNames() {
        return cityData.getProvinces();
    }

    public ArrayList<ArrayList<String>> getCityNames() {
        return cityData.getDistrictsByProvince();
    }

    /**
     * These three getters return the live internal lists rather than copies, so changes made by a
     * caller alter the manager's state.
     */
    public List<DownloadItem> getCities() {
        return cities;
    }

    public List<List<DownloadItem>> getChildCities() {
        return childCities;
    }

    public List<DownloadItem> getUpdatingCities() {
        return updatingCities;
    }

    /**
     * Destroys and forgets the GeoCoder; the next reverseGeocode creates a new one.
     */
    public void releaseGeoCoder() {
        if (geoCoder != null) {
            // 释放地理编码检索实例
            geoCoder.destroy();
            geoCoder = null;
        }
    }

    /**
     * Synchronized lazy open, so the caller's reads and the background writes share one helper;
     * after closeDataStore the next call opens a new one.
     */
    public synchronized HistoryDbHelper getDataStore() {
        if (dataStore == null) {
            dataStore = new HistoryDbHelper(context);
        }
        return dataStore;
    }

    public synchronized void closeDataStore() {
        if (dataStore != null) {
            dataStore.close();
            dataStore = null;
        }
    }

    //获取个人信息
    public List<HistoryPlace> getNaviItems() {
        // Reads run synchronously on the caller's thread, unlike the queued writes, so a read
        // right after addPlaceHistory may not yet see the new entry.
        return getDataStore().getPlaceHistory();
    }

    /**
     * Returns getMaxPlaceOrder's value from the lazily opened store, not a count of rows read
     * here.
     */
    public int getNaviItemCount() {
        return getDataStore().getMaxPlaceOrder();
    }

    //清空个人信息
    public void clearPlaceHistory() {
        // Clearing is queued like the writes, so it takes effect after any adds queued before it.
        handler.post(new Runnable() {
            @Override
            public void run() {
                getDataStore().clearPlaceHistory();
            }
        });
    }

    public List<HistoryItem> getNaviHistory() {
        return getDataStore().getSearchHistory();
    }

    public int getNaviHistoryCount() {
        return getDataStore().getMaxSearchOrder();
    }

    public void clearSearchHistory() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                getDataStore().clearSearchHistory();
            }
        });
    }

    /**
     * Database tasks that have not run yet are discarded. The databases are closed and the looper
     * quit on the background thread once any running task finishes. After that the handler no
     * longer runs posted work. getInstance returns null.
     */
    public void release() {
        // Stopping here first means a delayed stop dropped on the next line is no longer needed.
        stopLocate();
        handler.removeCallbacksAndMessages(null);
        // Posted after the queue was emptied, so apart from a task already running it is the only
        // work left; quitting the looper from inside it lets the background thread end.
        handler.post(new Runnable() {
            @Override
            public void run() {
                closeDataStore();
                cityData.close();
                handler.getLooper().quit();
            }
        });
        releaseGeoCoder();
        // Clears the locate-ok flag so isLocateOk reports false after release.
        clearLocateOk(context);
        instance = null;
    }
}

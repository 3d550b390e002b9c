package com.velmevex.cmfb.navigation;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.data.WeatherFactory;
import com.draroren.navigation.NavigationManager;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Navigation as the home screen sets it up (CarActivity.initConnectivity and its post-setup task:
 * city.db copied, NavigationManager.init, initStorage, one-shot locate), with the location
 * stand-in reporting a fix in Shenzhen (Futian).
 */
public abstract class NaviTestBase {
    static final String[] FIX = {"location.latitude", "22.5431", "location.longitude", "114.0579",
            "location.province", "广东省", "location.city", "深圳市", "location.district", "福田区",
            "location.address", "广东省深圳市福田区深南大道"};
    Application app;
    Activity home;

    @Before
    public void setUpNavigation() throws Exception {
        app = RuntimeEnvironment.getApplication();
        for (int i = 0; i < FIX.length; i += 2) {
            System.setProperty(FIX[i], FIX[i + 1]);
        }
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        WeatherFactory.copyCityDatabase(app);
        home = Robolectric.buildActivity(Activity.class).setup().get();
        NavigationManager.init(app);
        NavigationManager.initStorage(home);
        NavigationManager.getInstance().startLocate(false);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return NavigationManager.getInstance().isLocateOk(app) && BaiduNaviManager.isNaviInited()
                        && !NavigationManager.getInstance().getProvinceNames().isEmpty()
                        && NavigationManager.getInstance().getCityNames().size()
                                == NavigationManager.getInstance().getProvinceNames().size();
            }
        });
    }

    @After
    public void tearDownNavigation() {
        if (NavigationManager.getInstance() != null) {
            NavigationManager.getInstance().release();
        }
        for (int i = 0; i < FIX.length; i += 2) {
            System.clearProperty(FIX[i]);
        }
        NaviLauncher.poiResults.clear();
        NaviLauncher.routeRecords.clear();
        NaviLauncher.indexStack.clear();
        NaviLauncher.viewStack.clear();
        NaviLauncher.activityStack.clear();
        NaviLauncher.routeMode = 0;
        BNavigatorActivity.mockMode = false;
        BaiduNaviManager.getInstance().uninit();
        FavoriteManager.getInstance().clearAllFavPois();
        MKOfflineMap offline = new MKOfflineMap();
        for (int id : new int[] {1, 131, 289, 257, 340, 315, 224}) {
            offline.remove(id);
        }
        PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
    }

    /** Runs the main looper (and its clock) until the condition holds, for at most 5 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("condition not reached");
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the given one started last, as Android would. */
    static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected a start of " + cls.getSimpleName() + " but got " + next);
        }
        return Robolectric.buildActivity(cls, next).setup().get();
    }

    static <T extends Activity> ActivityController<T> start(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).setup();
    }
}

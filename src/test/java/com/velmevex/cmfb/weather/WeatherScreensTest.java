package com.velmevex.cmfb.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.draroren.aqi.weather.WeatherTask;
import com.draroren.util.AppConfig;
import com.draroren.weather.provider.WeatherFetchTask;
import com.velmevex.cmfb.aqi.AqiManager;
import com.velmevex.cmfb.aqi.ui.SelectedTabHolder;
import com.velmevex.cmfb.aqi.ui.VoiceServiceBinder;
import com.velmevex.cmfb.dalink.CarActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;

import stubs.weather.WeatherServer;

/** The weather screens, started as the program starts them, against the stand-in weather server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherScreensTest {

    @BeforeClass
    public static void server() throws Exception {
        WeatherServer.start();
    }

    @Before
    @After
    public void resetStatics() throws Exception {
        resetWeatherStatics();
    }

    /** Drops the weather singletons and settings a run leaves behind (also those of other areas' screens). */
    static void resetWeatherStatics() throws Exception {
        for (String[] f : new String[][] {{"com.velmevex.cmfb.weather.AppInitializer", "instance"},
                {"com.velmevex.cmfb.weather.WeatherRepository", "instance"},
                {"com.draroren.weather.provider.CityDatabase", "instance"},
                {"com.draroren.aqi.weather.CityDatabase", "instance"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        AqiManager.instance = null;
        VoiceServiceBinder.voiceManager = null;
        SelectedTabHolder.selectedTab = null;
        com.velmevex.cmfb.aqi.state.SharedAqiData.entries.clear();
        AppConfig.debugEnabled = false;
        WeatherFetchTask.nowKey = WeatherFetchTask.forecastKey = WeatherFetchTask.indexKey = null;
        WeatherTask.apiKey = null;
        for (String p : new String[] {"latitude", "longitude", "city", "district"}) {
            System.clearProperty("location." + p);
        }
    }

    /** Lets the fetch threads answer and the main looper run what they post. */
    static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    /** Whether the voice service has spoken a text starting so. */
    static boolean spoken(String start) {
        for (String t : com.iflytek.cloud.SpeechSynthesizer.getSpokenTexts()) {
            if (t.startsWith(start)) {
                return true;
            }
        }
        return false;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void homePanelShowsSavedCityWeatherAndAirQuality() throws Exception {
        WeatherRepository.getInstance(RuntimeEnvironment.getApplication()).setCityGps("北京", true);
        WeatherRepository.getInstance(RuntimeEnvironment.getApplication()).setCityGps("上海", false);
        ActivityController<CarActivity> car = Robolectric.buildActivity(CarActivity.class).setup();
        settle();
        View panel = car.get().findViewById(ViewIds.observe);
        assertEquals("北京", text(panel, ViewIds.wdg_city));
        assertTrue(text(panel, ViewIds.wdg_obsv_temp).endsWith("℃"));
        assertTrue(text(panel, ViewIds.airquality_aqi).startsWith("指数 : "));
        View strip = car.get().findViewById(ViewIds.forecast);
        assertTrue(text(strip, ViewIds.wdg_fore_temp).contains("℃/"));
        assertEquals(View.GONE, car.get().findViewById(ViewIds.timelayout).getVisibility());

        // the panel opens the detail page, the air-quality screen and the city manager
        panel.findViewById(ViewIds.layout_weather).performClick();
        Intent detail = shadowOf(car.get()).getNextStartedActivity();
        assertEquals(WeatherDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("北京", detail.getStringExtra("city"));
        panel.findViewById(ViewIds.layout_airquality).performClick();
        Intent aqi = shadowOf(car.get()).getNextStartedActivity();
        assertEquals("北京", aqi.getParcelableExtra("city").toString());
        panel.findViewById(ViewIds.btn_update).performClick();
        assertEquals(CityManagerActivity.class.getName(), shadowOf(car.get()).getNextStartedActivity().getComponent().getClassName());

        // a fling turns the panel to the next saved city
        ((com.velmevex.cmfb.weather.view.FlingView) panel).startRotateOut();
        settle();
        assertEquals("上海", text(panel, ViewIds.wdg_city));
    }

    @Test
    public void homePanelShowsClockWithoutCity() throws Exception {
        ActivityController<CarActivity> car = Robolectric.buildActivity(CarActivity.class).setup();
        settle();
        Activity a = car.get();
        assertEquals(View.VISIBLE, a.findViewById(ViewIds.timelayout).getVisibility());
        assertEquals(View.GONE, a.findViewById(ViewIds.forecast).getVisibility());
        assertEquals("请选择城市", text(a.findViewById(ViewIds.observe), ViewIds.wdg_city));
        assertTrue(text(a.findViewById(ViewIds.timelayout), ViewIds.timelayout_time).matches("\\d\\d:\\d\\d"));
    }

    static WeatherRepository repository() {
        return WeatherRepository.getInstance(RuntimeEnvironment.getApplication());
    }

    @Test
    public void detailPageShowsEachSavedCityAndOpensTheOtherScreens() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        repository().setCityGps("北京", true);
        repository().setCityGps("杭州", false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherDetailActivity.class).putExtra("city", "杭州");
        WeatherDetailActivity a = Robolectric.buildActivity(WeatherDetailActivity.class, intent).setup().get();
        settle();
        assertEquals(2, a.adapter.getCount());
        assertEquals(1, a.viewPager.getCurrentItem());
        View page = a.itemViews.get(a.cities.get(1));
        assertEquals("杭州", text(page, ViewIds.detail_city));
        assertTrue(text(page, ViewIds.detail_temp).endsWith("℃"));
        assertTrue(text(page, ViewIds.clothe_value).length() > 3);
        assertTrue(text(page, ViewIds.forecast_temp).contains("℃/"));
        assertTrue(spoken("杭州,"));

        a.findViewById(ViewIds.airquality).performClick();
        assertEquals("杭州", shadowOf(a).getNextStartedActivity().getParcelableExtra("city").toString());
        page.findViewById(ViewIds.city_change).performClick();
        Intent manager = shadowOf(a).getNextStartedActivity();
        assertEquals(CityManagerActivity.class.getName(), manager.getComponent().getClassName());
        assertEquals(1, manager.getIntExtra("position", -1));
    }

    @Test
    public void voiceLinkOpensTomorrowForTheAskedCity() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        java.util.Calendar tomorrow = java.util.Calendar.getInstance();
        tomorrow.add(java.util.Calendar.DAY_OF_YEAR, 1);
        android.os.Bundle location = new android.os.Bundle();
        location.putString("city", "上海市");
        Intent voice = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("voice://com.velmevex.cmfb/weather"))
                .setPackage(RuntimeEnvironment.getApplication().getPackageName())
                .putExtra("date", new java.text.SimpleDateFormat("yyyy-MM-dd").format(tomorrow.getTime()))
                .putExtra("location", location);
        android.content.pm.ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(voice, 0);
        assertEquals(WeatherDetailActivity.class.getName(), target.activityInfo.name);
        WeatherDetailActivity a = Robolectric.buildActivity(WeatherDetailActivity.class, voice).setup().get();
        settle();
        assertTrue(repository().hasCity("上海"));
        View page = a.itemViews.get(a.cities.get(a.viewPager.getCurrentItem()));
        assertEquals("上海", text(page, ViewIds.detail_city));
        com.draroren.data.weather.DailyForecast day1 = repository().getWeather("上海").getForecast().getForecasts().get(1);
        assertEquals(day1.getDescribeDay(), text(page, ViewIds.detail_describe));
    }

    @Test
    public void cityManagerEditsDeletesAndAddsThroughThePicker() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        repository().setCityGps("北京", true);
        repository().setCityGps("南京", false);
        ActivityController<CityManagerActivity> c = Robolectric.buildActivity(CityManagerActivity.class).setup();
        CityManagerActivity a = c.get();
        settle();
        android.widget.GridView grid = (android.widget.GridView) a.findViewById(ViewIds.city_list);
        grid.measure(0, 0);
        grid.layout(0, 0, 1000, 1000);
        assertEquals(3, grid.getAdapter().getCount());
        a.findViewById(ViewIds.edit_text).performClick();
        assertEquals("完成", text(a.getWindow().getDecorView(), ViewIds.edit_text));
        View second = grid.getAdapter().getView(1, null, grid);
        assertEquals(View.VISIBLE, second.findViewById(ViewIds.manager_delete).getVisibility());
        second.findViewById(ViewIds.manager_delete).performClick();
        settle();
        assertFalse(repository().hasCity("南京"));
        assertEquals(2, grid.getAdapter().getCount());
        // Back leaves edit mode and its label; the label then starts editing again
        a.onBackPressed();
        assertEquals("编辑", text(a.getWindow().getDecorView(), ViewIds.edit_text));
        a.findViewById(ViewIds.edit_text).performClick();
        assertEquals("完成", text(a.getWindow().getDecorView(), ViewIds.edit_text));
        assertFalse(a.isFinishing());

        View add = grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid);
        add.findViewById(ViewIds.manager_add).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(CitySelectActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("city", "杭州").putExtra("isGps", false));
        settle();
        assertTrue(repository().hasCity("杭州"));
        assertNotNull(repository().getWeather("杭州"));
        assertEquals(3, grid.getAdapter().getCount());
    }

    @Test
    public void cityPickerFiltersByKeyboardHotCitiesAndLocates() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        CitySelectActivity a = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        View root = a.getWindow().getDecorView();
        a.searchEdit.performClick(); // shows the keyboard
        for (int key : new int[] {ViewIds.h, ViewIds.a, ViewIds.n, ViewIds.g, ViewIds.z}) {
            root.findViewById(key).performClick();
        }
        settle();
        root.findViewById(ViewIds.confirm).performClick(); // OK closes the keyboard and shows the matches
        android.widget.ListView list = (android.widget.ListView) root.findViewById(ViewIds.citys_list);
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("杭州-杭州", text(list.getAdapter().getView(0, null, list), ViewIds.item_title));
        list.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("杭州", shadowOf(a).getResultIntent().getStringExtra("city"));

        // hot city
        a = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        android.view.ViewGroup hot = (android.view.ViewGroup) a.findViewById(ViewIds.hot_city);
        ((android.view.ViewGroup) hot.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("北京", shadowOf(a).getResultIntent().getStringExtra("city"));
        assertFalse(shadowOf(a).getResultIntent().getBooleanExtra("isGps", true));

        // "locate me": the fix's district
        System.setProperty("location.latitude", "39.959");
        System.setProperty("location.longitude", "116.298");
        System.setProperty("location.city", "北京市");
        System.setProperty("location.district", "海淀区");
        a = Robolectric.buildActivity(CitySelectActivity.class).setup().get();
        hot = (android.view.ViewGroup) a.findViewById(ViewIds.hot_city);
        ((android.view.ViewGroup) hot.getChildAt(0)).getChildAt(0).performClick();
        settle();
        assertEquals("海淀", shadowOf(a).getResultIntent().getStringExtra("city"));
        assertTrue(shadowOf(a).getResultIntent().getBooleanExtra("isGps", false));
    }

    @Test
    public void airQualityScreenFetchesThenUsesTheCache() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        settle(); // the home screen has bound the voice service long before
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), com.velmevex.cmfb.aqi.AirQualityActivity.class)
                .putExtra("city", com.draroren.aqi.weather.CityDatabase.getInstance(RuntimeEnvironment.getApplication()).queryCity("九江"));
        int before = WeatherServer.start().hits("/cp/api/weather/air");
        Activity a = Robolectric.buildActivity(com.velmevex.cmfb.aqi.AirQualityActivity.class, intent).setup().get();
        settle();
        View root = a.getWindow().getDecorView();
        int aqi = Integer.parseInt(text(root, ViewIds.air_aqi_value));
        String level = text(root, ViewIds.air_level);
        assertEquals(aqi <= 50 ? "优" : aqi <= 100 ? "良好" : "轻度污染", level);
        assertNotNull(root.findViewById(ViewIds.air_level_bg).getBackground());
        assertTrue(text(root, ViewIds.air_releasetime).endsWith("发布"));
        assertTrue(spoken("九江的空气质量等级为" + level + ",指数为" + aqi));
        assertEquals(before + 1, WeatherServer.start().hits("/cp/api/weather/air"));

        // within the hour the screen shows the stored record without asking the server
        Activity again = Robolectric.buildActivity(com.velmevex.cmfb.aqi.AirQualityActivity.class, intent).setup().get();
        settle();
        assertEquals(String.valueOf(aqi), text(again.getWindow().getDecorView(), ViewIds.air_aqi_value));
        assertEquals(before + 1, WeatherServer.start().hits("/cp/api/weather/air"));
    }

    @Test
    public void olderAirQualityScreenOpensNationalRanking() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        Activity dev = Robolectric.buildActivity(com.velmevex.cmfb.aqi.AirQualityActivityTest.class).setup().get();
        findButton(dev.getWindow().getDecorView()).performClick();
        Intent old = shadowOf(dev).getNextStartedActivity();
        Activity a = Robolectric.buildActivity(com.velmevex.cmfb.aqi.AirQualityActivityOld.class, old).setup().get();
        settle();
        a.findViewById(ViewIds.sort_btn).performClick();
        settle();
        Intent sort = shadowOf(a).getNextStartedActivity();
        assertEquals(com.velmevex.cmfb.aqi.AirQualitySortActivity.class.getName(), sort.getComponent().getClassName());
        int rank = sort.getExtras().getInt("sort_ranking");
        assertTrue(rank >= 1 && rank <= sort.getExtras().getInt("city_count"));
        Activity ranking = Robolectric.buildActivity(com.velmevex.cmfb.aqi.AirQualitySortActivity.class, sort).setup().get();
        assertEquals(String.valueOf(rank), text(ranking.getWindow().getDecorView(), ViewIds.local_sort));
    }

    @Test
    public void devScreenHostsPanelAndOpensDatedDetail() throws Exception {
        repository().setCityGps("扬州", false);
        Activity dev = Robolectric.buildActivity(com.velmevex.cmfb.weather.test.MainActivity.class).setup().get();
        settle();
        assertEquals("扬州", text(dev.findViewById(ViewIds.observe), ViewIds.wdg_city));
        assertTrue(text(dev.findViewById(ViewIds.observe), ViewIds.wdg_obsv_temp).endsWith("℃"));
        findButton(dev.getWindow().getDecorView()).performClick();
        Intent detail = shadowOf(dev).getNextStartedActivity();
        WeatherDetailActivity a = Robolectric.buildActivity(WeatherDetailActivity.class, detail).setup().get();
        settle();
        View page = a.itemViews.get(a.cities.get(a.viewPager.getCurrentItem()));
        assertEquals("扬州", text(page, ViewIds.detail_city));
        assertTrue(text(page, ViewIds.detail_temp).endsWith("℃"));
    }

    static android.widget.Button findButton(View v) {
        if (v instanceof android.widget.Button) {
            return (android.widget.Button) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.widget.Button b = findButton(((android.view.ViewGroup) v).getChildAt(i));
                if (b != null) {
                    return b;
                }
            }
        }
        return null;
    }

    @Test
    public void panelAddsTheLocatedCityAsGpsCity() throws Exception {
        System.setProperty("location.latitude", "30.274");
        System.setProperty("location.longitude", "120.155");
        System.setProperty("location.city", "杭州市");
        System.setProperty("location.district", "西湖区");
        Activity dev = Robolectric.buildActivity(com.velmevex.cmfb.weather.test.MainActivity.class).setup().get();
        settle();
        View panel = dev.findViewById(ViewIds.observe);
        assertEquals("杭州", text(panel, ViewIds.wdg_city));
        assertEquals("杭州", repository().getGpsCity());
        assertTrue(text(panel, ViewIds.wdg_obsv_temp).endsWith("℃"));
    }

    @Test
    public void panelRefetchesWeatherOlderThanAnHour() throws Exception {
        AppInitializer.ensureInitialized(RuntimeEnvironment.getApplication());
        repository().setCityGps("扬州", false);
        repository().loadWeather("扬州", RuntimeEnvironment.getApplication());
        settle();
        int fetched = WeatherServer.start().hits("/cp/api/weather/now");
        // stored less than an hour ago: shown from the store
        Robolectric.buildActivity(com.velmevex.cmfb.weather.test.MainActivity.class).setup();
        settle();
        assertEquals(fetched, WeatherServer.start().hits("/cp/api/weather/now"));
        // stored two hours ago: fetched again
        new com.velmevex.cmfb.weather.database.WeatherDBHelper(RuntimeEnvironment.getApplication()).getWritableDatabase()
                .execSQL("update city set update_time = ?", new Object[] {System.currentTimeMillis() - 2 * 3600 * 1000});
        WeatherRepository.init(RuntimeEnvironment.getApplication());
        Robolectric.buildActivity(com.velmevex.cmfb.weather.test.MainActivity.class).setup();
        settle();
        assertEquals(fetched + 1, WeatherServer.start().hits("/cp/api/weather/now"));
    }
}

package com.velmevex.cmfb.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.CityDatabase;
import com.draroren.aqi.weather.ErrorType;
import com.draroren.aqi.weather.WeatherListener;
import com.draroren.aqi.weather.WeatherTaskFactory;
import com.draroren.data.WeatherFactory;
import com.draroren.data.weather.CityInfo2;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.WeatherData;
import com.draroren.weather.provider.WeatherFetchTask;
import com.velmevex.cmfb.aqi.AqiManager;
import com.velmevex.cmfb.weather.model.WeatherCity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.weather.WeatherServer;

/** The weather and air-quality data jobs, through the repositories as the screens call them, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
    private Context context;

    @BeforeClass
    public static void server() throws Exception {
        WeatherServer.start();
    }

    @Before
    public void setUp() throws Exception {
        WeatherScreensTest.resetWeatherStatics();
        context = RuntimeEnvironment.getApplication();
        WeatherRepository.init(context);
    }

    @After
    public void tearDown() throws Exception {
        WeatherScreensTest.resetWeatherStatics();
    }

    /** Collects repository results delivered on the fetch threads. */
    static class Results implements com.velmevex.cmfb.weather.WeatherListener {
        final CountDownLatch done = new CountDownLatch(1);
        WeatherData data;
        com.draroren.data.ErrorType error;

        @Override
        public void onWeatherLoaded(String city, WeatherData weather) {
            data = weather;
            done.countDown();
        }

        @Override
        public void onWeatherError(String city, com.draroren.data.ErrorType error) {
            this.error = error;
            done.countDown();
        }
    }

    private Results load(String city) throws InterruptedException {
        Results results = new Results();
        WeatherRepository repository = WeatherRepository.getInstance(context);
        repository.addListener(results);
        repository.loadWeather(city, context);
        shadowOf(Looper.getMainLooper()).idle(); // the key lookup answers on the main looper
        assertTrue(results.done.await(10, TimeUnit.SECONDS));
        repository.removeListener(results);
        // the queue lets the city go right after the listeners have run
        for (int i = 0; i < 50 && repository.isRequestPending(city); i++) {
            Thread.sleep(20);
        }
        return results;
    }

    @Test
    public void loadsWeatherIntoDatabaseAfterKeyLookup() throws Exception {
        Results r = load("北京");
        assertEquals("local-now-key", WeatherFetchTask.nowKey);
        assertNotNull(r.data);
        assertTrue(r.data.getCurrent().getTemp().endsWith("℃"));
        assertEquals(7, r.data.getForecast().getForecasts().size());
        assertEquals(4, r.data.getIndexes().getIndexes().size());

        // a fresh repository reads it back from weather.db with its time stamp
        WeatherRepository.init(context);
        WeatherRepository repository = WeatherRepository.getInstance(context);
        WeatherData stored = repository.getWeather("北京");
        assertEquals(r.data.getCurrent().getWeather(), stored.getCurrent().getWeather());
        DailyForecast today = stored.getForecast().getForecasts().get(0);
        assertEquals(r.data.getForecast().getForecasts().get(0).getTempDay(), today.getTempDay());
        assertTrue(System.currentTimeMillis() - Long.parseLong(stored.getAreaInfo().getCityName()) < 60000);
        assertTrue(repository.hasCity("北京"));
        assertFalse(repository.isRequestPending("北京"));
    }

    @Test
    public void forecastKeepsDayAndNightApart() throws Exception {
        WeatherFetchTask.nowKey = WeatherFetchTask.forecastKey = WeatherFetchTask.indexKey = "k";
        WeatherData data = load("上海").data;
        String json = WeatherFetchTask.httpGet(System.getProperty("weather.api.url") + "daily/forecast?area=101020100&key=k");
        org.json.JSONObject day0 = new org.json.JSONObject(json).getJSONObject("datas").getJSONArray("forecasts").getJSONObject(0);
        DailyForecast today = data.getForecast().getForecasts().get(0);
        assertEquals(day0.getString("textD"), today.getDescribeDay());
        assertEquals(day0.getString("textN"), today.getDescribeNight());
    }

    @Test
    public void errorsLeaveNoCityRunning() throws Exception {
        WeatherFetchTask.nowKey = WeatherFetchTask.forecastKey = WeatherFetchTask.indexKey = "k";
        // in the city table but unknown to the server: the API's error reply
        assertEquals(com.draroren.data.ErrorType.NETWORK_ERROR, load("三沙").error);
        assertFalse(WeatherRepository.getInstance(context).isRequestPending("三沙"));
        // not in the city table at all
        assertEquals(com.draroren.data.ErrorType.CITY_ERROR, load("火星").error);
        // a dead server
        String url = System.getProperty("weather.api.url");
        System.setProperty("weather.api.url", "http://127.0.0.1:9/cp/api/weather/");
        try {
            assertEquals(com.draroren.data.ErrorType.NETWORK_ERROR, load("北京").error);
        } finally {
            System.setProperty("weather.api.url", url);
        }
        assertNotNull(load("北京").data);
    }

    @Test
    public void addMarkGpsAndRemoveCities() {
        WeatherRepository repository = WeatherRepository.getInstance(context);
        repository.setCityGps("杭州", false);
        repository.setCityGps("南京", true);
        List<String> names = new ArrayList<>();
        for (WeatherCity c : repository.getCities()) {
            names.add(c.getName() + (c.isGps() ? "*" : ""));
        }
        assertTrue(names.contains("杭州") && names.contains("南京*"));
        assertEquals("南京", repository.getGpsCity());
        assertNull(repository.getWeather("杭州")); // no weather stored yet
        repository.removeCity("南京");
        assertFalse(repository.hasCity("南京"));
        assertNull(repository.getGpsCity());
    }

    @Test
    public void citySearchByPinyinInitialsAndName() {
        WeatherFactory.copyCityDatabase(context);
        List<String> names = new ArrayList<>();
        for (CityInfo2 c : WeatherFactory.getProvider(context).searchCities("hangz")) {
            names.add(c.getName());
        }
        assertEquals("[杭州]", names.toString());
        names.clear();
        for (CityInfo2 c : WeatherFactory.getProvider(context).searchCities("SZ")) {
            names.add(c.getName() + "-" + c.getRegion());
        }
        assertTrue(names.contains("苏州-苏州") && names.contains("深圳-深圳"));
        assertEquals("哈尔滨", WeatherFactory.getProvider(context).searchCities("尔滨").get(0).getName());
        // "市", "区", "县" stand for any ending
        assertEquals("北京", WeatherFactory.getProvider(context).findCity("北京市").getCityName());
        assertEquals("海淀", WeatherFactory.getProvider(context).findCity("海淀区").getCityName());
        assertNull(WeatherFactory.getProvider(context).findCity("火星"));
        // the air-quality lookup names a district by its prefecture
        CityInfo info = CityDatabase.getInstance(context).queryCity("海淀区");
        assertEquals("北京", info.toString());
    }

    /** Air-quality results, saved the way the screens save them. */
    static class AqiResults implements WeatherListener {
        final CountDownLatch done = new CountDownLatch(1);
        final Context context;
        ErrorType error;
        List<CityAirQuality> ranking;

        AqiResults(Context context) {
            this.context = context;
        }

        @Override
        public void onError(CityInfo city, ErrorType error, int what) {
            this.error = error;
            done.countDown();
        }

        @Override
        public void onAqi(CityInfo city, CityAirQuality aqi) {
            AqiManager.getInstance(context).getDatabase().saveRecords(aqi);
            done.countDown();
        }

        @Override
        public void onAqiList(CityInfo city, List<CityAirQuality> aqiList) {
            ranking = aqiList;
            done.countDown();
        }

        @Override
        public void onCitiesLoaded(List<CityInfo> cities) {
        }
    }

    private AqiResults requestAqi(CityInfo city, int type) throws InterruptedException {
        AqiResults results = new AqiResults(context);
        AqiManager.getInstance(context).getRequestHolder().submit(WeatherTaskFactory.create(city, results, type));
        assertTrue(results.done.await(10, TimeUnit.SECONDS));
        Thread.sleep(200); // the task manager lets the city go right after the listener has run
        return results;
    }

    @Test
    public void airQualityForCityIntoDatabase() throws Exception {
        WeatherFactory.copyCityDatabase(context);
        com.draroren.aqi.weather.WeatherTask.apiKey = "k";
        CityInfo info = CityDatabase.getInstance(context).queryCity("九江");
        assertNull(requestAqi(info, 1).error);
        CityAirQuality stored = AqiManager.getInstance(context).getDatabase().getCityAirQuality(info);
        AirQualityRecord record = stored.getRecords().get(0);
        assertEquals("null", record.getPositionName());
        assertTrue(record.getAqi() > 0 && record.getPm2_5() > 0);
        assertTrue(record.getQuality().length() > 0);

        // unknown to the server: DATA or NETWORK error, and the city can be asked again
        CityInfo unknown = CityDatabase.getInstance(context).queryCity("三沙");
        assertEquals(ErrorType.NETWORK_ERROR, requestAqi(unknown, 1).error);
        assertEquals(ErrorType.NETWORK_ERROR, requestAqi(unknown, 1).error);
    }

    @Test
    public void nationalRankingBestFirst() throws Exception {
        List<CityAirQuality> ranking = requestAqi(new CityInfo(), 4).ranking;
        assertTrue(ranking.size() > 20);
        assertEquals(1, ranking.get(0).getRanking());
        assertTrue(ranking.get(0).getRecords().get(0).getAqi() <= ranking.get(ranking.size() - 1).getRecords().get(0).getAqi());
    }
}

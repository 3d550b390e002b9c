package com.velmevex.cmfb.weather;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;
import com.draroren.aqi.weather.ErrorType;
import com.draroren.aqi.weather.WeatherListener;
import com.draroren.aqi.weather.WeatherParser;
import com.draroren.aqi.weather.WeatherTask;
import com.draroren.data.text.WeatherFormatter;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.WeatherData;
import com.draroren.weather.provider.CityRecord;
import com.draroren.weather.provider.WeatherJsonParser;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** The parsing, matching and formatting rules the weather and air-quality jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {

    private static final String NOW = "{\"code\":\"1\",\"msg\":\"SUCCESS\",\"datas\":{\"area\":{\"areaId\":\"%s\"},"
            + "\"createTime\":\"2015-08-27 14:30:00\",\"weather\":\"晴\",\"temp\":25,\"updateTime\":\"2015-08-27 14:30\","
            + "\"windDirection\":\"南风\",\"windScale\":\"3级\",\"windSpeed\":\"10km/h\",\"humidity\":\"40%%\","
            + "\"visibility\":\"20km\",\"pressure\":\"1010hPa\"}}";

    private static WeatherData target(String areaId) {
        WeatherData data = new WeatherData(new CityRecord(areaId, "beijing", "北京", null, "北京", null, null, null, null, 0, 0, 0));
        data.setCurrent(new CurrentWeather());
        return data;
    }

    @Test
    public void weatherReplyMustAnswerTheAskedAreaWithSuccess() throws Exception {
        WeatherData ok = target("101010100");
        new WeatherJsonParser().parse(ok, String.format(NOW, "101010100"), 0);
        assertEquals("25", ok.getCurrent().getTemp()); // numbers are read as text
        for (String reply : new String[] {String.format(NOW, "101020100"),
                String.format(NOW, "101010100").replace("\"code\":\"1\"", "\"code\":\"0\""),
                "{\"code\":\"0\",\"msg\":\"area not found\"}"}) {
            WeatherData data = target("101010100");
            try {
                new WeatherJsonParser().parse(data, reply, 0);
                fail(reply);
            } catch (JSONException expected) {
                assertNull(data.getCurrent().getTemp());
            }
        }
    }

    /** Collects what an air-quality task reports. */
    static class Reports implements WeatherListener {
        final List<String> seen = new ArrayList<>();

        @Override
        public void onError(CityInfo city, ErrorType error, int what) {
            seen.add(error + "/" + what);
        }

        @Override
        public void onAqi(CityInfo city, CityAirQuality aqi) {
            seen.add("aqi " + aqi.getRecords().get(0).getPm2_5() + " " + aqi.getRecords().get(0).getArea());
        }

        @Override
        public void onAqiList(CityInfo city, List<CityAirQuality> aqiList) {
            seen.add("list " + aqiList.size());
        }

        @Override
        public void onCitiesLoaded(List<CityInfo> cities) {
        }
    }

    @Test
    public void airQualityRepliesAreMatchedToTheCityAndErrorsSorted() throws Exception {
        CityInfo city = new CityInfo("jiujiang", "九江", "360400", true, false, true);
        Reports reports = new Reports();
        WeatherTask task = new WeatherTask(city, reports, 1);
        String reply = "{\"code\":\"1\",\"msg\":\"success\",\"datas\":{\"area\":{\"name\":\"%s\"},\"createTime\":\"2015-08-27 14:00:00\","
                + "\"aqi\":85,\"pm25\":\"62μg/m³\",\"pm10\":\"90μg/m³\",\"so2\":\"8μg/m³\",\"no2\":\"40μg/m³\",\"o3\":\"30μg/m³\",\"quality\":\"良好\"}}";
        new WeatherParser().parseAqiResponse(new CityAirQuality(city), String.format(reply, "九江"), task, city);
        new WeatherParser().parseAqiResponse(new CityAirQuality(city), String.format(reply, "南昌"), task, city);
        for (String error : new String[] {"参数不能为空", "该城市还未有PM2.5数据", "Sorry，您这个小时内的API请求次数用完了，休息一下吧！",
                "You need to sign in or sign up before continuing.", "服务器错误"}) {
            new WeatherParser().parseRankingResponse(null, "{\"error\":\"" + error + "\"}", task, city);
        }
        assertEquals("[aqi 62 九江, DATA_ERROR/1, PARA_ERROR/2, CITY_ERROR/2, COUNT_ERROR/2, TOKEN_ERROR/2, DATA_ERROR/2]",
                reports.seen.toString());
        // a non-default city is stored under its own key
        assertEquals("九江_1", new CityInfo("jiujiang", "九江", "360400", true, false, false).toString());
        assertEquals("jiujiang", new CityInfo("jiujiang", "", "360400", true, false, true).toString());
    }

    @Test
    public void temperaturesAndDaysAreFormattedForTheScreens() {
        assertEquals("-5", WeatherFormatter.stripCelsius("-5℃"));
        assertEquals("30℃/20℃", WeatherFormatter.joinWithSlash("20℃", "30℃"));
        assertEquals("14:30", WeatherFormatter.reformatDate("2015-08-27 14:30".substring(10, 16), "HH:mm", "HH:mm"));
        assertEquals("", WeatherFormatter.reformatDate("--:--", "HH:mm", "HH:mm"));
        Calendar dec31 = Calendar.getInstance();
        dec31.set(2015, Calendar.DECEMBER, 31);
        Calendar jan2 = Calendar.getInstance();
        jan2.set(2016, Calendar.JANUARY, 2);
        assertEquals(2, WeatherDetailActivity.daysBetween(jan2, dec31));
        assertEquals(0, WeatherDetailActivity.daysBetween(dec31, dec31));
    }
}

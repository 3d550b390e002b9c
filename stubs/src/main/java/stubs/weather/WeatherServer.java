// Stand-in for the weather API (now, daily/forecast, index, air under /cp/api/weather/) and the pm25.in AQI API
// (/api/querys.json, /api/querys/aqi_ranking.json): a local HTTP server on 127.0.0.1 that computes its answers from
// the request, the date and the station file <stubs.data>/weather/stations.csv. start() points the app's
// settings weather.api.url, aqi.api.url and pm25.api.url at it.
package stubs.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public final class WeatherServer {
    private static final String[] SKY = {"晴", "多云", "阴", "阵雨", "小雨", "多云", "晴", "雷阵雨", "中雨", "阴"};
    private static final String[] SKY_CODE = {"00", "01", "02", "03", "07", "01", "00", "04", "08", "02"};
    private static final String[] WINDS = {"东北风", "东风", "东南风", "南风", "西南风", "西风", "西北风", "北风"};
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
    private static final String UNIT = "μg/m³";
    private static final int FORECAST_DAYS = 7;

    private static WeatherServer running;

    private final HttpServer server;
    private final Map<String, Station> byArea = new LinkedHashMap<>();
    private final Map<String, Station> byAqiName = new LinkedHashMap<>();
    /** Requests answered, by path (the tests read it to tell cached from fetched data). */
    private final Map<String, Integer> hits = Collections.synchronizedMap(new HashMap<String, Integer>());

    private static final class Station {
        String areaId, name, aqiArea;
        int tempMean, tempAmplitude, humidity, aqiBase, windBase;
    }

    /** Starts the server once per process and points the app's API settings at it; returns it. */
    public static synchronized WeatherServer start() throws IOException {
        if (running == null) {
            running = new WeatherServer();
        }
        String base = "http://127.0.0.1:" + running.server.getAddress().getPort();
        System.setProperty("weather.api.url", base + "/cp/api/weather/");
        System.setProperty("aqi.api.url", base + "/cp/api/weather/");
        System.setProperty("pm25.api.url", base + "/api/");
        return running;
    }

    private WeatherServer() throws IOException {
        File file = new File(new File(System.getProperty("stubs.data", "stubs/data"), "weather"), "stations.csv");
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().isEmpty() || line.startsWith("#")) {
                    continue;
                }
                String[] f = line.split(",");
                Station s = new Station();
                s.areaId = f[0];
                s.name = f[1];
                s.aqiArea = f[2];
                s.tempMean = Integer.parseInt(f[3]);
                s.tempAmplitude = Integer.parseInt(f[4]);
                s.humidity = Integer.parseInt(f[5]);
                s.aqiBase = Integer.parseInt(f[6]);
                s.windBase = Integer.parseInt(f[7]);
                byArea.put(s.areaId, s);
                if (!byAqiName.containsKey(s.aqiArea)) {
                    byAqiName.put(s.aqiArea, s);
                }
            }
        }
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", this::handle);
        server.setExecutor(null);
        server.start();
    }

    public int hits(String path) {
        Integer n = hits.get(path);
        return n == null ? 0 : n;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        hits.merge(path, 1, Integer::sum);
        Map<String, String> query = parseQuery(exchange.getRequestURI().getRawQuery());
        Calendar now = Calendar.getInstance();
        String body;
        int status = 200;
        try {
            switch (path) {
                case "/cp/api/weather/now":
                case "/cp/api/weather/daily/forecast":
                case "/cp/api/weather/index":
                    body = weather(path.substring("/cp/api/weather/".length()), query, now);
                    break;
                case "/cp/api/weather/air":
                    body = air(query, now);
                    break;
                case "/api/querys/aqi_ranking.json":
                case "/api/querys.json":
                    body = pm25(path.endsWith("aqi_ranking.json"), query, now);
                    break;
                default:
                    status = 404;
                    body = "not found";
            }
        } catch (JSONException e) {
            status = 500;
            body = e.toString();
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> parseQuery(String raw) throws IOException {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    q.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return q;
    }

    /** The API's error reply: a non-success code and no data. */
    private static String error(String msg) throws JSONException {
        return new JSONObject().put("code", "0").put("msg", msg).toString();
    }

    private static JSONObject envelope(JSONObject area, JSONObject datas, Calendar now) throws JSONException {
        datas.put("area", area);
        datas.put("createTime", format("yyyy-MM-dd HH:mm:ss", now));
        return new JSONObject().put("code", "1").put("msg", "success").put("datas", datas);
    }

    private String weather(String kind, Map<String, String> query, Calendar now) throws JSONException {
        String key = query.get("key");
        if (key == null || key.isEmpty() || "null".equals(key)) {
            return error("key is required");
        }
        Station s = byArea.get(query.get("area"));
        if (s == null) {
            return error("area not found");
        }
        JSONObject area = new JSONObject().put("areaId", s.areaId).put("name", s.name);
        JSONObject datas = new JSONObject();
        if (kind.equals("now")) {
            int high = dayHigh(s, now), low = dayLow(s, now);
            int hour = now.get(Calendar.HOUR_OF_DAY);
            // warmest at 14:00, coolest at 02:00
            double t = low + (high - low) * (1 - Math.cos(Math.PI * ((hour + 10) % 24) / 12.0)) / 2;
            int sky = sky(s, now, hour >= 18 || hour < 6);
            datas.put("weather", SKY[sky]);
            datas.put("temp", Math.round(t) + "℃");
            datas.put("updateTime", format("yyyy-MM-dd HH:mm", now));
            datas.put("windDirection", WINDS[pick(s.areaId + "w", now, WINDS.length)]);
            int scale = s.windBase + pick(s.areaId + "s", now, 2);
            datas.put("windScale", scale + "级");
            datas.put("windSpeed", (scale * 3 + 1) + "km/h");
            datas.put("humidity", Math.min(98, s.humidity + (sky >= 3 ? 20 : 0)) + "%");
            datas.put("visibility", (sky >= 3 ? 8 : 20) + "km");
            datas.put("pressure", (1013 - s.tempAmplitude / 2) + "hPa");
        } else if (kind.equals("daily/forecast")) {
            JSONArray days = new JSONArray();
            for (int i = 0; i < FORECAST_DAYS; i++) {
                Calendar day = (Calendar) now.clone();
                day.add(Calendar.DAY_OF_YEAR, i);
                int d = sky(s, day, false), n = sky(s, day, true);
                days.put(new JSONObject()
                        .put("date", format("yyyy-MM-dd", day))
                        .put("week", WEEK[day.get(Calendar.DAY_OF_WEEK) - 1])
                        .put("textD", SKY[d]).put("codeD", SKY_CODE[d])
                        .put("textN", SKY[n]).put("codeN", SKY_CODE[n])
                        .put("tempD", dayHigh(s, day) + "℃")
                        .put("tempN", dayLow(s, day) + "℃")
                        .put("wind", WINDS[pick(s.areaId + "w", day, WINDS.length)] + (s.windBase + 1) + "级"));
            }
            datas.put("forecasts", days);
        } else {
            int high = dayHigh(s, now);
            JSONArray indexes = new JSONArray();
            String[] clothe = high < 5 ? new String[]{"寒冷", "建议着棉衣、羽绒服等厚重保暖服装。"}
                    : high < 15 ? new String[]{"较冷", "建议着厚外套加毛衣等服装。"}
                    : high < 23 ? new String[]{"舒适", "建议着长袖衬衫、薄外套等服装。"}
                    : high < 29 ? new String[]{"热", "建议着短袖、薄裙等清凉夏季服装。"}
                    : new String[]{"炎热", "天气炎热，建议着短衫、短裤等清凉服装。"};
            int swing = high - dayLow(s, now);
            String[] cold = swing > 10 ? new String[]{"较易发", "昼夜温差大，易发生感冒，请适当增减衣服。"}
                    : new String[]{"少发", "无明显降温，感冒机率较低。"};
            int sky = sky(s, now, false);
            String[] travel = sky >= 3 ? new String[]{"一般", "有降水，出游请带好雨具。"}
                    : new String[]{"适宜", "天气较好，适宜外出旅游。"};
            String[] feel = high < 10 ? new String[]{"较冷", "体感较冷，注意保暖。"}
                    : high < 28 ? new String[]{"舒适", "白天温度适宜，体感舒适。"}
                    : new String[]{"闷热", "天气闷热，注意防暑。"};
            indexes.put(index("穿衣指数", "clothe", clothe));
            indexes.put(index("感冒指数", "cold", cold));
            indexes.put(index("旅游指数", "travel", travel));
            indexes.put(index("舒适度指数", "somatosensory", feel));
            datas.put("indexes", indexes);
        }
        return envelope(area, datas, now).toString();
    }

    private static JSONObject index(String name, String sn, String[] valueDesc) throws JSONException {
        return new JSONObject().put("name", name).put("sn", sn).put("value", valueDesc[0]).put("desc", valueDesc[1]);
    }

    private String air(Map<String, String> query, Calendar now) throws JSONException {
        Station s = byAqiName.get(query.get("area"));
        if (s == null) {
            return error("area not found");
        }
        int aqi = aqi(s, now);
        JSONObject datas = new JSONObject()
                .put("aqi", aqi)
                .put("pm25", (int) Math.round(aqi * 0.68) + UNIT)
                .put("pm10", (int) Math.round(aqi * 1.05) + UNIT)
                .put("so2", (int) Math.round(aqi * 0.12) + UNIT)
                .put("no2", (int) Math.round(aqi * 0.45) + UNIT)
                .put("o3", (int) Math.round(aqi * 0.55) + UNIT)
                .put("quality", quality(aqi));
        return envelope(new JSONObject().put("name", s.aqiArea), datas, now).toString();
    }

    private String pm25(boolean ranking, Map<String, String> query, Calendar now) throws JSONException {
        String token = query.get("token");
        if (token == null || token.isEmpty()) {
            return new JSONObject().put("error", "参数不能为空").toString();
        }
        if (!ranking) {
            return new JSONObject().put("cities", new JSONArray(byAqiName.keySet())).toString();
        }
        List<Station> order = new ArrayList<>(byAqiName.values());
        order.sort((a, b) -> Integer.compare(aqi(a, now), aqi(b, now)));
        JSONArray list = new JSONArray();
        String timePoint = format("yyyy-MM-dd'T'HH:00:00'Z'", now);
        for (Station s : order) {
            int aqi = aqi(s, now);
            int pm25 = (int) Math.round(aqi * 0.68), pm10 = (int) Math.round(aqi * 1.05);
            int so2 = (int) Math.round(aqi * 0.12), no2 = (int) Math.round(aqi * 0.45), o3 = (int) Math.round(aqi * 0.55);
            list.put(new JSONObject()
                    .put("aqi", aqi).put("area", s.aqiArea)
                    .put("co", Math.round(aqi * 0.9) / 100.0).put("co_24h", Math.round(aqi * 0.85) / 100.0)
                    .put("no2", no2).put("no2_24h", no2 - 2)
                    .put("o3", o3).put("o3_24h", o3 + 10).put("o3_8h", o3 - 3).put("o3_8h_24h", o3 + 5)
                    .put("pm10", pm10).put("pm10_24h", pm10 - 4)
                    .put("pm2_5", pm25).put("pm2_5_24h", pm25 - 3)
                    .put("primary_pollutant", aqi > 50 ? "细颗粒物(PM2.5)" : "")
                    .put("quality", quality(aqi))
                    .put("so2", so2).put("so2_24h", so2)
                    .put("time_point", timePoint));
        }
        return list.toString();
    }

    private static String quality(int aqi) {
        return aqi <= 50 ? "优" : aqi <= 100 ? "良好" : aqi <= 150 ? "轻度污染" : aqi <= 200 ? "中度污染"
                : aqi <= 300 ? "重度污染" : "严重污染";
    }

    /** Seasonal mean of the day: coldest mid-January, warmest mid-July. */
    private static double seasonal(Station s, Calendar day) {
        int doy = day.get(Calendar.DAY_OF_YEAR);
        return s.tempMean - s.tempAmplitude * Math.cos(2 * Math.PI * (doy - 15) / 365.0);
    }

    private static int dayHigh(Station s, Calendar day) {
        return (int) Math.round(seasonal(s, day) + 4 + pick(s.areaId + "h", day, 3));
    }

    private static int dayLow(Station s, Calendar day) {
        return (int) Math.round(seasonal(s, day) - 5 - pick(s.areaId + "l", day, 3));
    }

    private static int sky(Station s, Calendar day, boolean night) {
        return pick(s.areaId + (night ? "n" : "d"), day, SKY.length);
    }

    private static int aqi(Station s, Calendar now) {
        return Math.max(10, s.aqiBase - 20 + pick(s.aqiArea + now.get(Calendar.HOUR_OF_DAY), now, 41));
    }

    /** A number in [0, n) fixed for the key and the day. */
    private static int pick(String key, Calendar day, int n) {
        return Math.floorMod((key + format("yyyyMMdd", day)).hashCode() * 31 + 7, n);
    }

    private static String format(String pattern, Calendar c) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(c.getTimeZone());
        return f.format(c.getTime());
    }
}

/*
 * Fetches current conditions, the daily forecast and the life indexes for one CityRecord, using
 * three HTTP GETs in that order on the worker thread. Each reply is parsed into one shared
 * WeatherData. Each URL is built from the base address, a path, the record's areaId and a static
 * key. A null reply, an IO error or a parse failure ends the task at once with a single
 * NETWORK_ERROR callback. Only when all three replies parse does the callback receive the filled
 * WeatherData.
 */
package com.draroren.weather.provider;

import android.util.Log;

import com.draroren.data.ErrorType;
import com.draroren.data.WeatherCallback;
import com.draroren.data.WeatherTask;
import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.LifeIndexes;
import com.draroren.data.weather.WeatherData;
import com.draroren.data.weather.WeatherForecast;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONException;

/**
 * 天气获取任务
 * <p>
 * 该类扩展自{@link WeatherTask}，可提交到多线程中实现天气异步获取。
 * 天气获取时，使用{@link WeatherTask#city}对象的地区ID
 * <p>
 * 天气根据接口访问路径分为实时天气路径，天气预报路径及生活指数路径，
 * 必须全部获取到才会成功执行 {@link WeatherCallback#onResult(com.draroren.data.weather.CityInfo2, WeatherData)}
 * 回调。否则都会返回 {@link WeatherCallback#onResult(com.draroren.data.weather.CityInfo2, ErrorType)}
 * <p>
 * 获取数据一旦成功，将封装到 {@link com.draroren.data.weather.WeatherData} 对象
 */
public class WeatherFetchTask extends WeatherTask {
    /**
     * These keys are static, so every task shares them. They must be assigned before a task runs,
     * because an unset key is appended to the URL as the text null.
     */
    public static String forecastKey;
    public static String nowKey;
    public static String indexKey;
    private static String nowPath = "now";
    private static String indexPath = "index";
    private static String forecastPath = "daily/forecast";
    /**
     * The base ends with "/", and each path is appended without a leading slash. The system
     * property weather.api.url, when set, takes its place.
     */
    private static String serverUrl = "http://203.0.113.10/cp/api/weather/";
    /**
     * A new parser is created for each task, so concurrent tasks never share one.
     */
    private WeatherJsonParser parser;
    private SimpleDateFormat format;

    public WeatherFetchTask(CityRecord city, WeatherCallback callback) {
        super(city, callback);
        parser = new WeatherJsonParser();
        format = new SimpleDateFormat("yyyyMMddhhmmss");
    }

    /***
     * 打开指定的URL链接
     *
     * @param strUrl URL链接
     * @return 响应内容，响应码不为200时返回null
     * @throws IOException IO异常
     */
    public static String httpGet(String strUrl) throws IOException {
        // Returns null for any status other than 200, and callers treat null as a network failure.
        // Connection and read problems propagate as IOException.
        String json = null;
        URL url = new URL(strUrl);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        try {
            conn.setRequestMethod("GET");
            // Asks for an uncompressed body so that the stream can be read as plain bytes.
            conn.setRequestProperty("Accept-Encoding", "identity");
            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {

                InputStream is = conn.getInputStream();
                try {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    byte[] buffer = new byte[128];
                    int len = 0;
                    // With a 128-byte buffer, read returns either -1 or at least one byte, so the
                    // > 0 test ends the loop exactly at end of stream.
                    while ((len = is.read(buffer)) > 0) {

                        baos.write(buffer, 0, len);
                    }
                    // Decodes the collected bytes as UTF-8, whatever charset the response
                    // declares.
                    json = baos.toString("utf-8");
                    baos.close();
                } finally {
                    is.close();
                }
            }
        } finally {
            // disconnect runs even when reading throws, so the connection is released on every
            // path.
            conn.disconnect();
        }
        return json;
    }

    /**
     * 根据指令拼接完整的请求链接
     *
     * @param areaId 地区ID,用来指定天气查找的地区
     * @param path   天气命令
     * @param key    天气查找密钥
     * @return 完整的链接
     */
    private String concatUrlByPath(String areaId, String path, String key) {
        StringBuilder sb = new StringBuilder();
        // When the system property is set, it replaces serverUrl and must also end with /. For
        // area 101010100, path now and key abc, the result is the base followed by
        // now?area=101010100&key=abc. Neither value is URL-encoded.
        sb.append(System.getProperty("weather.api.url", serverUrl));
        sb.append(path);
        sb.append("?area=");
        sb.append(areaId);
        sb.append("&key=");
        sb.append(key);

        return sb.toString();
    }

    /***
     * 获取实时天气
     *
     * @return 实时天气JSON字串
     * @throws IOException IO异常
     */
    private String requestNow() throws IOException {
        // 创建所使用的HTTP GET方法以及参数赋值
        String weatherUrl = concatUrlByPath(((CityRecord) city).getAreaId(), nowPath, nowKey);
        // 发送HTTP请求，返回HTTP响应结果
        return httpGet(weatherUrl);
    }

    /**
     * 获取天气预报
     *
     * @return 天气预报JSON字串
     * @throws IOException IO异常
     */
    private String requestForecast() throws IOException {
        // Same construction as requestNow, with the forecast path and forecastKey.
        String forecastUrl = concatUrlByPath(((CityRecord) city).getAreaId(), forecastPath, forecastKey);
        // 发送HTTP请求，返回HTTP响应结果
        return httpGet(forecastUrl);
    }

    /**
     * 获取生活指数
     *
     * @return 生活指数JSON字串
     * @throws IOException IO异常
     */
    private String requestIndexes() throws IOException {
        String indexUrl = concatUrlByPath(((CityRecord) city).getAreaId(), indexPath, indexKey);
        // 发送HTTP请求，返回HTTP响应结果
        return httpGet(indexUrl);
    }

    /**
     * 实现天气的获取操作，由{@link #run()}调用
     */
    @Override
    protected void fetchWeather() {
        try {
            // Each part is created empty because the parser fills existing objects instead of
            // creating them. The city is passed in so that the parser can compare areaIds.
            WeatherData weatherData = new WeatherData(city);
            weatherData.setCurrent(new CurrentWeather());
            weatherData.setForecast(new WeatherForecast());
            weatherData.setIndexes(new LifeIndexes());
            // The requests run one after another. The forecast request starts only after the
            // current-conditions reply has parsed, and the index request only after the forecast.
            String ret = this.requestNow();
            if (ret == null) {
                notifyResult(city, ErrorType.NETWORK_ERROR);
                return;
            }
            // dataType 0 fills current conditions, 1 the forecast and 2 the indexes. A rejected
            // reply throws JSONException, which goes to the catch below.
            parser.parse(weatherData, ret, 0);
            // 发送HTTP请求，返回HTTP响应结果
            ret = this.requestForecast();
            if (ret == null) {
                notifyResult(city, ErrorType.NETWORK_ERROR);
                return;
            }
            parser.parse(weatherData, ret, 1);
            // 发送HTTP请求，返回HTTP响应结果
            ret = this.requestIndexes();
            if (ret == null) {
                notifyResult(city, ErrorType.NETWORK_ERROR);
                return;
            }
            parser.parse(weatherData, ret, 2);
            // The success callback fires only after all three replies have parsed into
            // weatherData.
            notifyResult(city, weatherData);
        } catch (ClientProtocolException e) {
            // ClientProtocolException is a subclass of IOException, so it has to be caught before
            // the IOException clause. Every caught failure, including JSON parsing, reports
            // NETWORK_ERROR.
            Log.d("TspWeatherTask", "ClientProtocolException =" + e);
            notifyResult(city, ErrorType.NETWORK_ERROR);
        } catch (IOException e) {
            Log.d("TspWeatherTask", "IOException =" + e);
            notifyResult(city, ErrorType.NETWORK_ERROR);
        } catch (JSONException e) {
            Log.d("TspWeatherTask", "JSONException =" + e);
            notifyResult(city, ErrorType.NETWORK_ERROR);
        }
    }

}

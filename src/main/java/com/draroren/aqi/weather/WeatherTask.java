/*
 * Runs one HTTP request chosen by taskType on a worker thread. It downloads JSON with an HTTP GET,
 * passes it to WeatherParser, and the parser calls back into the notify methods. Each notify
 * method forwards the outcome to the WeatherListener and then tells the optional
 * WeatherTaskCallback that the task for this city has finished. The static apiKey is shared by all
 * tasks and must be set before per-city AQI requests run.
 */
package com.draroren.aqi.weather;

import android.util.Log;

import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

public class WeatherTask implements Runnable {
    /**
     * Shared by every task and appended to each per-city AQI URL. If it is unassigned, the URL
     * carries the text "null".
     */
    public static String apiKey;
    private CityInfo city;
    private WeatherListener callback;
    /**
     * Optional owner told when the task ends; WeatherTaskManager.submit sets it before execution.
     */
    private WeatherTaskCallback listener;
    private WeatherParser parser;
    private List<CityInfo> cities;
    /**
     * Selects the request in run: 1 is per-city AQI, 2 is the city list and 4 is the ranking.
     * Values without a case fall back to per-city AQI.
     */
    private int taskType = 1;

    public WeatherTask(CityInfo city, WeatherListener callback, int taskType) {
        this.city = city;
        this.callback = callback;
        this.taskType = taskType;
        parser = new WeatherParser();
    }


    /**
     * Success reaches the listener through the parser's notifyAqi call. A null body or any
     * exception, including JSON and number-parsing failures, is reported as NETWORK_ERROR with
     * code 1.
     */
    private void fetchAqiForCity() {
        CityAirQuality cityAqi = new CityAirQuality(city);

        try {
            String aqiData = fetchAqi(city);
            if (aqiData == null) {
                notifyError(city, ErrorType.NETWORK_ERROR, 1);
            } else {
                parser.parseAqiResponse(cityAqi, aqiData, this, city);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(city, ErrorType.NETWORK_ERROR, 1);
        }
    }

    /**
     * Same flow as the per-city request, but every failure is reported with code 2.
     */
    private void fetchRanking() {
        try {
            String resp = fetchRankingJson();
            if (resp == null) {
                notifyError(city, ErrorType.NETWORK_ERROR, 2);
            } else
            {
                CityAirQuality ranking = new CityAirQuality(city);
                parser.parseRankingResponse(ranking, resp,this, city);
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(city, ErrorType.NETWORK_ERROR, 2);
        }
    }

    public String fetchAqi(CityInfo city) {
        // The base can be overridden through the aqi.api.url system property, and the city's
        // toString() value becomes the area parameter.
        String url = System.getProperty("aqi.api.url", "http://203.0.113.1/cp/api/weather/") + "air" + "?area=" + city.toString() + "&key=" + apiKey;
        return download(url);
    }

    /**
     * Returns the body with lines joined without separators, or null when the status is not 200 or
     * there is no entity. Failures are rethrown unchanged through sneakyThrow, so a checked
     * IOException reaches the callers' catch blocks even without a throws clause. A new client is
     * created for each call, and its connection manager is shut down in finally.
     */
    public String download(String url) {
        String ret = null;
        HttpClient client = null;
        try {
            HttpGet query = new HttpGet(url);
            client = new DefaultHttpClient();
            HttpResponse response = client.execute(query);
            if (response.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                HttpEntity entity = response.getEntity();
                BufferedReader reader = null;
                if (entity != null) {
                    reader = new BufferedReader(new InputStreamReader(
                            entity.getContent()));
                    StringBuffer result = new StringBuffer();
                    String line = reader.readLine();
                    while (line != null) {
                        Log.i("data", "aqiData=" + line);
                        result.append(line);
                        line = reader.readLine();
                    }
                    ret = result.toString();
                    reader.close();
                }
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        } finally {
            if (client != null) {
                client.getConnectionManager().shutdown();
            }
        }
        return ret;
    }

    public List<CityInfo> getCities() {
        return cities;
    }

    public void setListener(WeatherTaskCallback listener) {
        this.listener = listener;
    }


    /**
     * Each notify method calls the listener first and onTaskFinished second. The manager therefore
     * still counts the city as running during the listener callback, and resubmitting that city
     * from inside the callback is ignored.
     */
    protected void notifyError(CityInfo city, ErrorType error, int what) {
        callback.onError(city, error, what);
        if (listener != null) {
            listener.onTaskFinished(city);
        }
    }

    protected void notifyAqi(CityInfo city, CityAirQuality aqi) {
        callback.onAqi(city, aqi);
        if (listener != null) {
            listener.onTaskFinished(city);
        }
    }

    protected void notifyAqiList(CityInfo city, List<CityAirQuality> aqiList) {
        callback.onAqiList(city, aqiList);
        if (listener != null) {
            listener.onTaskFinished(city);
        }
    }

    public void setCities(List<CityInfo> cities) {
        this.cities = cities;
    }

    public CityInfo getCity() {
        return city;
    }

    public void fetchCityList() {
        try {
            // On success this skips the notify methods but still calls onTaskFinished after
            // onCitiesLoaded. Failures are reported with code 3.
            String url = System.getProperty("pm25.api.url", "http://www.pm25.in/api/") + "querys.json?token=YOUR_PM25_TOKEN";
            String resp = download(url);
            if (resp == null) {
                notifyError(city, ErrorType.NETWORK_ERROR, 3);
            } else {
                setCities(parser.parseCityList(resp));
                callback.onCitiesLoaded(getCities());
                if (listener != null) {
                    listener.onTaskFinished(city);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            notifyError(city, ErrorType.NETWORK_ERROR, 3);
        }
    }


    /**
     * Uses the same pm25.api.url base as the city-list request.
     */
    public String fetchRankingJson() {
        String url = System.getProperty("pm25.api.url", "http://www.pm25.in/api/") + "querys/aqi_ranking.json?token=YOUR_PM25_TOKEN";
        return download(url);
    }

    @Override
    public void run() {
        switch (taskType) {
            case 1:
                fetchAqiForCity();
                break;
            case 2:
                fetchCityList();
                break;
            case 3:
                break;
            case 4:
                fetchRanking();
                break;
            default:
                fetchAqiForCity();
                break;
        }
    }

    // Rethrows any throwable unchanged without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

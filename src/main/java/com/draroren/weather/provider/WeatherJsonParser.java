/*
 * Validates one weather API reply and copies its fields into the matching part of a WeatherData.
 * parse reads the envelope, checks that it belongs to the requested city and signals success, then
 * passes the datas object to one of three fillers chosen by dataType. The fillers write into
 * objects already held by the WeatherData. Every value is read with getString, so a missing key
 * throws JSONException.
 */
package com.draroren.weather.provider;

import com.draroren.data.weather.CurrentWeather;
import com.draroren.data.weather.DailyForecast;
import com.draroren.data.weather.LifeIndex;
import com.draroren.data.weather.LifeIndexes;
import com.draroren.data.weather.WeatherData;
import com.draroren.data.weather.WeatherForecast;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/***
 * 天气数据解析类<p/> 本类可根据天气数据类型，自动解析json数据
 */
public class WeatherJsonParser {


    /***
     * 解析Json数据
     *
     * @param weatherData 存放解析后的天气数据
     * @param strJson     json数据
     * @param dataType    数据类型，0为实时天气，1为天气预报，2为生活指数
     * @throws JSONException json数据格式不合法
     */
    public void parse(WeatherData weatherData, String strJson, int dataType)
            throws JSONException {
        // Every response must carry code, msg, datas, datas.area.areaId and datas.createTime. A
        // missing key throws JSONException before dataType is looked at.
        JSONObject jsonObj = new JSONObject(strJson);
        String code = jsonObj.getString("code");
        String msg = jsonObj.getString("msg");
        JSONObject datasJson = jsonObj.getJSONObject("datas");
        JSONObject areaJson = datasJson.getJSONObject("area");
        String areaId = areaJson.getString("areaId");
        String createTime = datasJson.getString("createTime");
        // A response is accepted only when its areaId equals the requested CityRecord's, code is
        // the string "1", and msg is "success" in any letter case. The stored city must be a
        // CityRecord, or the cast throws ClassCastException.
        if (areaId.equals(((CityRecord) weatherData.getCity()).getAreaId()) &&
                code.equals("1") && msg.equalsIgnoreCase("success")) {
            // A dataType other than 0, 1 or 2 passes the checks but stores nothing.
            switch (dataType) {
                case 0:
                    parseCurrent(weatherData, datasJson, createTime);
                    break;
                case 1:
                    parseForecast(weatherData, datasJson, createTime);
                    break;
                case 2:
                    parseIndexes(weatherData, datasJson, createTime);
                    break;
            }
        } else {
            // Throwing a JSONException with an empty message lets WeatherFetchTask handle a wrong
            // city, a code other than "1" or a failed msg the same way it handles malformed JSON.
            throw new JSONException("");
        }
    }

    /***
     * 解析默认的实时天气数据
     *
     * @param weatherData 存放解析后的天气数据
     * @param jsonObject  json 对象
     * @param createTime  生成时间
     * @throws JSONException json数据格式不合法
     */
    public void parseCurrent(WeatherData weatherData, JSONObject jsonObject, String createTime)
            throws JSONException {
        // 解析json数据
        CurrentWeather currentWeather = weatherData.getCurrentData();
        // Fields are read directly from the datas object. createTime is not stored for current
        // conditions; the reply's own updateTime is kept instead.
        String text = jsonObject.getString("weather");
        String temperature = jsonObject.getString("temp");
        String pub = jsonObject.getString("updateTime");
        String windDirection = jsonObject.getString("windDirection");
        String windScale = jsonObject.getString("windScale");
        String windSpeed = jsonObject.getString("windSpeed");
        String humidity = jsonObject.getString("humidity");
        String visibility = jsonObject.getString("visibility");
        String pressure = jsonObject.getString("pressure");
        // 将解析出来的数据存放到实体CurrentWeather中
        currentWeather.setWeather(text);
        currentWeather.setTemp(temperature);
        currentWeather.setUpdateTime(pub);
        currentWeather.setWindDirection(windDirection);
        currentWeather.setWindScale(windScale);
        currentWeather.setWindSpeed(windSpeed);
        currentWeather.setHumidity(humidity);
        currentWeather.setVisibility(visibility);
        currentWeather.setPressure(pressure);

    }

    //生活指数
    public void parseIndexes(WeatherData weatherData, JSONObject indexObject, String createTime)
            throws JSONException {
        // 解析json数据
        LifeIndexes lifeIndexes = weatherData.getIndexes();
        // The release time is replaced, and entries already in the map are kept unless a new entry
        // has the same code.
        lifeIndexes.setReleaseTime(createTime);
        // An empty indexes array adds nothing, but the release time has already been updated.
        JSONArray lifeIndexArray = indexObject.getJSONArray("indexes");
        int count = lifeIndexArray.length();
        JSONObject jsonTmpObject = null;
        for (int i = 0; i < count; i++) {
            jsonTmpObject = lifeIndexArray.getJSONObject(i);
            LifeIndex item = new LifeIndex();

            // A missing key in any element throws partway through, leaving the entries from
            // earlier elements already stored.
            String title = jsonTmpObject.getString("name");
            String code = jsonTmpObject.getString("sn");
            String index = jsonTmpObject.getString("value");
            String tips = jsonTmpObject.getString("desc");
            // 将解析出来的数据存放到实体LifeIndex中
            item.setNameCn(title);
            // nameEn receives the sn code, which is also the key used for the map below.
            item.setNameEn(code);
            item.setValue(index);
            item.setDesc(tips);
            //以指数代码为键保存
            lifeIndexes.putIndex(code, item);
        }
    }

    // 解析默认的预测数据
    public void parseForecast(WeatherData weatherData, JSONObject forecastObject, String createTime)
            throws JSONException {
        // 解析json数据
        WeatherForecast weatherForecast = weatherData.getForecast();
        // The release time is replaced before the array is read, even if parsing later throws.
        weatherForecast.setReleaseTime(createTime);
        JSONArray dayForecastArray = forecastObject.getJSONArray("forecasts");

        int count = dayForecastArray.length();
        JSONObject jsonTmpObject = null;
        // Inserting element i at index i into an empty WeatherForecast appends, so the list
        // follows the array order. Parsing into an object that already holds days places the new
        // days in front of the old ones.
        for (int i = 0; i < count; i++) {
            DailyForecast dayForecast = new DailyForecast();
            jsonTmpObject = dayForecastArray.getJSONObject(i);
            // A missing key throws JSONException before this day is added, but the days before it
            // are already in the list.
            String date = jsonTmpObject.getString("date");
            String week = jsonTmpObject.getString("week");
            String describeDay = jsonTmpObject.getString("textD");
            String describeNight = jsonTmpObject.getString("textN");
            // codeD and codeN go into the En fields, not the textD and textN descriptions.
            String describeDay_en = jsonTmpObject.getString("codeD");
            String describeNight_en = jsonTmpObject.getString("codeN");

            String tempDay = jsonTmpObject.getString("tempD");
            String tempNight = jsonTmpObject.getString("tempN");
            String wind = jsonTmpObject.getString("wind");

            // 将解析出来的数据存放到实体DailyForecast中
            dayForecast.setDatatime(date);
            dayForecast.setWeek(week);

            dayForecast.setDescribeDay(describeDay);
            dayForecast.setDescribeNight(describeNight);
            dayForecast.setDescribeDayEn(describeDay_en);
            dayForecast.setDescribeNightEn(describeNight_en);

            dayForecast.setTempDay(tempDay);
            dayForecast.setTempNight(tempNight);
            dayForecast.setWind(wind);

            //按顺序添加每日数据
            weatherForecast.addForecast(i, dayForecast);
        }
    }
}

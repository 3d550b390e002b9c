/*
 * Turns JSON response bodies into city lists and air-quality records, and reports results through
 * the calling WeatherTask's notify methods instead of returning them. The per-city AQI format
 * sends pollutant values as strings with units, which are cut down to integers. The ranking format
 * is either a JSON array of numeric records or an object holding an error message, which is mapped
 * to an ErrorType. A missing key or malformed JSON throws JSONException, which the calling task
 * catches.
 */
package com.draroren.aqi.weather;

import android.util.Log;

import com.draroren.aqi.entity.AirQualityRecord;
import com.draroren.aqi.entity.CityAirQuality;
import com.draroren.aqi.entity.CityInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WeatherParser {

    /**
     * Reads the integer before the first occurrence of unit, so "35μg/m³" gives 35. If unit is
     * absent, indexOf returns -1 and substring throws; a non-integer prefix such as "35.5" makes
     * parseInt throw.
     */
    private int parseLeadingInt(String origin, String unit) {
        int unitIndex = origin.indexOf(unit);
        String number = origin.substring(0, unitIndex);
        return Integer.parseInt(number);
    }

    /**
     * Expects an object whose "cities" array holds plain name strings. Each string becomes a
     * CityInfo with only its name set, in array order, and an empty array yields an empty list.
     */
    public List<CityInfo> parseCityList(String resp) throws JSONException {
        JSONObject objResp = new JSONObject(resp);
        List<CityInfo> results = new ArrayList<>();
        JSONArray cityArray = objResp.getJSONArray("cities");
        for (int i = 0; i < cityArray.length(); i++) {
            CityInfo city = new CityInfo();
            city.setCityName(cityArray.getString(i));
            results.add(city);
        }
        return results;
    }

    /**
     * Fills aqi with exactly one record and reports it with caller.notifyAqi, or reports
     * DATA_ERROR with code 1. Because every key is read before the check, a missing key throws
     * before either callback runs.
     */
    public void parseAqiResponse(CityAirQuality aqi, String resp, WeatherTask caller, CityInfo city) throws JSONException {
        JSONObject json = new JSONObject(resp);
        String code = json.getString("code");
        String msg = json.getString("msg");
        JSONObject datas = json.getJSONObject("datas");
        JSONObject area = datas.getJSONObject("area");
        String cityname = area.getString("name");
        String createtime = datas.getString("createTime");
        // The returned area name must match the requested city ignoring case, code must be the
        // string "1", and msg must be "success" in any letter case.
        if (cityname.equalsIgnoreCase(city.getCityName()) && code.equals("1") && msg.equalsIgnoreCase("success")) {
            List<AirQualityRecord> records = new ArrayList<AirQualityRecord>();
            AirQualityRecord record = new AirQualityRecord();
            record.setAqi(datas.getInt("aqi"));
            record.setNo2(parseLeadingInt(datas.getString("no2"), "μg/m³"));
            record.setO3(parseLeadingInt(datas.getString("o3"), "μg/m³"));
            record.setPm10(parseLeadingInt(datas.getString("pm10"), "μg/m³"));
            record.setPm2_5(parseLeadingInt(datas.getString("pm25"), "μg/m³"));
            record.setQuality(datas.getString("quality"));
            record.setSo2(parseLeadingInt(datas.getString("so2"), "μg/m³"));
            record.setTimePoint(createtime);
            // Position name is the literal text "null", not a null reference.
            record.setPositionName("null");
            record.setArea(city.toString());
            records.add(record);
            aqi.setRecords(records);
            caller.notifyAqi(city, aqi);
        } else {
            caller.notifyError(city, ErrorType.DATA_ERROR, 1);
        }

    }
    
    /**
     * A body starting with "[" is read as the ranking array and sent through notifyAqiList. Any
     * other body must be an object with an "error" string, which is reported through notifyError
     * with code 2.
     */
    public void parseRankingResponse(CityAirQuality ranking, String resp, WeatherTask caller, CityInfo city) throws JSONException {
        String error = "";
        
        if(resp.startsWith("[")){
            // Taken once, so every entry of this batch carries the same query time.
            String timeQuery = System.currentTimeMillis()+"";
            List<CityAirQuality> results = new ArrayList<>();
            JSONObject obj = null;
            JSONArray array = new JSONArray(resp);
            for(int i = 0; i < array.length(); i++){
                obj = (JSONObject)array.get(i);
                AirQualityRecord record = new AirQualityRecord();
                record.setAqi(obj.getInt("aqi"));
                record.setArea(obj.getString("area"));
                record.setCo(obj.getDouble("co"));
                record.setCo24h(obj.getDouble("co_24h"));
                record.setNo2(obj.getInt("no2"));
                record.setNo2_24h(obj.getInt("no2_24h"));
                record.setO3(obj.getInt("o3"));
                record.setO3_24h(obj.getInt("o3_24h"));
                record.setO3_8h(obj.getInt("o3_8h"));
                record.setO3_8h_24h(obj.getInt("o3_8h_24h"));
                record.setPm10(obj.getInt("pm10"));
                record.setPm10_24h(obj.getInt("pm10_24h"));
                record.setPm2_5(obj.getInt("pm2_5"));
                record.setPm2_5_24h(obj.getInt("pm2_5_24h"));
                record.setPrimaryPollutant(obj.getString("primary_pollutant"));
                record.setQuality(obj.getString("quality"));
                record.setSo2(obj.getInt("so2"));
                record.setSo2_24h(obj.getInt("so2_24h"));
                record.setTimePoint(obj.getString("time_point"));
                // Rank is the 1-based array position, so the response order sets it: the third
                // element gets reserved 3 and ranking 3.
                record.setReserved(i+1);
                record.setStationCode("null");
                record.setPositionName("null");
                
                // Each entry gets its own CityInfo, named from its area field, and a one-record
                // CityAirQuality. The requested city is only passed on to the listener.
                CityInfo info = new CityInfo();
                info.setCityName(record.getArea());
                
                CityAirQuality quality = new CityAirQuality();
                quality.setCityInfo(info);
                List<AirQualityRecord> records = new ArrayList<AirQualityRecord>();
                records.add(record);
                quality.setRecords(records);
                quality.setRanking(i+1);
                quality.setTimeQuery(timeQuery);
                results.add(quality);
            }
            
            caller.notifyAqiList(city, results);
        }else{
            JSONObject obj = new JSONObject(resp);
            error = obj.getString("error");
            Log.i("jsonError", obj.getString("error"));
            // Messages are matched by substring in this order, and the first match decides the
            // ErrorType. Text that matches none of them becomes DATA_ERROR.
            if (error.contains("参数不能为空")) {
                caller.notifyError(city, ErrorType.PARA_ERROR, 2);
            } else if(error.contains("该城市还未有PM2.5数据")){
                caller.notifyError(city, ErrorType.CITY_ERROR, 2);
            }else if(error.contains("Sorry，您这个小时内的API请求次数用完了，休息一下吧！")){
                caller.notifyError(city, ErrorType.COUNT_ERROR, 2);
            }else if(error.contains("You need to sign in or sign up before continuing.")){
                caller.notifyError(city, ErrorType.TOKEN_ERROR, 2);
            }else{
                caller.notifyError(city, ErrorType.DATA_ERROR, 2);
            }
        }
    }
}

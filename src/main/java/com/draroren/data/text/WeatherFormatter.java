/*
 * Converts weather description text into display values: a description into an icon drawable, and
 * temperature and date strings into formatted text. Three lookup tables are filled once in the
 * static initializer and are not written anywhere else in the class. getWeatherIcon maps a
 * description through weatherCodes to a numeric code, then maps that code to a DrawableIds
 * resource. Unknown input falls back to a not-available icon. The string helpers hold no state.
 */
package com.draroren.data.text;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.velmevex.cmfb.weather.DrawableIds;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class WeatherFormatter {
	/**
	 * Keys are the digit strings "0" to "9"; values are wind direction names.
	 */
	private static final Map<String, String> windDirectionNames;
	/**
	 * Same "0" to "9" keys, mapped to wind force range labels.
	 */
	private static final Map<String, String> windScaleNames;
	/**
	 * Maps a weather description, matched as the exact whole string, to a two-digit code; codes
	 * run 00 to 40 plus 53 and 99.
	 */
	private static final Map<String, String> weatherCodes;

	static {
		// init wind directions
		windDirectionNames = new HashMap<String, String>();
		windDirectionNames.put("0", "无持续风向");
		windDirectionNames.put("1", "东北风");
		windDirectionNames.put("2", "东风");
		windDirectionNames.put("3", "东南风");
		windDirectionNames.put("4", "南风");
		windDirectionNames.put("5", "西南风");
		windDirectionNames.put("6", "西风");
		windDirectionNames.put("7", "西北风");
		windDirectionNames.put("8", "北风");
		windDirectionNames.put("9", "旋转风");

		// init wind scales
		windScaleNames = new HashMap<String, String>();
		windScaleNames.put("0", "微风");
		windScaleNames.put("1", "3-4级");
		windScaleNames.put("2", "4-5级");
		windScaleNames.put("3", "5-6级");
		windScaleNames.put("4", "6-7级");
		windScaleNames.put("5", "7-8级");
		windScaleNames.put("6", "8-9级");
		windScaleNames.put("7", "9-10级");
		windScaleNames.put("8", "10-11级");
		windScaleNames.put("9", "11-12级");

		// init weather codes
		weatherCodes = new HashMap<String, String>();
		weatherCodes.put("晴", "00");
		weatherCodes.put("多云", "01");
		weatherCodes.put("阴", "02");
		weatherCodes.put("阵雨", "03");
		weatherCodes.put("雷阵雨", "04");
		weatherCodes.put("雷阵雨伴有冰雹", "05");
		weatherCodes.put("雨夹雪", "06");
		weatherCodes.put("小雨", "07");
		weatherCodes.put("中雨", "08");
		weatherCodes.put("大雨", "09");
		weatherCodes.put("暴雨", "10");
		weatherCodes.put("大暴雨", "11");
		weatherCodes.put("特大暴雨", "12");
		weatherCodes.put("阵雪", "13");
		weatherCodes.put("小雪", "14");
		weatherCodes.put("中雪", "15");
		weatherCodes.put("大雪", "16");
		weatherCodes.put("暴雪", "17");
		weatherCodes.put("雾", "18");
		weatherCodes.put("冻雨", "19");
		weatherCodes.put("沙尘暴", "20");
		weatherCodes.put("小到中雨", "21");
		weatherCodes.put("中到大雨", "22");
		weatherCodes.put("大到暴雨", "23");
		weatherCodes.put("暴雨到大暴雨", "24");
		weatherCodes.put("大暴雨到特大暴雨", "25");
		weatherCodes.put("小到中雪", "26");
		weatherCodes.put("中到大雪", "27");
		weatherCodes.put("大到暴雪", "28");
		weatherCodes.put("浮尘", "29");
		weatherCodes.put("扬沙", "30");
		weatherCodes.put("强沙尘暴", "31");
		weatherCodes.put("霾", "53");
		weatherCodes.put("未知", "99");
		weatherCodes.put("晴间多云", "32");
		weatherCodes.put("无风", "33");
		weatherCodes.put("风", "34");
		weatherCodes.put("大风", "35");
		weatherCodes.put("飓风", "36");
		weatherCodes.put("龙卷风", "37");
		weatherCodes.put("热带风暴", "38");
		weatherCodes.put("热", "39");
		weatherCodes.put("冷", "40");

	}

	/**
	 * Returns a drawable for a description: for example, "多云" gives "01", which is parsed to 1, so
	 * w01 is loaded. A null or unlisted description is not a key, so it becomes 99 and falls to
	 * the default icon.
	 */
	public static Drawable getWeatherIcon(String weatherType, Context context) {
		Drawable weatherIcon = null;

		int weatherTypeNum;
		if (weatherCodes.containsKey(weatherType)) {
			// parseInt drops the leading zero ("07" becomes 7), and every table value is all
			// digits, so this cannot throw.
			weatherTypeNum = Integer.parseInt(weatherCodes.get(weatherType));
		} else {
			// 99 has no case below, so it lands in default and loads weather_img_na.
			weatherTypeNum = 99;
		}

		switch (weatherTypeNum) {
		case 0:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w00);
			break;
		case 1:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w01);
			break;
		case 2:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w02);
			break;
		case 3:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w03);
			break;
		case 4:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w04);
			break;
		case 5:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w05);
			break;
		case 6:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w06);
			break;
		case 7:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w07);
			break;
		case 8:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w08);
			break;
		case 9:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w09);
			break;
		case 10:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w10);
			break;
		case 11:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w11);
			break;
		case 12:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w12);
			break;
		case 13:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w13);
			break;
		case 14:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w14);
			break;
		case 15:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w15);
			break;
		case 16:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w16);
			break;
		case 17:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w17);
			break;
		case 18:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w18);
			break;
		case 19:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w19);
			break;
		case 20:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w20);
			break;
		// Codes 21 to 25 are rain ranges and reuse the icon of their heavier end: 21 ("小到中雨")
		// shows w08, the icon of code 08 ("中雨").
		case 21:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w08);
			break;
		case 22:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w09);
			break;
		case 23:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w10);
			break;
		case 24:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w11);
			break;
		case 25:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w12);
			break;
		// Snow ranges 26 to 28 likewise reuse the heavier end's icon: 26 shows w15, 27 shows w16
		// and 28 shows w17.
		case 26:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w15);
			break;
		case 27:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w16);
			break;
		case 28:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w17);
			break;
		case 29:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w29);
			break;
		case 30:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w30);
			break;
		case 31:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w31);
			break;
		case 32:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w32);
			break;
		case 33:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w33);
			break;
		case 34:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w34);
			break;
		case 35:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w35);
			break;
		case 36:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w36);
			break;
		case 37:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w37);
			break;
		case 38:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w38);
			break;
		case 39:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w39);
			break;
		case 40:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w40);
			break;
		// Haze is 53, so codes 41 to 52 never reach this switch.
		case 53:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.w53);
			break;
		// Covers 99, the code for both "未知" and any description missing from the table.
		default:
			weatherIcon = context.getResources().getDrawable(
					DrawableIds.weather_img_na);
			break;
		}

		return weatherIcon;
	}


	/**
	 * Appends the degree sign to any string: "25" gives "25°"; a null argument gives "null°" by
	 * string concatenation.
	 */
	public static String addDegreeSymbol(String unit) {
		return unit + "°";
	}

	/**
	 * Note the order: the parent comes first, so ("B", "A") gives "A/B"; a null or empty subString
	 * returns parentString unchanged.
	 */
	public static String joinWithSlash( String subString, String parentString) {
		String res = parentString;
		if (! TextUtils.isEmpty(subString)){
			res += "/"+ subString;
		}
		return res;
	}

	/**
	 * Returns "" if any argument is null or the date does not match oldFormat. New formatters are
	 * built on each call, so no SimpleDateFormat instance is shared between threads.
	 */
	public static String reformatDate(String date, String oldFormat, String newFormat){
		// Stays "" unless parsing and formatting both succeed.
		String res ="";
		if (date != null && oldFormat != null && newFormat != null){
			// An invalid pattern throws IllegalArgumentException here, outside the try, so it
			// reaches the caller instead of yielding "".
			SimpleDateFormat matchDate = new SimpleDateFormat(oldFormat);
			SimpleDateFormat newDate = new SimpleDateFormat(newFormat);
			Date d = null;
			try {
				// A ParseException from a date that doesn't match oldFormat is caught below and
				// leaves res as "".
				d = matchDate.parse(date);
				res = newDate.format(d);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return res;
	}

	/**
	 * Keeps the text before the first "℃": "23℃" gives "23". Null or empty input gives "";
	 * non-empty input without "℃" makes indexOf return -1, and substring(0, -1) throws
	 * StringIndexOutOfBoundsException.
	 */
	public static String stripCelsius(String temp){
		String res = "";
		if (!TextUtils.isEmpty(temp)){
			res = temp.substring(0, temp.indexOf("℃"));
		}
		return res;
	}

	/**
	 * Puts end before start, each stripped and given a degree sign: ("18℃", "25℃") gives
	 * "25°/18°". An empty or null start gives just "25°", and an empty end yields a bare "°".
	 */
	public static String formatTemperatureRange(String start, String end){
		return TextUtils.isEmpty(start) ? stripCelsius(end)+"°" : stripCelsius(end)+"°"
				+ "/" +  stripCelsius(start)+"°";
	}
}

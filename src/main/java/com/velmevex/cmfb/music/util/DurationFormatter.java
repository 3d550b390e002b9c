/*
 * Turns time counts into clock-style text. formatTime builds the text by hand; formatDuration
 * fills a format string from resources using a static builder, formatter and argument array shared
 * by every call.
 */
package com.velmevex.cmfb.music.util;

import android.content.Context;

import com.velmevex.cmfb.music.StringIds;

import java.util.Formatter;
import java.util.Locale;

public class DurationFormatter {

	private static StringBuilder builder = new StringBuilder();
	private static Formatter formatter = new Formatter(builder,
			Locale.getDefault());
	private static final Object[] formatArgs = new Object[5];

	public static String formatTime(long timeMs) {
		int time = (int) Math.floor(timeMs / 1000);
		int hour = 0;
		StringBuilder sb = new StringBuilder();
		// For example, 3,725,000 ms gives 3725 s, that is 1 hour with 125 s left, then "02"
		// minutes padded because an hour is shown, then "05" seconds: "1:02:05". 45,000 ms gives
		// "0:45".
		if (time >= 3600) {
			hour = time / 3600;
			time = time - (hour * 3600);
			sb.append(hour);
			sb.append(":");
		}
		if (time >= 60) {
			int min = time / 60;
			time = time - (min * 60);
			if (min < 10 && hour != 0) {
				sb.append("0");
			}
			sb.append(min);
		} else {
			sb.append(hour != 0 ? "00" : "0");
		}
		sb.append(":");
		if (time < 10) {
			sb.append("0");
		}
		sb.append(time);
		return sb.toString();
	}

	public static String formatDuration(final Context context, long durationMs) {
		// The argument is used directly as seconds; values below 3600 pick the short format.
		long seconds = durationMs;
		int resource = seconds < 3600 ? StringIds.durationformatshort
				: StringIds.durationformatlong;
		String durationformat = context.getString(resource);

		// Clears the shared builder, since the formatter appends to it on every call.
		builder.setLength(0);

		final Object[] timeArgs = formatArgs;
		// For 3725 the arguments are 1 hour, 62 total minutes, 2 minutes within the hour, 3725
		// total seconds and 5 seconds within the minute.
		timeArgs[0] = seconds / 3600;
		timeArgs[1] = seconds / 60;
		timeArgs[2] = (seconds / 60) % 60;
		timeArgs[3] = seconds;
		timeArgs[4] = seconds % 60;

		return formatter.format(durationformat, timeArgs).toString();
	}

}

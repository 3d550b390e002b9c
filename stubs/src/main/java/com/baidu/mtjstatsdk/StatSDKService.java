// Stand-in for the Baidu MTJ statistics SDK: keeps the events it is given in memory (no statistics server exists
// here); a call without an app key or event id fails as the SDK does.
package com.baidu.mtjstatsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class StatSDKService {
    private static final List<String> events = new ArrayList<>();

    private static void check(String appKey) {
        if (appKey == null || appKey.isEmpty()) {
            throw new IllegalArgumentException("no app key");
        }
    }

    private static void checkEvent(String eventId) {
        if (eventId == null || eventId.isEmpty()) {
            throw new IllegalArgumentException("no event id");
        }
    }

    private static synchronized void record(String appKey, String entry) {
        check(appKey);
        events.add(entry);
    }

    public static void setAppChannel(Context context, String channel, boolean save, String appKey) {
        record(appKey, "channel:" + channel);
    }

    public static void setLogSenderDelayed(int seconds, String appKey) {
        record(appKey, "delay:" + seconds);
    }

    public static void setDebugOn(boolean on, String appKey) {
        record(appKey, "debug:" + on);
    }

    public static void setAppVersionName(String version, String appKey) {
        record(appKey, "version:" + version);
    }

    public static void onEvent(Context context, String eventId, String label, String appKey) {
        checkEvent(eventId);
        record(appKey, "event:" + eventId + ":" + label);
    }

    public static void onEventStart(Context context, String eventId, String label, String appKey) {
        checkEvent(eventId);
        record(appKey, "start:" + eventId + ":" + label);
    }

    public static void onEventEnd(Context context, String eventId, String label, String appKey) {
        checkEvent(eventId);
        record(appKey, "end:" + eventId + ":" + label);
    }

    public static void onEventDuration(Context context, String eventId, String label, int milliseconds, String appKey) {
        checkEvent(eventId);
        record(appKey, "duration:" + eventId + ":" + label + ":" + milliseconds);
    }

    /** The events recorded so far, oldest first. */
    public static synchronized List<String> getEvents() {
        return new ArrayList<>(events);
    }

    public static synchronized void clear() {
        events.clear();
    }
}

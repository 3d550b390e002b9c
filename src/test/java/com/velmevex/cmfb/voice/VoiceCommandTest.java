package com.velmevex.cmfb.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.a.a.a.a_2;
import cn.a.a.b.b_2;

/** Each spoken command reaches its target: a screen, a listener of another screen, or a player. */
@RunWith(RobolectricTestRunner.class)
public class VoiceCommandTest extends VoiceTestBase {

    @Test
    public void openAppOpensItsTileOnTheHomeScreen() {
        Intent opened = command("打开考拉FM", "app", "LAUNCH", "{\"name\":\"考拉FM\"}");
        assertEquals("com.velmevex.cmfb.kaola.HomeActivity", opened.getComponent().getClassName());
        assertEquals("为您打开考拉FM程序", lastSpoken());
    }

    @Test
    public void callAContactOpensTheSearchAndMissedCallsTheCallLog() {
        Intent call = command("打电话给张三", "telephone", "CALL", "{\"name\":\"张三\"}");
        assertEquals("com.velmevex.cmfb.contacts.SearchResultActivity", call.getComponent().getClassName());
        assertEquals("张三", call.getStringExtra("searchkey"));
        assertEquals("为您搜索张三的电话号码", lastSpoken());

        Intent missed = command("显示未接电话", "telephone", "VIEW", "{\"category\":\"MISSED\"}");
        assertEquals("com.velmevex.cmfb.contacts.CallRecordActivity", missed.getComponent().getClassName());
        assertEquals(8, missed.getIntExtra("mode", 0));
    }

    @Test
    public void pickAnItemTellsTheListOnce() throws Exception {
        final List<Integer> picked = new ArrayList<Integer>();
        voice.setItemSelectedListener(new IVRItemSelectedListener.Stub() {
            @Override
            public void onItemSelected(int index) {
                picked.add(index);
            }
        });
        command("第三个", "itemSelect", "SELECT", "{\"seq\":\"三\"}");
        command("第二个", "itemSelect", "SELECT", "{\"seq\":\"2\"}");
        assertEquals("[3]", picked.toString());
    }

    @Test
    public void routeOpensThePoiSearchAndCompanyTheNavigation() {
        Intent route = command("导航去天安门", "map", "ROUTE",
                "{\"startLoc\":{\"type\":\"LOC_POI\",\"poi\":\"CURRENT_POI\"},"
                        + "\"endLoc\":{\"type\":\"LOC_POI\",\"city\":\"北京\",\"poi\":\"天安门\"}}");
        assertEquals(Intent.ACTION_VIEW, route.getAction());
        assertEquals("voice://com.velmevex.cmfb/map/route", route.getDataString());
        Bundle end = route.getBundleExtra("endLoc");
        assertEquals("天安门", end.getString("poi"));
        assertEquals("北京", end.getString("city"));

        Intent company = command("我要去公司", "map", "POSITION", "{\"location\":{\"poi\":\"公司\"}}");
        assertEquals("com.velmevex.cmfb.navigation.NaviActivity", company.getComponent().getClassName());
        assertTrue(company.getBooleanExtra("go_company", false));
    }

    @Test
    public void goHomeOpensTheNavigation() {
        Intent home = command("回家", "home", null, "{}");
        assertEquals("com.velmevex.cmfb.navigation.NaviActivity", home.getComponent().getClassName());
        assertTrue(home.getBooleanExtra("go_home", false));
    }

    @Test
    public void weatherOpensTheWeatherScreen() {
        Intent weather = command("北京明天天气怎么样", "weather", "QUERY",
                "{\"location\":{\"type\":\"LOC_BASIC\",\"city\":\"北京\"},\"datetime\":{\"date\":\"2026-12-17\"}}");
        assertEquals("voice://com.velmevex.cmfb/weather", weather.getDataString());
        assertEquals("2026-12-17", weather.getStringExtra("date"));
        assertEquals("北京", weather.getBundleExtra("location").getString("city"));
    }

    @Test
    public void radioOpensTheRadioSearchWithoutTheStationWord() {
        Intent radio = command("打开中国之声电台", "radio", "LAUNCH", "{\"name\":\"中国之声电台\"}");
        assertEquals("voice://com.velmevex.cmfb/kaola/radio", radio.getDataString());
        assertEquals("中国之声", radio.getStringExtra("name"));
        assertEquals("为您搜索中国之声电台", lastSpoken());
    }

    @Test
    public void songSearchPlaysOnTheOnlinePlayer() {
        command("播放刘德华的忘情水", "music", "PLAY", "{\"song\":\"忘情水\",\"artist\":\"刘德华\"}");
        b_2 track = a_2.a(app, "auto").getTrack();
        assertEquals("忘情水", track.song);
        assertEquals("刘德华", track.artist);
        assertNull(track.album);
        assertEquals("为您搜索刘德华的忘情水", lastSpoken());
    }
}

package com.velmevex.cmfb.voice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;

import com.iflytek.cloud.SpeechUnderstander;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** The rules by which a semantic result becomes a command. */
@RunWith(RobolectricTestRunner.class)
public class SemanticRulesTest extends VoiceTestBase {

    @Test
    public void resultWithNonZeroCodeOpensNothingAndSaysSo() {
        pressVoiceKey();
        SpeechUnderstander.say("{\"rc\":4,\"text\":\"打开中国之声\",\"service\":\"radio\",\"operation\":\"LAUNCH\","
                + "\"semantic\":{\"slots\":{\"name\":\"中国之声\"}}}");
        idle();
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals("语音识别失败！", lastSpoken());
    }

    @Test
    public void appResultWithoutOperationDoesNotBreakTheSession() throws Exception {
        final List<String> heard = new ArrayList<String>();
        voice.setApplicationListener(new IVRApplicationListener.Stub() {
            @Override
            public void onAppMessage(String name, String message) {
                heard.add(name + "/" + message);
            }
        });
        command("考拉电台", "app", null, "{\"name\":\"考拉电台\"}");
        assertEquals("[null/null]", heard.toString());
        assertEquals("天安门", command("天安门在哪", "map", "POSITION", "{\"location\":{\"poi\":\"天安门\"}}")
                .getBundleExtra("location").getString("poi"));
    }

    @Test
    public void radioNameWinsOverCategoryAndCategoryServesAlone() {
        Intent both = command("中国之声", "radio", "LAUNCH", "{\"name\":\"中国之声\",\"category\":\"新闻\"}");
        assertEquals("中国之声", both.getStringExtra("name"));
        assertNull(both.getStringExtra("category"));

        Intent category = command("听音乐电台", "radio", "LAUNCH", "{\"category\":\"音乐电台\"}");
        assertEquals("音乐", category.getStringExtra("category"));
        assertEquals("为您搜索音乐电台", lastSpoken());
    }

    @Test
    public void mapOperationIgnoresCaseAndPlacesNeedTheirLocation() {
        Intent poi = command("天安门在哪", "map", "position", "{\"location\":{\"poi\":\"天安门\"}}");
        assertEquals("voice://com.velmevex.cmfb/map/poi", poi.getDataString());
        assertEquals("天安门", poi.getBundleExtra("location").getString("poi"));

        assertNull(command("在哪", "map", "POSITION", "{}"));
        assertNull(command("天气", "weather", "QUERY", "{}"));
    }

    @Test
    public void callLogViewNeedsACategory() {
        Intent received = command("显示已接电话", "telephone", "VIEW", "{\"category\":\"received\"}");
        assertEquals(6, received.getIntExtra("mode", 0));
        assertEquals("显示已接电话", lastSpoken());

        shadowOf(app).checkActivities(true);
        assertNull(command("查看电话", "telephone", "VIEW", "{}"));
    }
}

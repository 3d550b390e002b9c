package com.velmevex.cmfb.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.db.bean.UserAttentionContent;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.http.bean.Content;
import com.velmevex.cmfb.kaola.ui.PlayActivity;
import com.velmevex.cmfb.kaola.ui.SearchActivity;

import net.tsz.afinal.FinalDb;

import com.draroren.kaola.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        KaolaTestSupport.setUp();
    }

    @After
    public void tearDown() {
        KaolaTestSupport.tearDown();
    }

    /** First start: activation (no device id here, so the init fallback) stores the openid, then the category grid loads. */
    @Test
    public void firstStartActivatesAndShowsCategories() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KaolaTestSupport.waitFor(() -> {
            GridView grid = activity.findViewById(ViewIds.list_category);
            return grid != null && grid.getAdapter() != null;
        });
        GridView grid = activity.findViewById(ViewIds.list_category);
        assertEquals(4, grid.getAdapter().getCount());
        assertFalse(SessionManager.getInstance(RuntimeEnvironment.getApplication()).getOpenId().isEmpty());
    }

    /** With auto-play on, the start plays the last played album again. */
    @Test
    public void autoPlayResumesTheLastPlayedAlbum() throws Exception {
        KaolaTestSupport.activated().setAutoPlay(true);
        PlayHistory last = new PlayHistory();
        last.setCid("1004");
        last.setType("0");
        FinalDb.create(RuntimeEnvironment.getApplication()).save(last);

        // The session's binding to the play service completes first, as it does on a device.
        shadowOf(getMainLooper()).idle();
        Robolectric.buildActivity(HomeActivity.class).setup();
        KaolaTestSupport.waitFor(() -> PlayManager.getInstance().isPlaying());
        assertEquals("1004", PlayManager.playingCid);
        assertEquals("相声精选 一", PlayManager.getInstance().getCurrentPlayInfo().getTitle());
    }

    /** The tabs (followed, offline, settings, all), the way to the search and the player, and back to the home screen. */
    @Test
    public void tabsAndButtonsLeadWhereTheySay() throws Exception {
        SessionManager session = KaolaTestSupport.activated();
        Content followed = new Content();
        followed.setCid("1001");
        followed.setName("早间新闻");
        followed.setType("0");
        UserAttentionContent row = new UserAttentionContent();
        row.setCid(followed.getCid());
        row.setName(followed.getName());
        row.setType(followed.getType());
        FinalDb.create(RuntimeEnvironment.getApplication()).save(row);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        home.findViewById(ViewIds.bottom_attention).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, KaolaTestSupport.rows((ListView) home.findViewById(ViewIds.list_attention)));
        assertEquals("我的关注", ((TextView) home.findViewById(ViewIds.common_title_tv)).getText().toString());

        home.findViewById(ViewIds.bottom_setting).performClick();
        shadowOf(getMainLooper()).idle();
        home.findViewById(ViewIds.cb_auto_play_status).performClick();
        assertTrue(session.getAutoPlay());
        assertTrue(home.getSharedPreferences("config", 0).getBoolean("isPlayAuto", false));

        home.findViewById(ViewIds.bottom_all).performClick();
        shadowOf(getMainLooper()).idle();
        KaolaTestSupport.waitFor(() -> ((GridView) home.findViewById(ViewIds.list_category)).getAdapter() != null);

        home.findViewById(ViewIds.enter_Search).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(ViewIds.common_play_status_btn).performClick();
        assertEquals(PlayActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(ViewIds.kaola_bottom_home).performClick();
        assertEquals("com.velmevex.cmfb.dalink.CarActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

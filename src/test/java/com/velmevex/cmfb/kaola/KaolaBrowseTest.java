package com.velmevex.cmfb.kaola;

import static com.velmevex.cmfb.kaola.KaolaTestSupport.next;
import static com.velmevex.cmfb.kaola.KaolaTestSupport.rows;
import static com.velmevex.cmfb.kaola.KaolaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.kaola.http.bean.Category;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.play.PlayManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velmevex.cmfb.kaola.ui.AlbumDetailActivity;
import com.velmevex.cmfb.kaola.ui.ContentListActivity;
import com.velmevex.cmfb.kaola.ui.PlayActivity;
import com.velmevex.cmfb.kaola.ui.RadioDetailActivity;
import com.velmevex.cmfb.kaola.ui.SearchActivity;
import com.velmevex.cmfb.kaola.ui.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Browsing the catalogue of the local radio server: lists, details, search, and the API's failures. */
@RunWith(RobolectricTestRunner.class)
public class KaolaBrowseTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        KaolaTestSupport.setUp();
        KaolaTestSupport.activated();
    }

    @After
    public void tearDown() {
        KaolaTestSupport.tearDown();
    }

    private static Content content(String cid, String name, String type) {
        Content content = new Content();
        content.setCid(cid);
        content.setName(name);
        content.setType(type);
        return content;
    }

    @Test
    public void categoryContentsLoadPageByPage() throws Exception {
        Category news = new Category();
        news.setCid("100");
        news.setName("新闻");
        ContentListActivity screen = Robolectric.buildActivity(ContentListActivity.class,
                new Intent(app, ContentListActivity.class).putExtra("ui.category", news)).setup().get();
        PullToRefreshListView list = screen.findViewById(ViewIds.content_pull_refresh_list);
        waitFor(() -> rows(list.getRefreshableView()) == 10);

        KaolaTestSupport.pull(list);
        waitFor(() -> rows(list.getRefreshableView()) == 12);
        KaolaTestSupport.pull(list);
        waitFor(() -> "没有数据了！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(12, rows(list.getRefreshableView()));
    }

    @Test
    public void albumDetailShowsEpisodesAndPlaysOne() throws Exception {
        AlbumDetailActivity screen = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(app, AlbumDetailActivity.class).putExtra("ui.content", content("1001", "早间新闻", "0"))).setup().get();
        PullToRefreshListView list = screen.findViewById(ViewIds.content_pull_refresh_list);
        waitFor(() -> rows(list.getRefreshableView()) == 10);
        assertEquals("主持人:[李明]", ((TextView) screen.findViewById(ViewIds.tv_detail_host)).getText().toString());
        assertEquals("共12期", ((TextView) screen.findViewById(ViewIds.tv_contentlist_title)).getText().toString());

        // The list's first row is the library's header, so the second row is episode 2.
        ListView rowsView = list.getRefreshableView();
        rowsView.performItemClick(rowsView, 2 + rowsView.getHeaderViewsCount() - 1, 0);
        waitFor(() -> shadowOfStarted(screen));
        PlayActivity player = next(screen, PlayActivity.class);
        waitFor(() -> PlayManager.getInstance().isPlaying());
        assertEquals("早间新闻 第二期", ((TextView) player.findViewById(ViewIds.play_radio_title)).getText().toString());
        assertEquals("早间新闻", ((TextView) player.findViewById(ViewIds.common_title_tv)).getText().toString());
    }

    private static boolean shadowOfStarted(android.app.Activity activity) {
        return org.robolectric.Shadows.shadowOf(activity).peekNextStartedActivity() != null;
    }

    @Test
    public void radioDetailListsProgrammesAndFollows() throws Exception {
        RadioDetailActivity screen = Robolectric.buildActivity(RadioDetailActivity.class,
                new Intent(app, RadioDetailActivity.class).putExtra("ui.content", content("2001", "交通广播", "3"))).setup().get();
        ListView list = screen.findViewById(ViewIds.lv_content);
        waitFor(() -> rows(list) == 3);
        assertEquals("共3个节目列表", ((TextView) screen.findViewById(ViewIds.tv_contentlist_title)).getText().toString());

        Button follow = screen.findViewById(ViewIds.btn_attention);
        follow.performClick();
        assertEquals("取消关注", follow.getText().toString());
        assertTrue(screen.dataManager.getContentIds().contains("2001"));
        follow.performClick();
        assertEquals("关注", follow.getText().toString());
        assertFalse(screen.dataManager.getContentIds().contains("2001"));
    }

    @Test
    public void unfollowingOneFromTheFollowedTabKeepsTheOthers() throws Exception {
        for (Content content : new Content[] { content("1002", "财经晚报", "0"), content("1001", "早间新闻", "0") }) {
            Robolectric.buildActivity(AlbumDetailActivity.class, new Intent(app, AlbumDetailActivity.class)
                    .putExtra("ui.content", content)).setup().get().findViewById(ViewIds.btn_attention).performClick();
        }
        Robolectric.buildActivity(RadioDetailActivity.class, new Intent(app, RadioDetailActivity.class)
                .putExtra("ui.content", content("2001", "交通广播", "3"))).setup().get().findViewById(ViewIds.btn_attention).performClick();

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.bottom_attention).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView followed = home.findViewById(ViewIds.list_attention);
        assertEquals(3, rows(followed));
        android.view.View first = followed.getAdapter().getView(0, null, followed);
        assertEquals("财经晚报", ((TextView) first.findViewById(ViewIds.tv_content_name)).getText().toString());
        first.findViewById(ViewIds.btn_cancel_attention).performClick();
        assertEquals(2, rows(followed));

        HomeActivity again = Robolectric.buildActivity(HomeActivity.class).setup().get();
        again.findViewById(ViewIds.bottom_attention).performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(2, rows((ListView) again.findViewById(ViewIds.list_attention)));
    }

    @Test
    public void searchSavesTheKeywordAndShowsBothTabs() throws Exception {
        // The session's binding to the play service completes first, as it does on a device.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ((EditText) search.findViewById(ViewIds.alt_search_text)).setText("新闻");
        search.findViewById(ViewIds.i_btn_search).performClick();
        assertEquals(1, rows((ListView) search.findViewById(ViewIds.lv_search_history)));

        SearchResultActivity results = next(search, SearchResultActivity.class);
        PullToRefreshListView albums = results.findViewById(ViewIds.lv_search_content_list);
        PullToRefreshListView programmes = results.findViewById(ViewIds.lv_search_play_list);
        waitFor(() -> rows(albums.getRefreshableView()) == 3 && rows(programmes.getRefreshableView()) == 10);

        ListView albumRows = albums.getRefreshableView();
        albumRows.performItemClick(albumRows, albumRows.getHeaderViewsCount(), 0);
        Intent detail = org.robolectric.Shadows.shadowOf(results).getNextStartedActivity();
        assertEquals(AlbumDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1001", ((Content) detail.getSerializableExtra("ui.content")).getCid());

        results.findViewById(ViewIds.play_btn).performClick();
        ListView programmeRows = programmes.getRefreshableView();
        programmeRows.performItemClick(programmeRows, programmeRows.getHeaderViewsCount(), 0);
        waitFor(() -> shadowOfStarted(results) && PlayManager.getInstance().isPlaying());
        assertEquals("早间新闻 第一期", PlayManager.getInstance().getCurrentPlayInfo().getTitle());
    }

    @Test
    public void voiceRadioRequestOpensTheSearchResults() throws Exception {
        Intent voice = new Intent(Intent.ACTION_VIEW, Uri.parse("voice://com.velmevex.cmfb/kaola/radio"))
                .putExtra("name", "交通").setPackage(app.getPackageName());
        String screen = app.getPackageManager().resolveActivity(voice, 0).activityInfo.name;
        assertEquals(SearchResultActivity.class.getName(), screen);

        SearchResultActivity results = Robolectric.buildActivity(SearchResultActivity.class, voice).setup().get();
        PullToRefreshListView albums = results.findViewById(ViewIds.lv_search_content_list);
        waitFor(() -> rows(albums.getRefreshableView()) == 1);
    }

    @Test
    public void failedCallsCloseTheProgressAndSaySo() throws Exception {
        Category unknown = new Category();
        unknown.setCid("999");
        unknown.setName("无");
        Robolectric.buildActivity(ContentListActivity.class,
                new Intent(app, ContentListActivity.class).putExtra("ui.category", unknown)).setup();
        waitFor(() -> "出错啦！".equals(ShadowToast.getTextOfLatestToast()));

        ShadowToast.reset();
        AlbumDetailActivity album = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(app, AlbumDetailActivity.class).putExtra("ui.content", content("999", "无", "0"))).setup().get();
        waitFor(() -> "出错啦！".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }
}

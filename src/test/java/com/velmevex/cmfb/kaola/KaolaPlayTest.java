package com.velmevex.cmfb.kaola;

import static com.velmevex.cmfb.kaola.KaolaTestSupport.next;
import static com.velmevex.cmfb.kaola.KaolaTestSupport.rows;
import static com.velmevex.cmfb.kaola.KaolaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;
import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.play.PlayManager;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.velmevex.cmfb.kaola.ui.AlbumDetailActivity;
import com.velmevex.cmfb.kaola.ui.OfflineDownloadListActivity;
import com.velmevex.cmfb.kaola.ui.PlayActivity;
import com.velmevex.cmfb.kaola.ui.PlayHistoryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Playing, offline downloads and the play history, through the radio screens and the play service. */
@RunWith(RobolectricTestRunner.class)
public class KaolaPlayTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private SessionManager session;

    @Before
    public void setUp() throws Exception {
        KaolaTestSupport.setUp();
        session = KaolaTestSupport.activated();
    }

    @After
    public void tearDown() {
        KaolaTestSupport.tearDown();
    }

    private AlbumDetailActivity album(String cid, int episodes) throws Exception {
        Content content = new Content();
        content.setCid(cid);
        content.setType("0");
        AlbumDetailActivity screen = Robolectric.buildActivity(AlbumDetailActivity.class,
                new Intent(app, AlbumDetailActivity.class).putExtra("ui.content", content)).setup().get();
        PullToRefreshListView list = screen.findViewById(ViewIds.content_pull_refresh_list);
        waitFor(() -> rows(list.getRefreshableView()) == episodes);
        return screen;
    }

    /** The row view of an episode, as the album's list shows it. */
    private static View row(ListView list, int index) {
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter().getView(index, null, list);
    }

    /** The voice part's way in: bound by action, with a listener that receives the play state (0 play, 1 pause, 2 stop). */
    private static final class VoiceSide extends IKaolaMusicPlayListener.Stub implements ServiceConnection {
        final List<Integer> states = new ArrayList<>();
        IKaolaMusicPlayService service;

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            service = IKaolaMusicPlayService.Stub.asInterface(binder);
            try {
                service.registerListener(this);
            } catch (android.os.RemoteException e) {
                throw new AssertionError(e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }

        @Override
        public void onPlayStateChanged(int state) {
        }

        @Override
        public void onBufferingChanged(int state) {
            states.add(state);
        }

        @Override
        public void onProgressChanged(long position, long duration) {
        }

        @Override
        public void onPlayIndexChanged(int index, int count) {
        }
    }

    @Test
    public void playerPlaysPausesAndMovesThroughTheAlbum() throws Exception {
        VoiceSide voice = new VoiceSide();
        app.bindService(new Intent(app.getPackageName() + ".IKaolaMusicPlayService").setPackage(app.getPackageName()),
                voice, Context.BIND_AUTO_CREATE);
        AlbumDetailActivity screen = album("1004", 3);
        screen.findViewById(ViewIds.btn_recv_all).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PlayActivity player = next(screen, PlayActivity.class);
        waitFor(() -> PlayManager.getInstance().isPlaying());
        TextView track = player.findViewById(ViewIds.play_radio_title);
        assertEquals("相声精选 一", track.getText().toString());

        player.findViewById(ViewIds.btnNext).performClick();
        waitFor(() -> "相声精选 二".equals(track.getText().toString()) && voice.states.size() == 2);
        player.findViewById(ViewIds.btnPrev).performClick();
        waitFor(() -> "相声精选 一".equals(track.getText().toString()) && voice.states.size() == 3);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(((SeekBar) player.findViewById(ViewIds.skbProgress)).getProgress() > 0);

        player.findViewById(ViewIds.btnPlayOrPause).performClick();
        assertFalse(PlayManager.getInstance().isPlaying());
        player.findViewById(ViewIds.btnPlayOrPause).performClick();
        assertTrue(PlayManager.getInstance().isPlaying());
        voice.service.pause();
        assertFalse(PlayManager.getInstance().isPlaying());
        assertEquals(java.util.Arrays.asList(0, 0, 0, 2, 0, 1), voice.states);
    }

    @Test
    public void downloadedEpisodePlaysOfflineAndCanBeDeleted() throws Exception {
        AlbumDetailActivity screen = album("1004", 3);
        ListView list = ((PullToRefreshListView) screen.findViewById(ViewIds.content_pull_refresh_list)).getRefreshableView();
        row(list, 0).findViewById(ViewIds.btn_offline).performClick();
        waitFor(() -> session.offlineDownloads.containsKey("50301"));
        File file = new File(session.offlineDownloads.get("50301").getLocalPath());
        assertEquals("50301.wav", file.getName());
        assertEquals(35 * 8000 + 44, file.length());

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.bottom_offline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView offline = home.findViewById(ViewIds.list_offline);
        assertEquals("已离线1个节目", ((TextView) home.findViewById(ViewIds.tv_finish_offline_cnt)).getText().toString());
        offline.performItemClick(offline, 0, 0);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, PlayActivity.class);
        waitFor(() -> PlayManager.getInstance().isPlaying());
        assertEquals("9302938", PlayManager.playingCid);
        assertEquals(file.getAbsolutePath(), PlayManager.getInstance().getCurrentPlayInfo().getPlayurl());

        offline.getOnItemLongClickListener().onItemLongClick(offline, null, 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(file.exists());
        assertEquals(0, rows(offline));
    }

    @Test
    public void offlineRowPlaysItsOwnEpisodeWhenAnEarlierFileIsGone() throws Exception {
        AlbumDetailActivity screen = album("1004", 3);
        ListView list = ((PullToRefreshListView) screen.findViewById(ViewIds.content_pull_refresh_list)).getRefreshableView();
        row(list, 0).findViewById(ViewIds.btn_offline).performClick();
        row(list, 1).findViewById(ViewIds.btn_offline).performClick();
        waitFor(() -> session.offlineDownloads.size() == 2);

        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(ViewIds.bottom_offline).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView offline = home.findViewById(ViewIds.list_offline);
        new File(((OfflineDownload) offline.getAdapter().getItem(0)).getLocalPath()).delete();
        offline.performItemClick(offline, 1, 1);
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        next(home, PlayActivity.class);
        waitFor(() -> PlayManager.getInstance().isPlaying());
        assertEquals(((OfflineDownload) offline.getAdapter().getItem(1)).getLocalPath(),
                PlayManager.getInstance().getCurrentPlayInfo().getPlayurl());
    }

    @Test
    public void downloadInProgressCanBeCancelled() throws Exception {
        AlbumDetailActivity screen = album("1001", 10);
        OfflineDownloadListActivity downloads = Robolectric.buildActivity(OfflineDownloadListActivity.class).setup().get();
        ListView rowsView = downloads.findViewById(ViewIds.list_offline);
        ListView list = ((PullToRefreshListView) screen.findViewById(ViewIds.content_pull_refresh_list)).getRefreshableView();
        row(list, 0).findViewById(ViewIds.btn_offline).performClick();
        assertEquals(1, rows(rowsView));
        rowsView.getAdapter().getView(0, null, rowsView).findViewById(ViewIds.btn_cancel).performClick();
        assertTrue(session.downloadingItems.isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(session.offlineDownloads.containsKey("50001"));
        assertEquals(0, rows(rowsView));
    }

    @Test
    public void playHistoryListsWhatWasPlayedAndClears() throws Exception {
        AlbumDetailActivity screen = album("1004", 3);
        screen.findViewById(ViewIds.btn_recv_all).performClick();
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        PlayHistoryActivity history = Robolectric.buildActivity(PlayHistoryActivity.class).setup().get();
        ListView list = history.findViewById(ViewIds.lv_search_history);
        assertEquals(1, rows(list));
        history.findViewById(ViewIds.bt_clear).performClick();
        assertEquals(0, rows(list));
    }
}

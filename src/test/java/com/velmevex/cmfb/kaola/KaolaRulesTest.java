package com.velmevex.cmfb.kaola;

import static com.velmevex.cmfb.kaola.KaolaTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.db.bean.OfflineDownload;
import com.draroren.kaola.db.bean.PlayHistory;
import com.draroren.kaola.http.bean.Content;
import com.draroren.kaola.http.bean.PlayInfo;
import com.draroren.kaola.play.PlayManager;

import net.tsz.afinal.FinalDb;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.radio.RadioServer;

/** The queue and download rules the radio jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class KaolaRulesTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private RadioServer server;

    @Before
    public void setUp() throws Exception {
        server = KaolaTestSupport.setUp();
    }

    @After
    public void tearDown() {
        KaolaTestSupport.tearDown();
    }

    private static PlayInfo track(String aid, String albumId, String url) {
        PlayInfo info = new PlayInfo();
        info.setAid(aid);
        info.setAlbumId(albumId);
        info.setTitle("t" + aid);
        info.setPlayurl(url);
        return info;
    }

    private static Content album(String cid) {
        Content content = new Content();
        content.setCid(cid);
        content.setType("0");
        return content;
    }

    @Test
    public void replayingAContentQueuesEachTrackOnceAndSavesOneHistoryRow() {
        List<PlayInfo> shown = new ArrayList<>(Arrays.asList(track("1", "A", "u1"), track("2", "A", "u2")));
        PlayManager player = PlayManager.getInstance();
        player.playContent(app, album("A"), shown, 1);
        player.playContent(app, album("A"), shown, 0);
        player.playContent(app, album("A"), new ArrayList<>(Arrays.asList(track("2", "A", "u2"), track("3", "A", "u3"))), 0);
        player.playContent(app, album("B"), new ArrayList<>(Arrays.asList(track("9", "B", "u9"))), 0);

        assertEquals(3, PlayManager.playInfoMap.get("A").size());
        assertEquals(2, player.getContentList().size());
        assertEquals(2, FinalDb.create(app).findAll(PlayHistory.class).size());
    }

    @Test
    public void offlineTracksGoIntoTheOneOfflineList() {
        PlayManager player = PlayManager.getInstance();
        for (String aid : new String[] {"1", "2", "1"}) {
            OfflineDownload download = new OfflineDownload();
            download.setAid(aid);
            download.setLocalPath("/sdcard/" + aid + ".wav");
            player.playOffline(app, download);
        }
        assertEquals(1, player.getContentList().size());
        assertEquals(2, player.getCurrentPlayInfos().size());
        assertEquals("9302938", PlayManager.playingCid);
    }

    @Test
    public void downloadIsNamedByTheUrlsExtensionWithOrWithoutAQuery() throws Exception {
        SessionManager session = SessionManager.getInstance(app);
        session.addDownload(track("50301", "1004", server.base() + "/media/50301.wav"));
        session.addDownload(track("50302", "1004", server.base() + "/media/50302.wav?t=36"));
        waitFor(() -> session.offlineDownloads.size() == 2);
        assertEquals("50301.wav", new File(session.offlineDownloads.get("50301").getLocalPath()).getName());
        assertEquals("50302.wav", new File(session.offlineDownloads.get("50302").getLocalPath()).getName());
        assertEquals(36 * 8000 + 44, session.offlineDownloads.get("50302").getCount());
    }
}

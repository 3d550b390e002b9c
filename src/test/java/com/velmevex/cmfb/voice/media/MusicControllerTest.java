package com.velmevex.cmfb.voice.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;
import com.velmevex.cmfb.voice.VoiceTestBase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.a.a.a.a_2;
import cn.a.a.a.p_2;

/** Play, pause, next and previous go to the source that played last; voice sessions pause it. */
@RunWith(RobolectricTestRunner.class)
public class MusicControllerTest extends VoiceTestBase {

    private a_2 onlinePlayer() {
        return a_2.a(app, "auto");
    }

    private void waitFor(p_2 state) throws InterruptedException {
        for (int i = 0; i < 50 && onlinePlayer().getState() != state; i++) {
            Thread.sleep(100);
            idle();
        }
        // the player's report to its listener is posted just after its state changes
        Thread.sleep(100);
        idle();
        assertEquals(state, onlinePlayer().getState());
    }

    @Test
    public void mediaCommandsGoToTheSourceThatPlayedLast() throws Exception {
        command("播放忘情水", "music", "PLAY", "{\"song\":\"忘情水\"}");
        command("暂停", "mediaCtrl", "PAUSE", "{}");
        waitFor(p_2.PAUSE);
        command("继续播放", "mediaCtrl", "PLAY", "{}");
        waitFor(p_2.PLAYING);

        MusicController controller = MusicController.getInstance(app);
        controller.localListener.onPlaybackStateChanged(0);
        assertEquals(MusicSource.Local, controller.playerSource);
        command("暂停", "mediaCtrl", "PAUSE", "{}");
        Thread.sleep(1500);
        idle();
        assertEquals(p_2.PLAYING, onlinePlayer().getState());
    }

    @Test
    public void voiceSessionPausesTheMusicAndResumesItAfterTheCommand() throws Exception {
        command("播放忘情水", "music", "PLAY", "{\"song\":\"忘情水\"}");
        shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).setIsMusicActive(true);
        lastSpoken();

        pressVoiceKey();
        assertEquals(p_2.PAUSE, onlinePlayer().getState());
        say("回家", "home", null, "{}");
        assertEquals(p_2.PLAYING, onlinePlayer().getState());

        voice.speakText("前方右转", 0);
        idle();
        assertEquals(p_2.PAUSE, onlinePlayer().getState());
        assertEquals("前方右转", lastSpoken());
        assertEquals(p_2.PLAYING, onlinePlayer().getState());
    }

    @Test
    public void radioIsPausedByPauseAndStoppedByStop() throws Exception {
        final List<String> calls = new ArrayList<String>();
        MusicController controller = MusicController.getInstance(app);
        controller.kaolaService = new IKaolaMusicPlayService.Stub() {
            public boolean isPlaying() { return true; }
            public void play() { calls.add("play"); }
            public void pause() { calls.add("pause"); }
            public void stop() { calls.add("stop"); }
            public void playPrevious() { }
            public void playNext() { }
            public long getDuration() { return 0; }
            public long getPosition() { return 0; }
            public long seekTo(long position) { return position; }
            public void togglePlayMode() { }
            public void registerListener(IKaolaMusicPlayListener listener) { }
            public void unregisterListener(IKaolaMusicPlayListener listener) { }
        };
        controller.kaolaListener.onBufferingChanged(0);
        controller.pause();
        controller.stop();
        assertEquals("[pause, stop]", calls.toString());
    }
}

package com.draroren.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.velmevex.cmfb.music.FakeMediaStore;
import com.velmevex.cmfb.voice.IVoiceManager;
import com.velmevex.cmfb.voice.VoiceManagerService;
import com.velmevex.cmfb.voice.media.MusicController;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** The playback service as the music screens and the voice part's MusicController bind it. */
@RunWith(RobolectricTestRunner.class)
public class MediaPlaybackServiceTest {

    private Application app;
    private MusicManager manager;
    private final List<Integer> states = new ArrayList<Integer>();

    @Before
    public void bindAsTheMusicScreensDo() {
        app = RuntimeEnvironment.getApplication();
        FakeMediaStore store = FakeMediaStore.install();
        for (int id = 1; id <= 5; id++) {
            store.addSong(id, "Song" + id, "Ann", 1, "First", 10, 200000L, 3000000);
        }
        MusicServiceHelper.bind(app, new MusicServiceListener() {
            @Override
            public void onServiceConnected(MusicManager m) {
                manager = m;
            }

            @Override
            public void onServiceDisconnected() {
            }
        });
        idle();
        manager.registerPlaybackListener(new IMediaPlaybackListener.Stub() {
            @Override
            public void onPlaybackStateChanged(int state) {
                states.add(state);
            }
        });
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> broadcasts(Application app) {
        List<String> actions = new ArrayList<String>();
        for (Intent i : shadowOf(app).getBroadcastIntents()) {
            actions.add(i.getAction());
        }
        return actions;
    }

    @Test
    public void playsTheQueueAndReportsStatesAndBroadcasts() {
        manager.playAll(app, new long[] {1, 2, 3}, 1);
        assertTrue(manager.isPlaying());
        assertEquals(2, manager.getAudioId());
        assertEquals("Song2", manager.getMusicName());
        assertEquals(200000, manager.getDuration());

        manager.pause();
        manager.play();
        manager.next();
        assertEquals(3, manager.getAudioId());
        manager.next();
        assertEquals(1, manager.getAudioId());
        manager.previous();
        assertEquals(3, manager.getAudioId());

        assertEquals(0, (int) states.get(0));
        assertEquals(1, (int) states.get(1));
        assertEquals(0, (int) states.get(2));
        assertEquals(List.of("com.android.music.queuechanged", "com.android.music.metachanged",
                "com.android.music.playstatechanged"), broadcasts(app).subList(0, 3));
    }

    @Test
    public void shufflePlaysEverySongOnceBeforeRepeating() {
        manager.setShuffleMode(1);
        manager.playAll(app, new long[] {1, 2, 3, 4, 5}, 2);
        assertEquals(3, manager.getAudioId());
        Set<Long> played = new HashSet<Long>();
        played.add(manager.getAudioId());
        for (int i = 0; i < 4; i++) {
            manager.next();
            played.add(manager.getAudioId());
        }
        assertEquals(5, played.size());
        manager.next();
        assertEquals(3, manager.getAudioId());
    }

    @Test
    public void endOfSongFollowsTheRepeatMode() {
        manager.playAll(app, new long[] {1, 2}, 1);
        manager.setRepeatMode(1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200500));
        assertEquals(2, manager.getAudioId());
        assertTrue(manager.isPlaying());
        assertTrue(manager.getPosition() < 1000);

        // Repeat all (2, and 0 likewise) goes from the last song back to the first.
        manager.setRepeatMode(2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200500));
        assertEquals(1, manager.getAudioId());
        assertTrue(manager.isPlaying());
    }

    @Test
    public void answersTheVoicePartsMusicController() {
        Intent intent = new Intent(IVoiceManager.class.getName());
        intent.setPackage(app.getPackageName());
        app.bindService(intent, new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder binder) {
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle();
        MusicController controller = MusicController.getInstance(app);
        try {
            manager.playAll(app, new long[] {1, 2, 3}, 0);
            assertTrue(controller.isPlaying());

            controller.pause();
            assertFalse(manager.isPlaying());
            controller.playNext();
            assertEquals(2, manager.getAudioId());
            controller.playPrevious();
            assertEquals(1, manager.getAudioId());
            controller.stop();
            assertFalse(controller.isPlaying());
            controller.play();
            assertTrue(manager.isPlaying());
            assertEquals(1, manager.getAudioId());
        } finally {
            ((VoiceManagerService) ReflectionHelpers.getField(app, "voiceService")).onDestroy();
            ConnectivityHelper.StopConnectivity();
            ReflectionHelpers.setStaticField(MusicController.class, "instance", null);
        }
    }
}

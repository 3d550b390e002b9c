package com.velmevex.cmfb.music;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velmevex.cmfb.music.a.AlbumArtLoader;
import com.velmevex.cmfb.music.a.BitmapCache;

import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/** Waits for background work (loaders, AsyncTasks) and runs what it posts to the main looper. */
final class MusicTestSupport {

    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clears what the screens keep in statics, also album art loads left running. */
    static void resetStatics() {
        ListMusicActivity.player = null;
        MusicPlayingActivity.musicManager = null;
        NavigationFlags.returnToHome = false;
        ReflectionHelpers.setStaticField(BitmapCache.class, "instance", new BitmapCache());
        ReflectionHelpers.setStaticField(AlbumArtLoader.class, "instance",
                ReflectionHelpers.callConstructor(AlbumArtLoader.class));
    }

    /** Three songs that pass the list filter, plus one too short for it. */
    static FakeMediaStore seedSongs() {
        FakeMediaStore store = FakeMediaStore.install();
        store.addSong(1, "Alpha", "Ann", 1, "First", 10, 180000L, 3000000);
        store.addSong(2, "Beta", "Bob", 2, "Second", 20, 240000L, 4000000);
        store.addSong(3, "Gamma", "Ann", 1, "First", 10, 200000L, 3500000);
        store.addSong(4, "Jingle", "Bob", 2, "Second", 20, 10000L, 200000);
        return store;
    }
}

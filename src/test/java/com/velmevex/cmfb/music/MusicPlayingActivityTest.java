package com.velmevex.cmfb.music;

import static com.velmevex.cmfb.music.MusicTestSupport.seedSongs;
import static com.velmevex.cmfb.music.MusicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.velmevex.cmfb.music.a.AlbumArtLoader;
import com.velmevex.cmfb.music.a.BitmapCache;

import java.time.Duration;

/** The now-playing screen, reached by tapping a song in the browser. */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayingActivityTest {

    @After
    public void reset() {
        MusicTestSupport.resetStatics();
    }

    private MusicPlayingActivity player;

    private String text(int id) {
        return ((TextView) player.findViewById(id)).getText().toString();
    }

    /** Opens the browser, taps the song at position and follows it to the player screen. */
    private void playFromBrowser(int position) throws InterruptedException {
        ListMusicActivity list = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        waitFor(() -> ListMusicActivity.player != null);
        ListView songs = list.songFragment.getView().findViewById(ViewIds.listview);
        waitFor(() -> songs.getAdapter().getCount() == 3);
        songs.performItemClick(songs.getAdapter().getView(position, null, songs), position, 0);
        Intent started = shadowOf(list).getNextStartedActivity();
        player = Robolectric.buildActivity(MusicPlayingActivity.class, started).setup().get();
        waitFor(() -> MusicPlayingActivity.musicManager != null);
    }

    private int imageOf(int id) {
        return shadowOf(((ImageView) player.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void showsTheSongWithArtIndexAndProgress() throws Exception {
        seedSongs();
        playFromBrowser(1);
        waitFor(() -> ((ImageView) player.findViewById(ViewIds.iv_music_album_image)).getDrawable()
                instanceof BitmapDrawable
                && ((BitmapDrawable) ((ImageView) player.findViewById(ViewIds.iv_music_album_image))
                        .getDrawable()).getBitmap().getWidth() == 159);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(65000));

        assertEquals("Beta　", text(ViewIds.tv_music_name));
        assertEquals("Second", text(ViewIds.tv_album_name));
        assertEquals("Bob", text(ViewIds.tv_artist_name));
        assertEquals("2/3", text(ViewIds.tv_music_list));
        // The elapsed time replaces the length once the progress refresh runs.
        assertEquals("1:05", text(ViewIds.tv_music_duration));
        SeekBar bar = player.findViewById(ViewIds.music_progress);
        assertEquals(200, bar.getMax());
        assertEquals(65, bar.getProgress());
        assertEquals(DrawableResourceIds.selector_btn_play_pause, imageOf(ViewIds.btn_play_pause));

        player.findViewById(ViewIds.btn_play_pause).performClick();
        assertFalse(MusicPlayingActivity.musicManager.isPlaying());
        assertEquals(DrawableResourceIds.selector_btn_play_start, imageOf(ViewIds.btn_play_pause));
        // Played from elsewhere (the voice part, the head unit): the play-state broadcast updates it.
        ListMusicActivity.player.play();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DrawableResourceIds.selector_btn_play_pause, imageOf(ViewIds.btn_play_pause));
    }

    @Test
    public void nextPreviousShuffleAndRepeatButtons() throws Exception {
        seedSongs();
        playFromBrowser(2);

        player.findViewById(ViewIds.btn_play_next).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the last song the queue starts again.
        assertEquals("Alpha　", text(ViewIds.tv_music_name));
        assertEquals("1/3", text(ViewIds.tv_music_list));
        player.findViewById(ViewIds.btn_play_previous).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gamma　", text(ViewIds.tv_music_name));

        // Connecting turned repeat mode 0 into 2 (all); a press gives 1 (this song), another 2.
        assertEquals("全部循环", text(ViewIds.tv_play_loop));
        player.findViewById(ViewIds.btn_play_loop).performClick();
        assertEquals(1, MusicPlayingActivity.musicManager.getRepeatMode());
        assertEquals("单曲循环", text(ViewIds.tv_play_loop));
        assertEquals(DrawableResourceIds.selector_btn_play_loop_on, imageOf(ViewIds.btn_play_loop));
        player.findViewById(ViewIds.btn_play_loop).performClick();
        assertEquals(2, MusicPlayingActivity.musicManager.getRepeatMode());

        player.findViewById(ViewIds.btn_play_shuffle).performClick();
        assertEquals(1, MusicPlayingActivity.musicManager.getShuffleMode());
        assertEquals("随机", text(ViewIds.tv_play_shuffle));
        player.findViewById(ViewIds.btn_play_shuffle).performClick();
        assertEquals(0, MusicPlayingActivity.musicManager.getShuffleMode());
        assertEquals("顺序", text(ViewIds.tv_play_shuffle));
    }

    @Test
    public void longPressSeeksUntilTheFingerLifts() throws Exception {
        seedSongs();
        playFromBrowser(0);
        View next = player.findViewById(ViewIds.btn_play_next);

        next.performLongClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(950));
        long held = MusicPlayingActivity.musicManager.getPosition();
        next.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));

        // Four steps of 3 s while held, plus the played time; then normal playback only.
        assertTrue("position " + held, held >= 12000 && held < 14000);
        long after = MusicPlayingActivity.musicManager.getPosition();
        assertTrue("position " + after, after >= held + 900 && after <= held + 1100);
        assertEquals("Alpha　", text(ViewIds.tv_music_name));
    }

    @Test
    public void endOfTrackAndSeekBarReleaseAtTheEndPlayTheNextSong() throws Exception {
        seedSongs();
        playFromBrowser(0);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200500));
        assertEquals("Beta　", text(ViewIds.tv_music_name));
        assertTrue(MusicPlayingActivity.musicManager.isPlaying());

        SeekBar bar = player.findViewById(ViewIds.music_progress);
        bar.setProgress(bar.getMax());
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Gamma　", text(ViewIds.tv_music_name));

        bar.setProgress(30);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(30000, MusicPlayingActivity.musicManager.getPosition());
    }

    @Test
    public void backOpensTheListAndHomeTheCarScreen() throws Exception {
        seedSongs();
        playFromBrowser(0);

        player.findViewById(ViewIds.btn_home).performClick();
        assertEquals("com.velmevex.cmfb.dalink.CarActivity",
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(NavigationFlags.returnToHome);

        player.findViewById(ViewIds.music_tv_back).performClick();
        assertEquals(ListMusicActivity.class.getName(),
                shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertFalse(NavigationFlags.returnToHome);
        assertTrue(player.isFinishing());
    }

    @Test
    public void artThatArrivesLateForTheLastSongLeavesTheNextSongsArt() {
        Context context = RuntimeEnvironment.getApplication();
        ImageView view = new ImageView(context);
        Bitmap next = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        BitmapCache.getInstance().put(20L, next);
        AlbumArtLoader.getInstance().load(context, view, 10, new ColorDrawable(Color.GRAY));
        AlbumArtLoader.getInstance().load(context, view, 20, new ColorDrawable(Color.GRAY));
        // album 10's art is decoded only now
        AlbumArtLoader.getInstance().onBitmapLoaded(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888), 10);
        assertSame(next, ((BitmapDrawable) view.getDrawable()).getBitmap());
    }
}

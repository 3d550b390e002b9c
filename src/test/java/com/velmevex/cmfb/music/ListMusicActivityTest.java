package com.velmevex.cmfb.music;

import static com.velmevex.cmfb.music.MusicTestSupport.seedSongs;
import static com.velmevex.cmfb.music.MusicTestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaMetadataRetriever;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/** The local music browser as the home screen's music tile opens it. */
@RunWith(RobolectricTestRunner.class)
public class ListMusicActivityTest {

    @After
    public void reset() {
        MusicTestSupport.resetStatics();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String rowTitle(ListAdapter adapter, int position, ViewGroup parent) {
        return text(adapter.getView(position, null, parent), ViewIds.list_item_title);
    }

    private static ListMusicActivity start() throws InterruptedException {
        ListMusicActivity activity = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        waitFor(() -> ListMusicActivity.player != null);
        return activity;
    }

    private static ListView songList(ListMusicActivity activity) throws InterruptedException {
        ListView list = activity.songFragment.getView().findViewById(ViewIds.listview);
        waitFor(() -> list.getAdapter().getCount() > 0);
        return list;
    }

    @Test
    public void songsTabListsMusicFromMediaStore() throws Exception {
        seedSongs();
        ListMusicActivity activity = start();
        ListView list = songList(activity);

        assertTrue(activity.songFragment.isVisible());
        // Jingle is shorter than 20 s and left out.
        assertEquals(3, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Alpha", text(row, ViewIds.list_item_title));
        assertEquals("Ann", text(row, ViewIds.list_item_sumarry));
        assertEquals("3:00", text(row, ViewIds.list_item_duration_common));
    }

    @Test
    public void tappingASongQueuesTheListPlaysItAndOpensThePlayer() throws Exception {
        seedSongs();
        ListMusicActivity activity = start();
        ListView list = songList(activity);

        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 2);

        assertTrue(ListMusicActivity.player.isPlaying());
        assertEquals(2, ListMusicActivity.player.getAudioId());
        assertArrayEquals(new long[] {1, 2, 3}, ListMusicActivity.player.getQueue());
        shadowOf(Looper.getMainLooper()).idle();
        ImageButton nowPlaying = activity.findViewById(ViewIds.btn_change_ui);
        assertTrue(((AnimationDrawable) nowPlaying.getDrawable()).isRunning());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MusicPlayingActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void albumsTabExpandsAnAlbumToItsSongsAndPlaysOne() throws Exception {
        seedSongs();
        ListMusicActivity activity = start();
        activity.findViewById(ViewIds.tv_albumtab_title).performClick();
        ExpandableListView albums = activity.albumFragment.getView().findViewById(ViewIds.expandlist);
        waitFor(() -> albums.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = albums.getExpandableListAdapter();

        assertTrue(activity.albumFragment.isVisible());
        assertEquals(2, adapter.getGroupCount());
        assertEquals("First", text(adapter.getGroupView(0, false, null, albums), ViewIds.list_item_title));
        albums.expandGroup(0);
        assertEquals(2, adapter.getChildrenCount(0));
        View child = adapter.getChildView(0, 1, false, null, albums);
        assertEquals("2.Gamma", text(child, ViewIds.list_item_title));

        albums.performItemClick(child, 2, 3);
        assertEquals(3, ListMusicActivity.player.getAudioId());
        assertArrayEquals(new long[] {1, 3}, ListMusicActivity.player.getQueue());
    }

    @Test
    public void artistsTabCountsEachArtistsSongsInTheBackground() throws Exception {
        seedSongs();
        ListMusicActivity activity = start();
        activity.findViewById(ViewIds.tv_artisttab_title).performClick();
        ExpandableListView artists = activity.artistFragment.getView().findViewById(ViewIds.expandlist);
        waitFor(() -> artists.getExpandableListAdapter() != null);
        ExpandableListAdapter adapter = artists.getExpandableListAdapter();
        // Binding a group starts its count; Bob's short jingle does not count.
        adapter.getGroupView(1, false, null, artists);
        waitFor(() -> text(adapter.getGroupView(1, false, null, artists), ViewIds.list_item_sumarry).startsWith("1"));

        assertEquals("Bob", text(adapter.getGroupView(1, false, null, artists), ViewIds.list_item_title));
        assertEquals("1首歌曲", text(adapter.getGroupView(1, false, null, artists), ViewIds.list_item_sumarry));
        artists.expandGroup(0);
        assertEquals("1.Alpha", text(adapter.getChildView(0, 0, false, null, artists), ViewIds.list_item_title));
    }

    @Test
    public void playingTabListsTheQueueAndPlaysTheTappedSong() throws Exception {
        seedSongs();
        ActivityController<ListMusicActivity> controller = Robolectric.buildActivity(ListMusicActivity.class).setup();
        ListMusicActivity activity = controller.get();
        waitFor(() -> ListMusicActivity.player != null);
        ListView songs = songList(activity);
        songs.performItemClick(songs.getAdapter().getView(0, null, songs), 0, 1);
        activity.findViewById(ViewIds.tv_playingtab_title).performClick();
        ListView queue = activity.playingFragment.getView().findViewById(ViewIds.listview);
        waitFor(() -> queue.getAdapter().getCount() == 3);

        assertTrue(activity.playingFragment.isVisible());
        assertEquals("Beta", rowTitle(queue.getAdapter(), 1, queue));
        queue.performItemClick(queue.getAdapter().getView(2, null, queue), 2, 3);
        assertEquals(3, ListMusicActivity.player.getAudioId());
        // The tab is remembered for the next start.
        controller.pause().stop();
        assertEquals(3, activity.getSharedPreferences("Music_Fragments", Context.MODE_PRIVATE).getInt("tab_index", 0));
    }

    @Test
    public void playingTabPlaysTheTappedRowWhenTheQueueIsInAnotherOrder() throws Exception {
        seedSongs();
        ListMusicActivity activity = Robolectric.buildActivity(ListMusicActivity.class).setup().get();
        waitFor(() -> ListMusicActivity.player != null);
        ListMusicActivity.player.playAll(activity, new long[] {3, 1, 2}, 0);
        activity.findViewById(ViewIds.tv_playingtab_title).performClick();
        ListView queue = activity.playingFragment.getView().findViewById(ViewIds.listview);
        waitFor(() -> queue.getAdapter().getCount() == 3);

        // the rows are sorted by title, so the first row is Alpha (1) while the queue starts with 3
        queue.performItemClick(queue.getAdapter().getView(0, null, queue), 0, 1);
        assertEquals(1, ListMusicActivity.player.getAudioId());
    }

    @Test
    public void backAndHomeGoToTheCarScreen() throws Exception {
        seedSongs();
        ActivityController<ListMusicActivity> controller = Robolectric.buildActivity(ListMusicActivity.class).setup();
        ListMusicActivity activity = controller.get();

        activity.findViewById(ViewIds.common_bottom_home).performClick();
        Intent home = shadowOf(activity).getNextStartedActivity();
        assertEquals("LocalMusic", home.getAction());
        assertEquals("com.velmevex.cmfb.dalink.CarActivity", home.getComponent().getClassName());
        assertTrue(!activity.isFinishing());

        activity.findViewById(ViewIds.music_tv_back).performClick();
        assertEquals("com.velmevex.cmfb.dalink.CarActivity",
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownDurationsAreReadInTheBackgroundOnce() throws Exception {
        FakeMediaStore store = FakeMediaStore.install();
        store.addSong(5, "Delta", "Dan", 5, "Fourth", 50, null, 3000000);
        store.addSong(6, "Epsilon", "Dan", 5, "Fourth", 50, null, 3000000);
        ShadowMediaMetadataRetriever.addMetadata("/sdcard/Music/Delta.mp3",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "215000");
        ListMusicActivity activity = start();
        ListView list = songList(activity);
        list.getAdapter().getView(0, null, list);
        list.getAdapter().getView(1, null, list);
        waitFor(() -> activity.getPendingIds().isEmpty());

        assertEquals("3:35", text(list.getAdapter().getView(0, null, list), ViewIds.list_item_duration_common));
        // No duration in the file: stored as unknown, shown as 0:00 and not read again.
        assertEquals("0:00", text(list.getAdapter().getView(1, null, list), ViewIds.list_item_duration_common));
        assertEquals(-1, activity.prefs.getLong("6", 0));
        assertTrue(activity.getPendingIds().isEmpty());
    }
}

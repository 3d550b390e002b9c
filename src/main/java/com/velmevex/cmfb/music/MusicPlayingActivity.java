/*
 * Shows the now-playing screen and controls playback through a MusicManager it gets by binding to
 * the music service. onCreate binds and wires the views. When onServiceConnected delivers the
 * manager it is kept in the static musicManager, and updateUIFromService fills in titles, artwork,
 * queue position and mode buttons. Between onStart and onStop, PlaybackReceiver reacts to playback
 * broadcasts and a ProgressHandler loop calls refreshProgress, which returns the delay until the
 * next tick. Each action that uses the manager checks it for null, because it is null before the
 * connection and after a disconnect.
 */
package com.velmevex.cmfb.music;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;
import com.draroren.music.MusicManager;
import com.draroren.music.MusicServiceConnection;
import com.draroren.music.MusicServiceHelper;
import com.draroren.music.MusicServiceListener;
import com.velmevex.cmfb.music.a.AlbumArtLoader;
import com.velmevex.cmfb.music.util.DurationFormatter;
import com.velmevex.cmfb.music.util.LogUtil2;

public class MusicPlayingActivity extends AnalyticsActivity implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener, MusicServiceListener {

    public static final String TAG = MusicPlayingActivity.class.getSimpleName();

    public static boolean created = false;

    /**
     * Static and shared by all instances; ProgressSeekListener reads it directly. It is null until
     * onServiceConnected runs and set back to null on disconnect or owner destroy.
     */
    public static MusicManager musicManager;

    // The instance whose connection last set musicManager.
    private static MusicPlayingActivity managerOwner;

	/**
	 * Looked up in initViews. onCreate calls initViews after binding, so every method that touches
	 * these views assumes it has already run.
	 */
	private TextView musicNameView, albumNameView, artistNameView, musicListView,
                     loopText, shuffleText;

	private TextView backView;

	private TextView durationView;

	private ImageView albumImageView;

	private ImageButton playPauseButton, previousButton,
                        nextButton, loopButton, shuffleButton, changeUiButton, homeButton;

    /**
     * Returned by the bind call in onCreate and handed back to unbind in onDestroy.
     */
    private MusicServiceConnection serviceConnection;

	/**
	 * True from onStop until the next onStart; while it is true, scheduleProgressUpdate posts
	 * nothing, so the refresh loop stops after its current tick.
	 */
	private boolean paused;

	private SeekBar progressBar;

	/**
	 * Package-private so ProgressSeekListener can set it; while the user drags, refreshProgress
	 * still updates the time text but leaves the bar position alone.
	 */
	boolean seeking;

    private SeekBar.OnSeekBarChangeListener seekListener = new ProgressSeekListener(this);

	private Handler progressHandler = new ProgressHandler(this);

	private BroadcastReceiver playbackReceiver = new PlaybackReceiver(this);

    private void scheduleProgressUpdate(long delay) {
        if (!paused) {
            // message 1 triggers a progress refresh
            Message msg = progressHandler.obtainMessage(1);
            // Removing any pending refresh first keeps at most one queued, so calling this from
            // onStart and from the handler never runs two loops in parallel.
            progressHandler.removeMessages(1);
            progressHandler.sendMessageDelayed(msg, delay);
        }
    }

    // Lets the progress handler reschedule the next refresh.
    static void postProgressUpdate(MusicPlayingActivity activity, long delay) {
        activity.scheduleProgressUpdate(delay);
    }

	/**
	 * Previous and next each get three listeners: click skips a track, long click seeks, and touch
	 * lifts end the seek through onTouch.
	 */
	private void initViews() {

		albumNameView = (TextView) findViewById(ViewIds.tv_album_name);
		musicNameView = (TextView) findViewById(ViewIds.tv_music_name);
		artistNameView = (TextView) findViewById(ViewIds.tv_artist_name);
		durationView = (TextView) findViewById(ViewIds.tv_music_duration);
		musicListView = (TextView) findViewById(ViewIds.tv_music_list);

		shuffleText = (TextView) findViewById(ViewIds.tv_play_shuffle);
		loopText = (TextView) findViewById(ViewIds.tv_play_loop);

		albumImageView = (ImageView) findViewById(ViewIds.iv_music_album_image);

		playPauseButton = (ImageButton) findViewById(ViewIds.btn_play_pause);
		playPauseButton.setOnClickListener(this);

		previousButton = (ImageButton) findViewById(ViewIds.btn_play_previous);
		previousButton.setOnClickListener(this);
		previousButton.setOnLongClickListener(this);
		previousButton.setOnTouchListener(this);

		nextButton = (ImageButton) findViewById(ViewIds.btn_play_next);
		nextButton.setOnClickListener(this);
		nextButton.setOnLongClickListener(this);
		nextButton.setOnTouchListener(this);

		loopButton = (ImageButton) findViewById(ViewIds.btn_play_loop);
		loopButton.setOnClickListener(this);

		shuffleButton = (ImageButton) findViewById(ViewIds.btn_play_shuffle);
		shuffleButton.setOnClickListener(this);

        progressBar = (SeekBar) findViewById(ViewIds.music_progress);
        progressBar.setOnSeekBarChangeListener(seekListener);

        changeUiButton = (ImageButton)findViewById(ViewIds.btn_change_ui);
        // The change-UI button is always hidden on this screen and gets no listener.
        changeUiButton.setVisibility(View.GONE);

		homeButton = (ImageButton)findViewById(ViewIds.btn_home);
		homeButton.setOnClickListener(this);

		backView = (TextView)findViewById(ViewIds.music_tv_back);
		backView.setOnClickListener(this);

	}

	private void closeActivity() {
		finish();
	}

	final void updateUIFromService() {
        LogUtil2.logDebug("updateUIFromService");

        if (musicManager == null) {
            LogUtil2.logDebug("updateUIFromService musicmanager is null , update later");
        } else {
            long[] loadQueue = musicManager.loadQueue(getBaseContext());
            // A null or empty queue returns here and leaves every view as it was, including
            // titles, progress and mode buttons.
            if (!(loadQueue != null && loadQueue.length > 0)) {
                return;
            }
            // The title gets a trailing full-width space appended.
            musicNameView.setText(musicManager.getMusicName() + "　");
            albumNameView.setText(musicManager.getAlbumName());
            artistNameView.setText(musicManager.getArtistName());

            long artid = musicManager.getAlbumId();
            BitmapDrawable unknownDrawable = (BitmapDrawable) getResources().getDrawable(DrawableResourceIds.album_unknown_large);
            AlbumArtLoader.getInstance().load(this, albumImageView, artid, unknownDrawable);

            // This total is written first, but refreshProgress below replaces it with the elapsed
            // time, or 0:00 when position or duration is unusable.
            String duration = DurationFormatter.formatTime(musicManager.getDuration());
            durationView.setText(duration);

            int index = musicManager.getCurrentIndex();
            // The index is zero-based, so index 2 in a queue of 10 shows "3/10".
            String songCount = String.valueOf((index + 1)) + "/" + String.valueOf(musicManager.getQueue().length);
            musicListView.setText(songCount);

            // The bar works in whole seconds: a 245300 ms track gives max 245, the same scale
            // refreshProgress uses for progress.
            progressBar.setMax((int) (musicManager.getDuration() / 1000));

            updatePlayPauseImage();
            updateModeLabels();

            refreshProgress();
        }
	}

    // Shuffle modes: 0 = in order, 1 = shuffle.
    private void changeShuffleMode() {
        if (musicManager != null) {
            int shuffle = musicManager.getShuffleMode();
            LogUtil2.logWithTag(TAG, "changeShuffleMode shuffle:" + shuffle);
            // Any value other than 0 counts as shuffle on and switches back to 0, so the button
            // toggles 0 to 1 and 1 to 0.
            if (shuffle == 0) {
                musicManager.setShuffleMode(1);
                shuffleText.setText("随机");
                shuffleButton.setImageResource(DrawableResourceIds.selector_btn_play_shuffle_on);
            } else {
                musicManager.setShuffleMode(0);
                shuffleText.setText("顺序");
                shuffleButton.setImageResource(DrawableResourceIds.selector_btn_play_shuffle);
            }
        }
    }

    /**
     * Sets labels and icons from the manager's current modes without changing them; a shuffle
     * value other than 0 or 1, or a repeat value outside 0 to 2, leaves that control's views
     * unchanged.
     */
    private void updateModeLabels() {
        if (musicManager == null) {
            return;
        }
        int shuffle = musicManager.getShuffleMode();
        if (shuffle == 0) {
            shuffleText.setText("顺序");
            shuffleButton.setImageResource(DrawableResourceIds.selector_btn_play_shuffle);
        } else if (shuffle == 1) {
            shuffleText.setText("随机");
            shuffleButton.setImageResource(DrawableResourceIds.selector_btn_play_shuffle_on);
        }

        // Repeat modes: 1 = repeat current song, 0 and 2 are shown as repeat all.
        int mode = musicManager.getRepeatMode();
        if (mode == 0 || mode == 2) {
            loopText.setText("全部循环");
            loopButton.setImageResource(DrawableResourceIds.selector_btn_play_loop);
        } else if (mode == 1){
            loopText.setText("单曲循环");
            loopButton.setImageResource(DrawableResourceIds.selector_btn_play_loop_on);
        }
    }

    /**
     * Cycles repeat through 0 or 2, then 1, then 2. Once pressed, this screen never sets 0 again,
     * and onServiceConnected already rewrites 0 as 2. Any other value does nothing.
     */
    private void changeRepeatMode() {
        if (musicManager != null) {
            int repeat = musicManager.getRepeatMode();
            LogUtil2.logWithTag(TAG, "changeRepeatMode mode:" + repeat);
            if (repeat == 2 ||
                    repeat == 0) {
                musicManager.setRepeatMode(1);
                loopText.setText("单曲循环");
                loopButton.setImageResource(DrawableResourceIds.selector_btn_play_loop_on);
            } else if (repeat == 1) {
                musicManager.setRepeatMode(2);
                loopText.setText("全部循环");
                loopButton.setImageResource(DrawableResourceIds.selector_btn_play_loop);
            }
        }
    }

    private void togglePlayPause() {
        if (musicManager != null) {
            if (musicManager.isPlaying()) {
                musicManager.pause();
            } else {
                musicManager.play();
            }
            // The icon changes right away instead of waiting for the playstatechanged broadcast,
            // which PlaybackReceiver handles as well.
            updatePlayPauseImage();
        }
    }

    final void updatePlayPauseImage() {
        boolean isPlaying = musicManager != null && musicManager.isPlaying();
        LogUtil2.logDebug("updatePlayPauseImage isPlaying = " + isPlaying);
        if (isPlaying) {
            playPauseButton.setImageResource(DrawableResourceIds.selector_btn_play_pause);
        } else {
            playPauseButton.setImageResource(DrawableResourceIds.selector_btn_play_start);
        }
    }

    /**
     * Returns the milliseconds until the next tick: 500 with no manager, when not playing or after
     * an exception, and otherwise the time left to the next whole second. For a position of 12340
     * that is 1000 - 340 = 660, so the next tick lands at 13000, when the shown second changes.
     */
    final long refreshProgress() {
        if (musicManager == null) {
            return 500;
        }

        long delay = 1000;

        try {
            long duration = musicManager.getDuration();
            long currentPosition = musicManager.getPosition();

            delay = 1000 - (currentPosition % 1000);
            LogUtil2.logWithTag("refreshProgress", "refreshProgress position=" + currentPosition + "  duration=" + duration);

            // A negative position or a zero duration shows 0:00 and resets the bar instead of
            // showing a bogus time.
            if (currentPosition >= 0 && duration > 0) {
                durationView.setText(DurationFormatter.formatDuration(this, currentPosition / 1000));
                if (!musicManager.isPlaying()) {
                    delay = 500;
                }

                if (!seeking) {
                    progressBar.setProgress((int) (currentPosition / 1000));
                }
            } else {
                durationView.setText("0:00");
                progressBar.setProgress(0);
            }
        } catch (Exception ex) {
            delay = 500;
        }

        return delay;
    }

    @Override
    public void onServiceDisconnected() {
        musicManager = null;

        finish();
    }

    @Override
    public void onServiceConnected(MusicManager serviceManager) {
        musicManager = serviceManager;
        // Records this instance so that onDestroy of an older instance does not clear a manager a
        // newer one now uses.
        managerOwner = this;

        // Repeat mode 0 is rewritten as 2 on connect. Both values display as repeat all, so the
        // loop button then cycles only between 1 and 2.
        if (musicManager != null && musicManager.getRepeatMode() == 0) {
            musicManager.setRepeatMode(2);
        }

        updateUIFromService();
    }

    @Override
    public void onBackPressed() {
        closeActivity();
        Intent returnIntent;
        returnIntent = new Intent();
        returnIntent.setClass(this, ListMusicActivity.class);
        startActivity(returnIntent);
    }

	@Override
	public void onClick(View v) {
		Log.i("musicPlay", "click");
		// Home sets returnToHome to true and starts an activity in another package by its explicit
		// class name, without finishing this one.
		if (v.getId() == ViewIds.btn_home) {
            NavigationFlags.returnToHome = true;

            Intent intent = new Intent();
            intent.setClassName("com.velmevex.cmfb.dalink",
                    "com.velmevex.cmfb.dalink.CarActivity");
            startActivity(intent);
		} else if (v.getId() == ViewIds.btn_play_loop) {
		    changeRepeatMode();
		}else if (v.getId() == ViewIds.btn_play_shuffle) {
		    changeShuffleMode();
		}else if (v.getId() == ViewIds.btn_play_previous) {
            if (musicManager != null) {
                musicManager.previous();
            }
		} else if (v.getId() == ViewIds.btn_play_pause) {
			if (musicManager != null) {
				togglePlayPause();
            }
		} else if (v.getId() == ViewIds.btn_play_next) {
			if (musicManager != null) {
				musicManager.next();
            }
		} else if (v.getId() == ViewIds.music_tv_back) {
            // Back clears the flag, then goes through onBackPressed, which finishes this screen
            // and reopens the list.
            NavigationFlags.returnToHome = false;

            onBackPressed();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstance) {
		Log.i("activityStatus", "entryCreate");
		super.onCreate(savedInstance);
		setContentView(LayoutIds.activity_music_playing);
        serviceConnection = MusicServiceHelper.bind(this, this);

		Log.i("activityStatus", "onCreate");

		// Resets the static created flag, which all instances share.
		created = false;
		initViews();
	}

	@Override
	protected void onDestroy() {
		Log.i("activityStatus", "Destory");
		super.onDestroy();

        // The manager is static, so only the instance that last set it clears it.
        MusicServiceHelper.unbind(serviceConnection);
        // Each instance unbinds its own connection, but only the recorded owner clears the shared
        // manager.
        if (managerOwner == this) {
            musicManager = null;
            managerOwner = null;
        }
	}

	@Override
	public boolean onLongClick(View v) {
        boolean handle = false;
        if (musicManager == null)
            return handle;

        if (v.getId() == ViewIds.btn_play_previous) {
            musicManager.seekBack();
            handle = true;
        } else if (v.getId() == ViewIds.btn_play_next) {
            musicManager.seekForward();
            handle = true;
        }

        return handle;
	}

	@Override
	protected void onResume() {
		Log.i("activityStatus", "resume");
		super.onResume();

        // When the manager is not connected yet, onServiceConnected fills the screen later
        // instead.
        if (musicManager != null) {
            updateUIFromService();
        }
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	@Override
	protected void onStart() {
		Log.i("activityStatus", "start");
		super.onStart();
		// paused must be false before scheduling below, or scheduleProgressUpdate would post
		// nothing and the loop would never start.
		paused = false;

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.android.music.metachanged");// 播放歌曲改变
        filter.addAction("com.android.music.playstatechanged");// 播放状态改变
        filter.addAction("com.android.music.queuechanged");
        // Registered here and unregistered in onStop, so broadcasts only reach the screen while it
        // is visible.
        registerReceiver(playbackReceiver, filter);

        long delay = refreshProgress();
        scheduleProgressUpdate(delay);
	}

	@Override
	protected void onStop() {
		Log.i("activityStatus", "stop");
		super.onStop();
		// A refresh already queued still runs once: the handler calls refreshProgress, then
		// postProgressUpdate sees paused and schedules nothing more.
		paused = true;

		unregisterReceiver(playbackReceiver);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
        // Only a finger lift calls stopSeek, ending a seek started by a long press.
        if (musicManager != null && event.getAction() == MotionEvent.ACTION_UP) {
            musicManager.stopSeek();
        }
		// Returning false lets click and long click still be dispatched for the same gesture.
		return false;
	}

}

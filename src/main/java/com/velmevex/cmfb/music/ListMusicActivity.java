/*
 * Hosts four music lists (songs, albums, artists and now playing) as fragments in one container
 * and shows one at a time through the bottom tab buttons. onCreate wires the views, creates or
 * restores the fragments, selects a tab and then binds the music service. When the service
 * connects, the MusicManager is stored in the static player field and passed to every fragment.
 * The selected tab index is saved to the Music_Fragments preferences on stop and destroy and is
 * read back on resume. A play-state broadcast receiver and the change-UI button's frame animation
 * follow playback.
 */
package com.velmevex.cmfb.music;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.draroren.activity.AnalyticsFragmentActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.music.MusicManager;
import com.draroren.music.MusicServiceConnection;
import com.draroren.music.MusicServiceHelper;
import com.draroren.music.MusicServiceListener;
import com.velmevex.cmfb.music.ui.adapter2.AlbumsFragment;
import com.velmevex.cmfb.music.ui.adapter2.ArtistsFragment;
import com.velmevex.cmfb.music.ui.adapter2.BaseMusicFragment;
import com.velmevex.cmfb.music.ui.adapter2.PlaylistFragment;
import com.velmevex.cmfb.music.ui.adapter2.SongListFragment;

import java.util.LinkedList;
import java.util.List;

public class ListMusicActivity extends AnalyticsFragmentActivity implements View.OnClickListener,
		MusicServiceListener {
	/**
	 * These tags let initFragments find the same fragment instances after the activity is
	 * recreated, so they must match the tags used when the fragments are added.
	 */
	private final String artistTag = "artist";
	private final String albumTag = "album";
	private final String songTag = "song";
	private final String playingTag = "playing";
	private Button songTab, albumTab, artistTab;
	private Button playingTab;
	private TextView backText;
	private ImageButton homeButton;
	private ImageButton changeUiButton;
	private AnimationDrawable playAnimation;
	ArtistsFragment artistFragment;
	AlbumsFragment albumFragment;
	BaseMusicFragment songFragment, playingFragment;
	/**
	 * Static, so it is shared by every instance of this activity and readable from other classes.
	 * It is null until the service connects and becomes null again after a disconnect or
	 * onDestroy.
	 */
	public static MusicManager player;
	private MusicServiceConnection musicConnection;
	/**
	 * Receiver for the play-state broadcast. It is registered in onCreate and unregistered in
	 * onDestroy, and it is given this activity when it is built.
	 */
	private BroadcastReceiver stateReceiver = new PlayChangeReceiver(this);
	SharedPreferences prefs;
	/**
	 * Index of the shown tab, saved under tab_index so that the next start returns to the same
	 * list.
	 */
	int tabIndex = 0;
	/**
	 * Song ids whose duration load has already been started. The list is created on first use in
	 * loadDuration, and this class only adds to it.
	 */
	List<String> pendingIds;

	/**
	 * initialize our fragments
	 * 
	 * @param savedInstanceState
	 */
	private void initFragments(Bundle savedInstanceState) {

		FragmentManager fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// A null bundle means a first start, so all four fragments are added in one transaction.
		// After recreation the framework restores them itself, and they are looked up by tag
		// instead, which avoids adding duplicates.
		if (savedInstanceState == null) {
			artistFragment = new ArtistsFragment();
			ft.add(ViewIds.music_content, artistFragment, artistTag);
			albumFragment = new AlbumsFragment();
			ft.add(ViewIds.music_content, albumFragment, albumTag);
			songFragment = new SongListFragment();
			ft.add(ViewIds.music_content, songFragment, songTag);
			playingFragment = new PlaylistFragment();
			ft.add(ViewIds.music_content, playingFragment, playingTag);
			ft.commit();

		} else {
			artistFragment = (ArtistsFragment) getFragmentManager().findFragmentByTag(
					artistTag);
			albumFragment = (AlbumsFragment) getFragmentManager().findFragmentByTag(
					albumTag);
			songFragment = (SongListFragment) getFragmentManager().findFragmentByTag(songTag);
			playingFragment = (PlaylistFragment) getFragmentManager().findFragmentByTag(
					playingTag);
		}

		// This selection runs before onResume, which reads the same key again with a default of 0
		// and selects once more.
		tabIndex = getSharedPreferences("Music_Fragments", 0).getInt("tab_index", 3);
		selectTab(tabIndex);
	}

	private void hideAllFragments(FragmentTransaction ft) {
		// Hiding all four before showing one keeps a single list visible in the shared container.
		ft.hide(artistFragment);
		ft.hide(albumFragment);
		ft.hide(songFragment);
		ft.hide(playingFragment);
	}

	/**
	 * Shows the fragment of the given tab (0 song, 1 album, 2 artist, 3 playing)
	 * and highlights its button.
	 * 
	 * @param index
	 * @return
	 */
	private synchronized boolean selectTab(int index) {
		FragmentManager fragmentManager = getFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction();

		// Each case resets every button to the normal style, hides all fragments, shows one, and
		// marks its button with larger text, the selected color and background. An index outside 0
		// to 3 matches no case, so an empty transaction is committed and nothing changes. The
		// method returns true in every case.
		switch (index) {
		case 0:
			resetTabStyles();
			hideAllFragments(transaction);
			transaction.show(songFragment);
			songTab.setTextColor(this.getResources().getColor(
					ColorResourceIds.home_menu_selector));
			songTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
			songTab.setBackgroundResource(DrawableResourceIds.sel_bottom_btn_bg);
			break;
		case 1:
			resetTabStyles();
			hideAllFragments(transaction);
			transaction.show(albumFragment);
			albumTab.setTextColor(this.getResources().getColor(
					ColorResourceIds.home_menu_selector));
			albumTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
			albumTab.setBackgroundResource(DrawableResourceIds.sel_bottom_btn_bg);
			break;
		case 2:
			resetTabStyles();
			hideAllFragments(transaction);
			transaction.show(artistFragment);
			artistTab.setTextColor(this.getResources().getColor(
					ColorResourceIds.home_menu_selector));
			artistTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
			artistTab.setBackgroundResource(DrawableResourceIds.sel_bottom_btn_bg);
			break;

		case 3:
			resetTabStyles();
			hideAllFragments(transaction);
			transaction.show(playingFragment);
			playingTab.setTextColor(this.getResources().getColor(
					ColorResourceIds.home_menu_selector));
			playingTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f);
			playingTab.setBackgroundResource(DrawableResourceIds.sel_bottom_btn_bg);

			break;
		}

		transaction.commit();
		return true;
	}

	final void updatePlayAnimation() {
		// update UI according to status
		if (player != null) {
			// playing
			if (player.isPlaying() && playAnimation != null) {
				playAnimation.start();
			} else if (playAnimation != null) {
				// Pause
				playAnimation.selectDrawable(0);
				playAnimation.stop();
			}
		} else {
			// Stop

			if (playAnimation != null) {
				playAnimation.selectDrawable(0);
				playAnimation.stop();
			}

		}

	}

	private void initViews() {
		changeUiButton = (ImageButton) this.findViewById(ViewIds.btn_change_ui);
		changeUiButton.setOnClickListener(this);
		// The resource must be an animation list, because the next line casts the button's
		// drawable to AnimationDrawable.
		changeUiButton.setImageResource(AnimResourceIds.play_anim);
		playAnimation = (AnimationDrawable) changeUiButton.getDrawable();
		backText = (TextView) findViewById(ViewIds.music_tv_back);
		backText.setOnClickListener(this);
		playingTab = (Button) findViewById(ViewIds.tv_playingtab_title);
		playingTab.setOnClickListener(this);
		songTab = (Button) findViewById(ViewIds.tv_songtab_title);
		songTab.setOnClickListener(this);
		albumTab = (Button) findViewById(ViewIds.tv_albumtab_title);
		albumTab.setOnClickListener(this);
		artistTab = (Button) findViewById(ViewIds.tv_artisttab_title);
		artistTab.setOnClickListener(this);

		homeButton = (ImageButton) this.findViewById(ViewIds.common_bottom_home);
		homeButton.setOnClickListener(this);
	}

	private void resetTabStyles() {
		// The normal tab style uses 16dip text against 18dip for the selected tab and also clears
		// any compound drawables.
		songTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		songTab.setTextColor(this.getResources().getColor(ColorResourceIds.home_menu_normal));
		songTab.setCompoundDrawables(null, null, null, null);
		songTab.setBackgroundResource(DrawableResourceIds.sel_res_focus);

		albumTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		albumTab.setTextColor(this.getResources().getColor(ColorResourceIds.home_menu_normal));
		albumTab.setCompoundDrawables(null, null, null, null);
		albumTab.setBackgroundResource(DrawableResourceIds.sel_res_focus);

		artistTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		artistTab.setTextColor(this.getResources().getColor(ColorResourceIds.home_menu_normal));
		artistTab.setCompoundDrawables(null, null, null, null);
		artistTab.setBackgroundResource(DrawableResourceIds.sel_res_focus);

		playingTab.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16.0f);
		playingTab.setTextColor(this.getResources().getColor(ColorResourceIds.home_menu_normal));
		playingTab.setCompoundDrawables(null, null, null, null);
		playingTab.setBackgroundResource(DrawableResourceIds.sel_res_focus);

	}

	private void launchCarActivity() {
		// Finishes this activity and starts the explicit CarActivity component with action
		// LocalMusic. Both the system back button and the back text lead here.
		finish();
		Intent carIntent = new Intent("LocalMusic");
		carIntent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
		startActivity(carIntent);
	}

	@Override
	public void onServiceDisconnected() {
		// Clearing the static reference makes null checks such as the one in updatePlayAnimation
		// treat the service as gone.
		player = null;
		finish();
	}

	@Override
	public void onServiceConnected(MusicManager player) {
		// Stored statically and then handed to each fragment, so all four fragments must already
		// exist. initFragments runs in onCreate before the bind.
		ListMusicActivity.player = player;
		songFragment.setService(player);
		playingFragment.setService(player);
		artistFragment.setService(player);
		albumFragment.setService(player);

		// The animation is refreshed here because the player's state is only known once the
		// service connects.
		updatePlayAnimation();
	}

	/**
	 * Starts a DurationLoadTask for a song, at most once per song id.
	 * 
	 * @param songInfo
	 *            index 1 holds the song id, index 2 the title
	 */
	public void loadDuration(String[] songInfo) {

		// Duplicate ids are skipped, so each song's duration task starts only once. The id is
		// recorded after execute, and LinkedList.contains scans the whole list on every call.
		if (pendingIds == null) {
			pendingIds = new LinkedList<String>();
		}
		if (!pendingIds.contains(songInfo[1])) {
			Log.i("ListMusicActivity", "asyncGetDur_title:" + songInfo[2] + "   id:" + songInfo[1]);
			DurationLoadTask durationLoader = new DurationLoadTask(this);
			durationLoader.execute(songInfo);
			pendingIds.add(songInfo[1]);
			Log.i("ListMusicActivity", "listAnyMusicID's count:" + pendingIds.size());
		}
	}

	public void registerStateReceiver() {
		IntentFilter statusFilter = new IntentFilter();
		// Only the play-state-changed action is listened for. The registration in onCreate is
		// paired with the unregister in onDestroy.
		statusFilter.addAction("com.android.music.playstatechanged");
		this.registerReceiver(stateReceiver, statusFilter);
	}

	public void unregisterStateReceiver() {
		if (stateReceiver != null) {
			this.unregisterReceiver(stateReceiver);
		}
	}

	public List<String> getPendingIds() {
		return pendingIds;
	}


	public void onBackClick() {
		launchCarActivity();
	}

	@Override
	public void onBackPressed() {
		// The system back button goes to the car screen too, replacing the default back behaviour.
		launchCarActivity();
	}

	@Override
	public void onClick(View view) {
		// Each tab button stores its index before selecting it, so the choice is what onStop and
		// onDestroy save.
		if (view.getId() == ViewIds.btn_change_ui) {
			startActivity(new Intent(ListMusicActivity.this, MusicPlayingActivity.class));
		} else if (view.getId() == ViewIds.tv_songtab_title) {
			tabIndex = 0;
			selectTab(tabIndex);
		} else if (view.getId() == ViewIds.tv_albumtab_title) {
			tabIndex = 1;
			selectTab(tabIndex);
		} else if (view.getId() == ViewIds.tv_artisttab_title) {
			tabIndex = 2;
			selectTab(tabIndex);
		} else if (view.getId() == ViewIds.tv_playingtab_title) {
			tabIndex = 3;
			selectTab(tabIndex);
		} else if (view.getId() == ViewIds.common_bottom_home) {

			// Home starts the car screen without finishing this activity, unlike back.
			onHomeClick();
		} else if (view.getId() == ViewIds.music_tv_back) {
			onBackClick();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// initViews must run before initFragments, because selectTab there styles the tab buttons
		// that initViews looks up.
		setContentView(LayoutIds.activity_list_music);
		initViews();
		initFragments(savedInstanceState);
		// The bind happens after the fragments exist, since onServiceConnected passes the player
		// to all four of them.
		musicConnection = MusicServiceHelper.bind(this, this);

		registerStateReceiver();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// Saves the tab index again, clears the static player, unbinds using the connection from
		// onCreate and unregisters the receiver.
		SharedPreferences fragments = getSharedPreferences("Music_Fragments", 0);
		SharedPreferences.Editor auto = fragments.edit();
		auto.putInt("tab_index", tabIndex);
		auto.apply();

		player = null;
		MusicServiceHelper.unbind(musicConnection);
		unregisterStateReceiver();
	}

	public void onHomeClick() {
		Intent intent = new Intent("LocalMusic");
		intent.setClassName("com.velmevex.cmfb.dalink", "com.velmevex.cmfb.dalink.CarActivity");
		startActivity(intent);
	}

	@Override
	protected void onResume() {
		// Tells the connectivity proxy that local music has started. The null check skips this
		// when no proxy is returned.
		IApplicationCtlProxy applicationCtlProxy = (IApplicationCtlProxy) ConnectivityHelper
				.getProxy(ProxyType.applicationProxy);
		if (applicationCtlProxy != null) {
			applicationCtlProxy.notifyApplicationStarted(ApplicationType.LocalMusic);
		}

		changeUiButton.setVisibility(View.VISIBLE);
		prefs = this.getSharedPreferences("Music_Fragments", 0);
		// Reselects the saved tab on every resume, falling back to 0 when nothing is saved, and
		// refreshes the animation because playback may have changed while the activity was away.
		tabIndex = prefs.getInt("tab_index", 0);
		selectTab(tabIndex);
		updatePlayAnimation();

		super.onResume();
	}

	@Override
	protected void onStop() {
		// Saving in onStop as well keeps the tab choice when the process ends after stop without
		// reaching onDestroy.
		SharedPreferences fragments = getSharedPreferences("Music_Fragments", 0);
		SharedPreferences.Editor auto = fragments.edit();
		auto.putInt("tab_index", tabIndex);
		auto.apply();
		super.onStop();
	}
}

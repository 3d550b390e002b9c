/*
 * Answers music requests that arrive from the car link through ConnectivityHelper. PlayState
 * queries are answered from MusicController.playbackState, and control commands become controller
 * calls on the active source. Only onQuery and onMusicOperationRequestReceived act; the list,
 * display-index and selection callbacks are empty. MusicController.connect registers it and
 * disconnect unregisters it.
 */
package com.velmevex.cmfb.voice.media;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.MusicQueryType;
import com.draroren.connectivity.proxy.enums.ProxyType;

class MusicCommandListener implements IMusicListener {

	final MusicController controller;

	MusicCommandListener(MusicController controller) {
		this.controller = controller;
	}

	@Override
	public void onListItems(int from, int count, int totalCount,
			int indicateIndex) {

	}

	@Override
	public void onChangeDisplayIndex(int direction, int caller, int scope) {

	}

	@Override
	public void onItemSelect(int caller, int scope, int index) {

	}

	@Override
	public void onQuery(MusicQueryType type) {
		// Only PlayState queries are answered, and a playbackState outside 0–2 sends nothing.
		if (type == MusicQueryType.PlayState) {
			IMusicCtlProxy musicCtlProxy = (IMusicCtlProxy) ConnectivityHelper
					.getProxy(ProxyType.musicCtlProxy);
			if (controller.playbackState == 0) {
				musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Play);
			} else if (1 == controller.playbackState) {
				musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Pause);
			} else if (2 == controller.playbackState) {
				musicCtlProxy.notifyPlaybackStateChanged(MusicPlayState.Stop);
			}
		}
	}

	@Override
	public void onMusicOperationRequestReceived(MusicCtlCommand command) {
		// One try covers every branch: any Exception from a controller call is dropped without
		// logging.
		try {
			// The toggle reads the cached playbackState: 0 pauses, and any other value (1, 2 or
			// unknown) calls play.
			if (command == MusicCtlCommand.playpause) {
				if (controller.playbackState == 0) {
					controller.pause();
				} else {
					controller.play();
				}
			} else if (command == MusicCtlCommand.stop) {
				controller.stop();
			} else if (command == MusicCtlCommand.preitem) {
				controller.playPrevious();
			} else if (command == MusicCtlCommand.nextitem) {
				controller.playNext();
			} else if (command == MusicCtlCommand.ffstart) {

			} else if (command == MusicCtlCommand.fbstart) {

			} else if (command == MusicCtlCommand.stopFFFB) {

			} else if (command == MusicCtlCommand.switchcyclemode) {

			} else if (command == MusicCtlCommand.switchrandommode) {

			} else if (command == MusicCtlCommand.play) {
				controller.play();
			} else if (command == MusicCtlCommand.pause) {
				controller.pause();
			}
		} catch (Exception e) {

		}
	}

}

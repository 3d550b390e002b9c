package com.velmevex.cmfb.kaola.ui;

import android.os.Handler;
import android.os.Message;

	class PlayProgressHandler extends Handler {
		final PlayActivity activity;

		PlayProgressHandler(PlayActivity activity) {
			this.activity = activity;
		}

		@Override
		public void handleMessage(Message msg) {

			// Message 1 reads the current progress and passes it to scheduleProgressUpdate. Other
			// messages are ignored.
			switch (msg.what) {
			case 1:
				long progress = activity.updateProgress();
				activity.scheduleProgressUpdate(progress);
				break;
			}
		}
	};

package com.draroren.music;

import android.content.Context;
import android.content.Intent;

/**
 * Binds the screens to the playback service of this package.
 */
public class MusicServiceHelper {

	/**
	 * The service is also started, so music keeps playing after the last screen unbinds.
	 */
	public static MusicServiceConnection bind(Context context, MusicServiceListener listener) {
		Intent intent = new Intent(context.getPackageName() + "."
				+ IMediaPlaybackService.class.getSimpleName());
		intent.setPackage(context.getPackageName());
		context.startService(intent);
		MusicServiceConnection connection = new MusicServiceConnection(context, listener);
		context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
		return connection;
	}

	public static void unbind(MusicServiceConnection connection) {
		connection.context.unbindService(connection);
	}
}

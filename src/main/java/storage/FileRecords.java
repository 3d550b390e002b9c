package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * What the file service knows of local files: the server name a local file was uploaded under, and how
 * far a download has come (bytes stored) of how many.
 */
public final class FileRecords {
	private static FileRecords instance;
	private final SharedPreferences prefs;

	private FileRecords(Context context) {
		prefs = context.getSharedPreferences("bmob_files", Context.MODE_PRIVATE);
	}

	public static synchronized FileRecords getInstance(Context context) {
		if (instance == null) {
			instance = new FileRecords(context.getApplicationContext());
		}
		return instance;
	}

	public String getFileName(String path) {
		return prefs.getString("name:" + path, null);
	}

	public void putFileName(String path, String name) {
		prefs.edit().putString("name:" + path, name).commit();
	}

	public int getProgress(String path) {
		return prefs.getInt("progress:" + path, 0);
	}

	public int getFileLength(String path) {
		return prefs.getInt("length:" + path, 0);
	}

	public void putProgress(String path, int progress, int length) {
		prefs.edit().putInt("progress:" + path, progress).putInt("length:" + path, length).commit();
	}
}

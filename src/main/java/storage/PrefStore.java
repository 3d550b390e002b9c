package storage;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The backend's preferences: the file-service address (extra_ip, extra_port) and the signed-in user
 * (user, sessionToken).
 */
public class PrefStore {
	private final SharedPreferences prefs;

	public PrefStore(Context context) {
		prefs = context.getSharedPreferences("bmob_sdk", Context.MODE_PRIVATE);
	}

	public String getString(String key, String def) {
		return prefs.getString(key, def);
	}

	public void put(String key, String value) {
		prefs.edit().putString(key, value).commit();
	}

	public void remove(String key) {
		prefs.edit().remove(key).commit();
	}
}

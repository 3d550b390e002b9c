package store;

import android.content.Context;

/**
 * The same preferences as storage.PrefStore.
 */
public class PrefStore extends storage.PrefStore {
	public PrefStore(Context context) {
		super(context);
	}
}

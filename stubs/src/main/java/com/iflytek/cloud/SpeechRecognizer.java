// Stand-in for the iFlytek speech SDK (not served): the recognizer, used here only for lexicon
// uploads (contacts, user words). Each upload is kept by lexicon name and confirmed through the
// listener on the main looper; empty content is refused.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class SpeechRecognizer {
	private static final Map<String, String> lexicons = new HashMap<String, String>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private final HashMap<String, String> params = new HashMap<String, String>();

	public static SpeechRecognizer createRecognizer(Context context, final InitListener initListener) {
		SpeechRecognizer recognizer = new SpeechRecognizer();
		if (initListener != null) {
			recognizer.main.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return recognizer;
	}

	/**
	 * The content last uploaded under this lexicon name, or null.
	 */
	public static String getLexicon(String name) {
		synchronized (lexicons) {
			return lexicons.get(name);
		}
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	public int updateLexicon(final String name, String content, final LexiconListener listener) {
		final SpeechError error;
		if (TextUtils.isEmpty(content)) {
			error = new SpeechError(ErrorCode.ERROR_EMPTY_UTTERANCE, "词表内容为空");
		} else {
			error = null;
			synchronized (lexicons) {
				lexicons.put(name, content);
			}
		}
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onLexiconUpdated(name, error);
			}
		});
		return error == null ? ErrorCode.SUCCESS : error.getErrorCode();
	}

	public boolean destroy() {
		main.removeCallbacksAndMessages(null);
		return true;
	}
}

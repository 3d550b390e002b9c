// Stand-in for the iFlytek speech SDK (not served): speech synthesis. It makes no sound: it
// "speaks" the text one character per (150 * 50 / speed) ms on the main looper, reporting begin,
// buffer and speak progress, then completion; the texts spoken are kept in order.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SpeechSynthesizer {
	private static SpeechSynthesizer synthesizer;
	private static final List<String> spokenTexts = new ArrayList<String>();

	private final Handler main = new Handler(Looper.getMainLooper());
	private final HashMap<String, String> params = new HashMap<String, String>();
	private boolean speaking;

	public static synchronized SpeechSynthesizer createSynthesizer(Context context, final InitListener initListener) {
		synthesizer = new SpeechSynthesizer();
		if (initListener != null) {
			synthesizer.main.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return synthesizer;
	}

	public static SpeechSynthesizer getSynthesizer() {
		return synthesizer;
	}

	/**
	 * The texts spoken so far, oldest first.
	 */
	public static List<String> getSpokenTexts() {
		synchronized (spokenTexts) {
			return new ArrayList<String>(spokenTexts);
		}
	}

	/**
	 * Key "params" with a null value clears every parameter.
	 */
	public boolean setParameter(String key, String value) {
		if ("params".equals(key) && value == null) {
			params.clear();
		} else {
			params.put(key, value);
		}
		return true;
	}

	public int startSpeaking(final String text, final SynthesizerListener listener) {
		main.removeCallbacksAndMessages(null);
		if (TextUtils.isEmpty(text)) {
			main.post(new Runnable() {
				@Override
				public void run() {
					listener.onCompleted(new SpeechError(ErrorCode.ERROR_EMPTY_UTTERANCE, "合成文本为空"));
				}
			});
			return ErrorCode.ERROR_EMPTY_UTTERANCE;
		}
		synchronized (spokenTexts) {
			spokenTexts.add(text);
		}
		speaking = true;
		String speed = params.get("speed");
		long charMillis = 150 * 50 / (speed != null ? Math.max(1, Integer.parseInt(speed)) : 50);
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onSpeakBegin();
			}
		});
		final int n = text.length();
		for (int i = 0; i < n; i++) {
			final int end = i + 1;
			main.postDelayed(new Runnable() {
				@Override
				public void run() {
					listener.onBufferProgress(100 * end / n, 0, end, null);
					listener.onSpeakProgress(100 * end / n, end - 1, end);
				}
			}, charMillis * i);
		}
		main.postDelayed(new Runnable() {
			@Override
			public void run() {
				speaking = false;
				listener.onCompleted(null);
			}
		}, charMillis * n);
		return ErrorCode.SUCCESS;
	}

	public boolean isSpeaking() {
		return speaking;
	}

	public void stopSpeaking() {
		main.removeCallbacksAndMessages(null);
		speaking = false;
	}

	public boolean destroy() {
		stopSpeaking();
		synchronized (SpeechSynthesizer.class) {
			if (synthesizer == this) {
				synthesizer = null;
			}
		}
		return true;
	}
}

// Stand-in for the iFlytek speech SDK (not served): speech understanding. What the user says comes
// from the system property "iflytek.speech" (read at each start) or from say(): either the semantic
// JSON the cloud would answer, or plain text, which comes back not understood (rc 4). It is
// delivered through the listener on the main looper: begin, one volume level per character, end,
// result. With nothing said, the session ends with an error after vad_bos milliseconds.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public class SpeechUnderstander {
	public static final String SPEECH_PROPERTY = "iflytek.speech";
	private static SpeechUnderstander understander;
	private static String pendingSpeech;

	private final Handler main = new Handler(Looper.getMainLooper());
	private final HashMap<String, String> params = new HashMap<String, String>();
	private SpeechUnderstanderListener listener;
	private boolean understanding;
	private boolean heard;

	private final Runnable noSpeech = new Runnable() {
		@Override
		public void run() {
			understanding = false;
			listener.onError(new SpeechError(ErrorCode.MSP_ERROR_NO_DATA, "您好像没有说话哦"));
		}
	};

	public static synchronized SpeechUnderstander createUnderstander(Context context, final InitListener initListener) {
		understander = new SpeechUnderstander();
		if (initListener != null) {
			understander.main.post(new Runnable() {
				@Override
				public void run() {
					initListener.onInit(ErrorCode.SUCCESS);
				}
			});
		}
		return understander;
	}

	/**
	 * What the user says: the running session hears it, otherwise the next one that starts.
	 */
	public static synchronized void say(String speech) {
		if (understander != null && understander.understanding && !understander.heard) {
			understander.hear(speech);
		} else {
			pendingSpeech = speech;
		}
	}

	public boolean setParameter(String key, String value) {
		params.put(key, value);
		return true;
	}

	public int startUnderstanding(SpeechUnderstanderListener listener) {
		this.listener = listener;
		understanding = true;
		heard = false;
		main.post(new Runnable() {
			@Override
			public void run() {
				SpeechUnderstander.this.listener.onBeginOfSpeech();
			}
		});
		String speech = pendingSpeech != null ? pendingSpeech : System.getProperty(SPEECH_PROPERTY);
		pendingSpeech = null;
		if (speech != null) {
			hear(speech);
		} else {
			String vadBos = params.get("vad_bos");
			main.postDelayed(noSpeech, vadBos != null ? Long.parseLong(vadBos) : 4000);
		}
		return ErrorCode.SUCCESS;
	}

	private void hear(String speech) {
		heard = true;
		main.removeCallbacks(noSpeech);
		String text = speech;
		String json;
		try {
			if (speech.trim().startsWith("{")) {
				json = speech;
				text = new JSONObject(speech).optString("text", speech);
			} else {
				json = new JSONObject().put("rc", 4).put("text", speech).toString();
			}
		} catch (JSONException e) {
			json = speech;
		}
		// Loudness rises and falls over the utterance, on the SDK's 0..30 scale.
		final int n = text.length();
		for (int i = 0; i < n; i++) {
			final int volume = (int) Math.round(30 * Math.sin(Math.PI * (i + 1) / (n + 1)));
			main.post(new Runnable() {
				@Override
				public void run() {
					listener.onVolumeChanged(volume, null);
				}
			});
		}
		final UnderstanderResult result = new UnderstanderResult(json);
		main.post(new Runnable() {
			@Override
			public void run() {
				listener.onEndOfSpeech();
			}
		});
		main.post(new Runnable() {
			@Override
			public void run() {
				understanding = false;
				listener.onResult(result);
			}
		});
	}

	public boolean isUnderstanding() {
		return understanding;
	}

	/**
	 * Stops listening: what was heard is still understood; with nothing heard the session ends
	 * with the no-speech error.
	 */
	public void stopUnderstanding() {
		if (understanding && !heard) {
			heard = true;
			main.removeCallbacks(noSpeech);
			main.post(new Runnable() {
				@Override
				public void run() {
					listener.onEndOfSpeech();
				}
			});
			main.post(noSpeech);
		}
	}

	/**
	 * Drops the session: no more callbacks.
	 */
	public void cancel() {
		main.removeCallbacksAndMessages(null);
		understanding = false;
	}

	public boolean destroy() {
		cancel();
		synchronized (SpeechUnderstander.class) {
			if (understander == this) {
				understander = null;
			}
		}
		return true;
	}
}

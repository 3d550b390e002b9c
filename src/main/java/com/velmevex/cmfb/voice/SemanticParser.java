/*
 * Parses a result JSON text and, when its result code is 0, picks a semantic handler by the
 * service field and passes it to the dispatcher. Each recognised service builds its handler from
 * the whole text, except home, which needs only the context. Unknown services, a non-zero code or
 * malformed JSON dispatch nothing.
 */
package com.velmevex.cmfb.voice;

import android.content.Context;

import com.draroren.connectivity.util.Logger;
import com.velmevex.cmfb.voice.command.AppLaunchSemantic;
import com.velmevex.cmfb.voice.command.HomeNavigationSemantic;
import com.velmevex.cmfb.voice.command.MediaControlSemantic;
import com.velmevex.cmfb.voice.command.MusicSemantic;
import com.velmevex.cmfb.voice.command.NavigationSemantic;
import com.velmevex.cmfb.voice.command.PhoneCallAction;
import com.velmevex.cmfb.voice.command.RadioSemantic;
import com.velmevex.cmfb.voice.command.SemanticHandler;
import com.velmevex.cmfb.voice.command.SequenceSemantic;
import com.velmevex.cmfb.voice.command.WeatherAction;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Title: Parse JSON text to semantic.</p>
 * <p>Description: Parse JSON text according to key.</p>
 */
public class SemanticParser {
	private static final String logTag = SemanticParser.class.getSimpleName();
	// Result code
	public static final String KEY_RESULT_CODE = "rc";
	// Service
	private static final String KEY_SERVICE = "service";
	
	private Context context;
	private ResultDispatcher dispatcher;
	
	public SemanticParser(Context context, ResultDispatcher dispatcher) {
		this.context = context;
		this.dispatcher = dispatcher;
	}
	
	/**
	 * Parse result text to semantic.
	 * @param text
	 */
	public void parse(String text) {
		try {
			JSONObject json = new JSONObject(text);
			// getInt throws JSONException when rc is missing or not a number; the empty catch
			// below then ends parsing with nothing dispatched.
			int result = json.getInt(KEY_RESULT_CODE);
			// Only rc 0 continues; any other value is ignored here without logging.
			if (result == 0) {
				SemanticHandler handler = null;
				// A missing service key also throws and lands in the same silent catch.
				String service = json.getString(KEY_SERVICE);
				if (null == service) {
					Logger.warn(logTag, "Semantic text has't service key");
				} else {
					// Example: {"rc":0,"service":"weather"} reaches WeatherAction.fromJson with
					// the full text and then dispatch; "Weather" matches nothing, since equals is
					// case-sensitive.
					if (service.equals("app")) {
						handler = AppLaunchSemantic.parse(context,
								text);
						dispatcher.dispatch(handler);
					} else if (service.equals("telephone")) {
						handler = PhoneCallAction
								.fromJson(context, text);
						dispatcher.dispatch(handler);
					} else if (service.equals("itemSelect")) {
						handler = SequenceSemantic.parse(context,
								text);
						dispatcher.dispatch(handler);
					} else if (service.equals("mediaCtrl")) {
						handler = MediaControlSemantic.parse(
								context, text);
						dispatcher.dispatch(handler);
					} else if (service
							.equals("map")) {
						handler = NavigationSemantic.parse(context, text);
						dispatcher.dispatch(handler);
					} else if (service.equals("weather")) {
						handler = WeatherAction.fromJson(context, text);
						dispatcher.dispatch(handler);
					} else if (service.equals("music")) {
						handler = MusicSemantic.parse(
								context, text);
						dispatcher.dispatch(handler);
					} else if (service.equals("radio")) {
						handler = RadioSemantic.parse(context,
								text);
						dispatcher.dispatch(handler);
					} else if (service.equals("home")) {
						// Home takes no fields from the JSON, so only the service name matters for
						// it.
						handler = new HomeNavigationSemantic(context);
						dispatcher.dispatch(handler);
					}
				}
			}
		} catch (JSONException e) {
			
		}
	}
}

package com.velmevex.cmfb.voice.command;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.draroren.connectivity.util.Logger;
import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class WeatherAction extends BaseSemantic implements
		SemanticHandler {
	private static final String TAG = WeatherAction.class.getSimpleName();

	private LocationInfo location;
	private String date;

	public WeatherAction(Context context) {
		super(context);
	}

	/**
	 * Parse errors are logged through Logger, not thrown. The returned object keeps whatever was
	 * set before the failure: if semantic has no slots, text, service and operation are set but
	 * location and date stay null.
	 */
	public static SemanticHandler fromJson(Context context, String data) {
		WeatherAction weather = new WeatherAction(context);
		try {
			JSONObject parent = new JSONObject(data);
			int rc = parent.getInt("rc");
			if (rc == 0) {
				String text = parent.getString("text");
				if (data != null) {
					weather.setText(text);
				}
				String returnCode = parent.getString("rc");
				if (returnCode != null) {
					weather.setReturnCode(returnCode);
				}
				String service = parent.getString("service");
				if (service != null) {
					weather.setService(service);
				}
				String operation = parent.getString("operation");
				if (operation != null) {
					weather.setOperation(operation);
				}
				JSONObject semantic = parent.getJSONObject("semantic");
				JSONObject slots = semantic.getJSONObject("slots");
				if (slots != null) {
					if (slots.has("location")) {
						JSONObject location = slots.getJSONObject("location");
						if (location != null) {
							weather.setLocation(weather.parseLocation(location));
						}
					}
					// Only the date key under datetime is read. Without it the date stays null and
					// execute puts a null date extra.
					if (slots.has("datetime")) {
						JSONObject dateTime = slots.getJSONObject("datetime");
						if (dateTime != null && dateTime.has("date")) {
							String date = dateTime.getString("date");
							if (date != null) {
								weather.setDate(date);
							}
						}
					}
				}
			}
		} catch (JSONException e) {
			Logger.error(TAG, e.getMessage());
		}
		return weather;
	}

	public String getDate() {
		return date;
	}

	public void setLocation(LocationInfo location) {
		this.location = location;
	}

	@Override
	public void execute(ServiceCallback callback,
			DispatchListener listener) {
		boolean success = true;
		try {
			// The receiving activity is picked by Android's intent resolution on the action and
			// this URI, not by class name.
			Intent intent = new Intent(Intent.ACTION_VIEW);
			Uri data = Uri.parse("voice://com.velmevex.cmfb/weather");
			intent.setData(data);
			intent.putExtra("operation", getOperation());
			intent.putExtra("date", getDate());
			// Needs the location that fromJson set. If it is null, the NullPointerException is
			// caught below and the listener gets success false.
			Bundle b = new Bundle();
			b.putString("type", location.type);
			b.putString("country", location.country);
			b.putString("province", location.province);
			b.putString("city", location.city);
			b.putString("area", location.area);
			b.putString("street", location.street);
			b.putString("poi", location.poi);
			b.putString("region", location.region);
			b.putString("keyword", location.keyword);
			intent.putExtra("location", b);
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		if (listener != null) {
			// Weather gives no feedback text, so null is always passed.
			listener.onDispatched(success, null);
		}
	}

	public void setDate(String date) {
		this.date = date;
	}
}

/*
 * Turns a speech-recognition JSON result into a phone command and runs it by starting a contacts
 * activity. fromJson fills the BaseSemantic fields (text, return code, service, operation) and
 * this class's slot fields. execute then reads the operation and slots back to build an explicit
 * Intent. It reports the outcome and any feedback text to the DispatchListener, so it relies on
 * the values fromJson set.
 */
package com.velmevex.cmfb.voice.command;

import android.content.Context;
import android.content.Intent;

import com.velmevex.cmfb.voice.DispatchListener;
import com.velmevex.cmfb.voice.ServiceCallback;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneCallAction extends BaseSemantic implements
		SemanticHandler {

	/**
	 * Defaults to empty rather than null, so execute can call isEmpty and put the searchkey extra
	 * even when the JSON has no name slot.
	 */
	private String name = "";
	private String code;
	private String teleOperator;
	private String category;

	public PhoneCallAction(Context context) {
		super(context);
	}

	/**
	 * A JSONException from malformed data or a missing required key is printed and the partly
	 * filled object is still returned, so callers never get null. When rc is not 0, nothing beyond
	 * construction is set.
	 */
	public static SemanticHandler fromJson(Context context, String data) {
		PhoneCallAction call = new PhoneCallAction(context);
		try {
			JSONObject parent = new JSONObject(data);
			int rc = parent.getInt("rc");
			if (rc == 0) {
				String text = parent.getString("text");
				if (data != null) {
					call.setText(text);
				}
				// getString turns the numeric rc into text, so an rc of 0 is stored as "0".
				String returnCode = parent.getString("rc");
				if (returnCode != null) {
					call.setReturnCode(returnCode);
				}
				String service = parent.getString("service");
				if (service != null) {
					call.setService(service);
				}
				String operation = parent.getString("operation");
				if (operation != null) {
					call.setOperation(operation);
				}
				JSONObject semantic = parent.getJSONObject("semantic");
				JSONObject slots = semantic.getJSONObject("slots");
				// Slot keys are optional and each one is copied only when present; absent slots
				// leave the defaults: an empty name and null code, category and operator.
				if (slots.has("name")) {
					String name = slots.getString("name");
					if (name != null) {
						call.setName(name);
					}
				}
				if (slots.has("code")) {
					String code = slots.getString("code");
					if (code != null) {
						call.setCode(code);
					}
				}
				if (slots.has("category")) {
					String category = slots.getString("category");
					if (category != null) {
						call.setCategory(category);
					}
				}
				if (slots.has("teleOperator")) {
					String teleOperator = slots.getString("teleOperator");
					if (teleOperator != null)
						call.setTeleOperator(teleOperator);
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return call;
	}

	@Override
	public void execute(ServiceCallback callback,
			DispatchListener listener) {
		String deliverText = null;
		boolean success = true;
		try {
			Intent intent = new Intent();
			// Android requires this flag to start an activity from a non-Activity context, and
			// context is whatever the constructor received.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // CALL searches contacts by name. The feedback text is built only for a non-empty
            // name, but the searchkey extra is always added, as "" when the slot was absent.
            if (getOperation().equals("CALL")) {
                if (!name.isEmpty()) {
                    deliverText = "为您搜索" + name + "的电话号码";
                }
                intent.putExtra("searchkey", name);
                intent.setClassName(context,
                        "com.velmevex.cmfb.contacts.SearchResultActivity");
            } else if (getOperation().equals("VIEW") && category != null) {
                if (category.equalsIgnoreCase("missed")) {
                    deliverText = "显示未接电话";
                    intent.putExtra("mode", 8);
                } else if (category.equalsIgnoreCase("received")) {
                    deliverText = "显示已接电话";
                    intent.putExtra("mode", 6);
                }
                intent.setClassName(context,
                        "com.velmevex.cmfb.contacts.CallRecordActivity");
            }
			// An operation that matches neither branch leaves the Intent with no target. Any
			// exception from startActivity marks the dispatch as failed.
			context.startActivity(intent);
		} catch (Exception ex) {
			ex.printStackTrace();
			success = false;
		}
		// The listener is optional. When given, it gets the outcome, with deliverText null if no
		// feedback text was built.
		if (listener != null) {
			listener.onDispatched(success, deliverText);
		}
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setTeleOperator(String teleOperator) {
		this.teleOperator = teleOperator;
	}

	public void setCategory(String category) {
		this.category = category;
	}

}

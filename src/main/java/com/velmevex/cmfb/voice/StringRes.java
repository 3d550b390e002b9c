/*
 * Aliases the app's string resource ids under stable names; each field is an id that must be
 * resolved with getString or passed to an API that takes a resource id.
 */
package com.velmevex.cmfb.voice;

/**
 * <p>Title: String resources.</p>
 * <p>Description: String resources in application.</p>
 */
public final class StringRes {
	public static final int app_name = R.string.app_name;
	public static final int hint_network_error = R.string.hint_network_error;
	public static final int hint_network_setting = R.string.hint_network_setting;
	public static final int upload_voice_words_ok = R.string.upload_voice_words_ok;
	public static final int upload_contacts_ok = R.string.upload_contacts_ok;
	public static final int dialog_button_cancel_text = R.string.dialog_button_cancel_text;
	
	// Vr Dialog
	public static final int vr_dialog_recognizing = 2131099656;
	/**
	 * Title and repeat button texts for the VR dialog; the text shown follows the string resources
	 * for the device's current configuration.
	 */
	public static final int vr_dialog_title_text = R.string.vr_dialog_title_text;
	public static final int vr_dialog_button_repeat_text = R.string.vr_dialog_button_repeat_text;

}

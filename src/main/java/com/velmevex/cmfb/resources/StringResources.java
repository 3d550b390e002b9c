/*
 * Holds integer resource identifiers for strings: the app name, two network hints and two upload
 * confirmations.
 */
package com.velmevex.cmfb.resources;

public final class StringResources {
	public static final int app_name = 2131099648;
	public static final int hint_network_error = 2131099649;
	public static final int hint_network_setting = 2131099650;
	public static final int upload_contacts_ok = 2131099652;
	public static final int upload_voice_words_ok = 2131099651;
}

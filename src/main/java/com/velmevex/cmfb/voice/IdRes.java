/*
 * Collects view ids from the app's layouts under stable names, grouped by screen, so code can call
 * findViewById with IdRes.x. Each value is an id only; finding the view still depends on the
 * current layout containing a view with that id, otherwise findViewById returns null.
 */
package com.velmevex.cmfb.voice;

/**
 * <p>Title: IdRes class.</p>
 * <p>Description: Resources in view.</p>
 */
public final class IdRes {
	public static final int frag_item = com.velmevex.cmfb.voice.R.id.frag_item;
	// Main
	public static final int voice_recongnition = com.velmevex.cmfb.voice.R.id.voice_recongnition;
	public static final int button_home = com.velmevex.cmfb.voice.R.id.button_home;
	// Title bar
	public static final int navi_setting = com.velmevex.cmfb.voice.R.id.navi_setting;
	public static final int navi_went = com.velmevex.cmfb.voice.R.id.navi_went;
	public static final int navi_go_home = com.velmevex.cmfb.voice.R.id.navi_go_home;
	// Button bar
	public static final int common_bottom_home = com.velmevex.cmfb.voice.R.id.common_bottom_home;
	public static final int music_tv_back = com.velmevex.cmfb.voice.R.id.music_tv_back;
	public static final int home = com.velmevex.cmfb.voice.R.id.home;
	// Kaola Bottom Bar
	public static final int contacts_button_home = com.velmevex.cmfb.voice.R.id.contacts_button_home;
	/**
	 * Home buttons of several screens have separate ids, so each screen's button is looked up by
	 * its own field.
	 */
	public static final int kaola_bottom_home = com.velmevex.cmfb.voice.R.id.kaola_bottom_home;
	
	// Vr Dialog
	public static final int img_voice = com.velmevex.cmfb.voice.R.id.img_voice;
	/**
	 * Each of these must exist in whichever layout the dialog inflates for its lookup to return a
	 * view.
	 */
	public static final int layout_recognize = com.velmevex.cmfb.voice.R.id.layout_recognize;
	public static final int text_recognize = com.velmevex.cmfb.voice.R.id.text_recognize;
	public static final int img_recognize = com.velmevex.cmfb.voice.R.id.img_recognize;
	public static final int button_divider = com.velmevex.cmfb.voice.R.id.button_divider;
	public static final int text_message = com.velmevex.cmfb.voice.R.id.text_message;
	public static final int voice_hint_list = com.velmevex.cmfb.voice.R.id.voice_hint_list;
	public static final int button_repeat = com.velmevex.cmfb.voice.R.id.button_repeat;
	
	public static final int button_cancel = com.velmevex.cmfb.voice.R.id.button_cancel;
}

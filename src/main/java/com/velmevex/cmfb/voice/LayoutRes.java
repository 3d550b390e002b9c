package com.velmevex.cmfb.voice;

/**
 * <p>Title: Layout resources id.</p>
 * <p>Description: Resources id in application.</p>
 */
public final class LayoutRes {
	// Vr Dialog
	public static final int vr_dialog_layout = com.velmevex.cmfb.voice.R.layout.vr_dialog_layout;
	/**
	 * Layout ids to inflate; these are ids, not views.
	 */
	public static final int vr_dlg_hint_list_item_layout = com.velmevex.cmfb.voice.R.layout.vr_dlg_hint_list_item_layout;
}

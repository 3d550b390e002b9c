package com.velmevex.cmfb.voice;

/**
 * <p>Title: Voice hint strings resources id.</p>
 * <p>Description: Resources id in application.</p>
 */
public final class VoiceHintRes {
	/**
	 * Literal resource id; it must match the id generated in R.
	 */
	public static final int voice_hint = 2131427328;
}

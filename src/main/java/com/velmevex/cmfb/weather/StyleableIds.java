/*
 * Pairs int arrays with index constants into them. Each AnimViewPager_* or Indicator_* value is a
 * position in the matching array; for example, AnimViewPager_outlineColor = 3 selects 2130771975.
 */
package com.velmevex.cmfb.weather;

public final class StyleableIds {
	public static final int AnimViewPager_fadeEnabled;
	public static final int AnimViewPager_outlineColor;
	public static final int AnimViewPager_outlineEnabled;
	public static final int AnimViewPager_style;
	public static final int[] AnimViewPager;
	public static final int Indicator_actived = 0;
	public static final int Indicator_space = 2;
	public static final int Indicator_total = 3;
	public static final int Indicator_unactived = 1;
	public static final int[] Indicator;
	
	static {
		AnimViewPager_fadeEnabled = 1;
		AnimViewPager_outlineColor = 3;
		AnimViewPager_outlineEnabled = 2;
		AnimViewPager_style = 0;
		// The order of the elements must agree with the index constants above.
		AnimViewPager = new int[]{2130771972, 2130771973, 2130771974, 2130771975};
		Indicator = new int[]{2130771968, 2130771969, 2130771970, 2130771971};
	}
}

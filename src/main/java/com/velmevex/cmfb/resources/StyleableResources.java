/*
 * Holds the Indicator styleable's attribute identifier array plus index constants into it.
 */
package com.velmevex.cmfb.resources;

public final class StyleableResources {
	public static final int[] Indicator = new int[] {
		2130771968, 2130771969, 2130771970, 2130771971
	};
	/**
	 * Each index selects one slot of Indicator; for example Indicator_total = 3 is the last of its
	 * four entries.
	 */
	public static final int Indicator_actived = 0;
	public static final int Indicator_space = 2;
	public static final int Indicator_total = 3;
	public static final int Indicator_unactived = 1;
}

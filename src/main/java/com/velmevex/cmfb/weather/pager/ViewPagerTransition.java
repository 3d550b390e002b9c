package com.velmevex.cmfb.weather.pager;

/**
 * Page transitions of AnimViewPager, in the order of its "style" attribute values.
 */
public enum ViewPagerTransition {
	Standard, Tablet, CubeIn, CubeOut, FlipVertical, FlipHorizontal, Stack, ZoomIn, ZoomOut, RotateUp, RotateDown, Accordion
}

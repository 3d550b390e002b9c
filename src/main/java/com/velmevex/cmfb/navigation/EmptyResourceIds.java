/*
 * Declares a final class with no members, so it holds no resource ids.
 */
package com.velmevex.cmfb.navigation;

public final class EmptyResourceIds {
}

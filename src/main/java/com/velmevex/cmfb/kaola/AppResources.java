/*
 * Declares an empty final class with no fields or methods.
 */
package com.velmevex.cmfb.kaola;

public final class AppResources {
}

/*
 * Empty final class with no members; it declares no resource ids.
 */
package com.velmevex.cmfb.aqi;

public final class ResourceIds {
}

/*
 * Declares no fields or methods; only the implicit default constructor exists.
 */
package com.velmevex.cmfb.weather;

public final class ReservedIds {
}

/*
 * Declares a final class with no members, so it holds no resource constants.
 */
package com.velmevex.cmfb.resources;

public final class EmptyResources {
}

/*
 * A final class with no members.
 */
package com.velmevex.cmfb.music;

public final class EmptyResourceIds {
}

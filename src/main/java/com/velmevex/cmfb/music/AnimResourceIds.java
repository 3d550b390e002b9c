/*
 * Copies R.anim.play_anim into a constant with the same name.
 */
package com.velmevex.cmfb.music;

public final class AnimResourceIds {
    public static final int play_anim = R.anim.play_anim;
}

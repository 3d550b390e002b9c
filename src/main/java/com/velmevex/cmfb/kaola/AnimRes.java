/*
 * Int IDs for animation resources; HomeActivity sets play_anim on its play status button and
 * drives it as an AnimationDrawable.
 */
package com.velmevex.cmfb.kaola;

public final class AnimRes {
    public static final int gallery_scale_action = 2130968576;
    public static final int play_anim = 2130968577;
    public static final int slide_in_from_bottom = 2130968578;
    public static final int slide_in_from_top = 2130968579;
    public static final int slide_out_to_bottom = 2130968580;
    public static final int slide_out_to_top = 2130968581;
    
    public AnimRes() {
    }
}

/*
 * Toggles the session's auto-play setting on each click and swaps the button image between its on
 * and off drawables to match the new value.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.view.View;

import com.velmevex.cmfb.kaola.DrawableRes;

class FirstSettingToggleListener implements View.OnClickListener {
   final HomeSettingFragment fragment;
   FirstSettingToggleListener(HomeSettingFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public void onClick(View view) {
      // The branch is chosen from the current flag, and the image is set to the value being
      // switched to, so the image and the flag stay in step.
      if (!fragment.session.getAutoPlay()) {
         fragment.autoPlayButton.setImageResource(DrawableRes.setting_btn_on);
         fragment.session.setAutoPlay(true);
      } else {
         fragment.autoPlayButton.setImageResource(DrawableRes.setting_btn_off);
         fragment.session.setAutoPlay(false);
      }
   }
}

/*
 * Toggles the session's offline-play setting on each click and sets the offline button's image to
 * the on or off drawable that matches the new value.
 */
package com.velmevex.cmfb.kaola.ui.fragment;

import android.view.View;

import com.velmevex.cmfb.kaola.DrawableRes;

class SecondSettingToggleListener implements View.OnClickListener {
   final HomeSettingFragment fragment;
   SecondSettingToggleListener(HomeSettingFragment fragment) {
      this.fragment = fragment;
   }
   @Override
   public void onClick(View view) {
      // The current flag picks the branch, so a click while on turns it off and a click while off
      // turns it on, and the image always follows the new state.
      if (!fragment.session.getOfflinePlay()) {
         fragment.offlineButton.setImageResource(DrawableRes.setting_btn_on);
         fragment.session.setOfflinePlay(true);
      } else {
         fragment.offlineButton.setImageResource(DrawableRes.setting_btn_off);
         fragment.session.setOfflinePlay(false);
      }
   }
}

package com.velmevex.cmfb.contacts;

/**
 * Hides the index letter popup of the contact list.
 */
class HidePopupTask implements Runnable {
    final FragmentContact fragment;

    HidePopupTask(FragmentContact fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.popupWindow != null && fragment.popupWindow.isShowing()) {
            fragment.popupWindow.dismiss();
        }
    }
}

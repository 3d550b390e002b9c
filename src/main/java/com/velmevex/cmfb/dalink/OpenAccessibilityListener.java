/*
 * Click handler that clears the activity's prompting flag, closes confirmDialog, and opens the
 * system accessibility settings in a new task.
 */
package com.velmevex.cmfb.dalink;

import android.content.Intent;
import android.view.View;

final class OpenAccessibilityListener implements View.OnClickListener {
    final CarActivity activity;

    OpenAccessibilityListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.prompting = false;
        activity.confirmDialog.dismiss();
        Intent intent = new Intent("android.settings.ACCESSIBILITY_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
        // These visibility changes apply to views of the already dismissed dialog, so they only
        // appear if that same dialog is shown again.
        activity.confirmDialog.findViewById(R.id.im).setVisibility(View.VISIBLE);
        activity.confirmDialog.findViewById(R.id.in).setVisibility(View.VISIBLE);
    }
}

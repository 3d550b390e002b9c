package com.velmevex.cmfb.dalink;

import android.view.View;
import android.widget.AdapterView;

import java.util.Map;

/**
 * A car unit picked from the list of paired ones is connected.
 */
final class DeviceItemClickListener implements AdapterView.OnItemClickListener {
    final CarActivity activity;

    DeviceItemClickListener(CarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.deviceDialog.dismiss();
        Map<?, ?> device = (Map<?, ?>) parent.getItemAtPosition(position);
        activity.connectBluetooth((String) device.get("device_address"), false);
    }
}

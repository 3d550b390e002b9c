package com.velmevex.cmfb.dalink;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.display.DisplayManager;
import android.preference.PreferenceManager;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IConnectStateChangeListener;
import com.draroren.connectivity.proxy.enums.ConnectState;

import java.util.ArrayList;
import java.util.List;

/**
 * The car link as the home screen sees it: link state from the connectivity layer, the phone's
 * Bluetooth adapter and the car units paired with it. Usable before {@link #init(Context)}: it
 * then reports no link.
 */
public class BluetoothManager extends BroadcastReceiver implements IConnectStateChangeListener {
    private static BluetoothManager instance = new BluetoothManager();

    private Context context;
    private CarStateListener listener;
    private volatile boolean connected;

    public static BluetoothManager getInstance() {
        return instance;
    }

    public void setListener(CarStateListener listener) {
        this.listener = listener;
    }

    public void init(Context context) {
        this.context = context;
        ConnectivityHelper.registerProtocolListener(this);
        context.registerReceiver(this, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
    }

    public void release() {
        if (context != null) {
            ConnectivityHelper.unregisterProtocolListener(this);
            context.unregisterReceiver(this);
            context = null;
        }
        listener = null;
        connected = false;
    }

    public boolean isConnected() {
        return connected;
    }

    /** The car shows the phone's screen: a wireless display is attached. */
    public boolean isReady() {
        if (context == null) {
            return false;
        }
        DisplayManager displays = (DisplayManager) context.getSystemService(Context.DISPLAY_SERVICE);
        return displays.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION).length > 0;
    }

    /** Closes the link; the transport reports the loss and then links again, as after any drop. */
    public void disconnect() {
        connected = false;
        if (ConnectivityContext.getInstance() != null) {
            ConnectivityContext.getInstance().disconnect();
        }
    }

    /** Address of the car unit of the last link, or null. */
    public String getSavedAddress() {
        if (context == null) {
            return null;
        }
        return PreferenceManager.getDefaultSharedPreferences(context).getString("car_address", null);
    }

    /** Paired devices that are car units (car audio or hands-free). */
    public List<String> getDeviceAddresses() {
        List<String> addresses = new ArrayList<>();
        for (BluetoothDevice device : BluetoothAdapter.getDefaultAdapter().getBondedDevices()) {
            BluetoothClass type = device.getBluetoothClass();
            if (type != null && (type.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_CAR_AUDIO
                    || type.getDeviceClass() == BluetoothClass.Device.AUDIO_VIDEO_HANDSFREE)) {
                addresses.add(device.getAddress());
            }
        }
        return addresses;
    }

    @Override
    public void onConnectStateChanged(ConnectState connectState, BluetoothDevice bluetoothDevice) {
        boolean wasConnected = connected;
        connected = connectState == ConnectState.Connected;
        if (connected && bluetoothDevice != null && context != null) {
            PreferenceManager.getDefaultSharedPreferences(context).edit()
                    .putString("car_address", bluetoothDevice.getAddress()).apply();
        }
        if (listener != null) {
            if (connected && !wasConnected) {
                listener.onConnectSucceeded();
            } else if (!connected && wasConnected) {
                listener.onDisconnected();
            }
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
        if (listener == null) {
            return;
        }
        if (state == BluetoothAdapter.STATE_ON) {
            listener.showAccessibilityPrompt();
        } else if (state == BluetoothAdapter.STATE_OFF) {
            listener.onBluetoothLost();
        }
    }
}

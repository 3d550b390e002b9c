package device;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent in the first handshake; "" where the device doesn't give one.
 */
public final class DeviceInfo {
	public static String getMac(Context context) {
		WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
		WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
		return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
	}

	public static String getIccId(Context context) {
		try {
			String iccId = telephony(context).getSimSerialNumber();
			return iccId == null ? "" : iccId;
		} catch (SecurityException e) {
			return "";
		}
	}

	public static boolean isSimReady(Context context) {
		return telephony(context).getSimState() == TelephonyManager.SIM_STATE_READY;
	}

	private static TelephonyManager telephony(Context context) {
		return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
	}
}

package com.draroren.connectivity.context;

import android.app.Activity;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.draroren.connectivity.impl.CtlProxyProvider;
import com.draroren.connectivity.protocol.ProtocolManager;
import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.protocol.listener.IConnectStateChangeListener;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.enums.ConnectorType;
import com.draroren.connectivity.proxy.enums.ProtocolListenerType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.connectivity.util.Logger;

/**
 * Android连接框架帮助类
 */
public class ConnectivityHelper {
	/**
	 * Static facade. ConnectivityContext.getInstance() is null until ConnectivityInit(), and after
	 * StopConnectivity() calls release().
	 */
	private ConnectivityHelper() {

	}

	private static String TAG = ConnectivityHelper.class.getSimpleName();

	/**
	 * Initialize of the bluetooth connectivity until StopConnectivity be called
	 */
	public static void ConnectivityInit(Application application) {
		ConnectivityContext.init(application);
	}

	/**
	 * Start the connectivity.
	 * @return false if ConnectivityInit has not been called
	 */
	public static boolean StartConnectivity() {
		if (ConnectivityContext.getInstance() != null) {
			ConnectivityContext.getInstance().start();
			return true;
		} else {
			Logger.error(TAG,
					"Please call ConnectivityHelper.ConnectivityInit(...) " +
							"first before StartConnectivity...");
			return false;
		}
	}

	/**
	 * Stop the connectivity and release the context
	 */
	public static void StopConnectivity() {
		// Does nothing when no context exists, so calling it again after a stop has no effect.
		if (ConnectivityContext.getInstance() != null) {
			ConnectivityContext.getInstance().destroy();
			ConnectivityContext.release();
		}
	}

	/**
	 * If need connect bluetooth device of car directly, please call this interface.
	 * @param device bluetooth device 
	 */
	public static void ConnectToBluetoothDevice(BluetoothDevice device) {
		// Before ConnectivityInit() the request is only logged and no callback is ever invoked.
		if (ConnectivityContext.getInstance() != null) {
			ConnectivityContext.getInstance().connectBluetoothDevice(device, null);
		} else {
			Logger.error(TAG,
					"Please call ConnectivityHelper.ConnectivityInit(...) first " +
							"before connect to bluetooth...");
		}
	}
	/**
	 * Has the same functions with {@link #ConnectToBluetoothDevice(BluetoothDevice)}, 
	 * with addtional the callback for developers ,so that they can be notified 
	 * when the result
	 * @param device
	 * @param callback
	 */
	public static void ConnectToBluetoothDevice(BluetoothDevice device, IConnectCallback callback) {
		if (ConnectivityContext.getInstance() != null) {
			ConnectivityContext.getInstance().connectBluetoothDevice(device, callback);
		} else {
			Logger.error(TAG,
					"Please call ConnectivityHelper.ConnectivityInit(...) first " +
							"before connect to bluetooth...");
		}
	}
	/**
	 * Has the same functions with {@link #ConnectToBluetoothDevice(BluetoothDevice)}, 
	 * taking the bluetooth address of the device
	 * 
	 * @param address
	 */
	public static void ConnectToBluetoothDevice(String address) {
		// Upper-cased because getRemoteDevice() rejects lowercase hex with
		// IllegalArgumentException. A null address throws NullPointerException here.
		BluetoothDevice connectDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(
				address.toUpperCase());

		if (connectDevice != null) {
			ConnectToBluetoothDevice(connectDevice, null);
		}
	}

	/**
	 * Has the same functions with {@link #ConnectToBluetoothDevice(BluetoothDevice, IConnectCallback)}, 
	 * taking the bluetooth address of the device
	 * @param address
	 * @param callback
	 */
	public static void ConnectToBluetoothDevice(String address, IConnectCallback callback) {
		BluetoothDevice connectDevice = BluetoothAdapter.getDefaultAdapter().getRemoteDevice(
				address.toUpperCase());

		if (connectDevice != null) {
			ConnectToBluetoothDevice(connectDevice, callback);
		}
	}

	/**
	 * Enable / disable car mode.
	 * @param enable
	 */
	public static void enableCarmode(boolean enable) {
		// Ignored silently before ConnectivityInit().
		if (ConnectivityContext.getInstance() != null) {

			ConnectivityContext.getInstance().setParkStateEnabled(enable);
		}
	}
	/**
	 * Usage : when car is running, if you wish your app be start to display on screen.
	 * please call this ,pass "true" means open ; "false" means close 
	 * @param active
	 */
	public static void enableAppBring2TopWhileCarrunning(boolean active) {
		if (ConnectivityContext.getInstance() != null) {
			ConnectivityContext.getInstance().setParkStateActive(active);
		}
	}
	/**
	 * Register a protocol listener
	 * @param obj
	 * @return true if the listener was registered anywhere
	 */
	public static boolean registerProtocolListener(Object obj) {
		boolean flag = false;
		// A null object is never registered and gives false.
		if (obj != null) {
			if (ConnectivityContext.getInstance() == null) {
				Logger.error(TAG,
						"Please call ConnectivityHelper.ConnectivityInit(...) first " +
								"before register protocol listener");
			} else {
				boolean handled = false;
				// One object may implement several listener interfaces. It is added to every
				// matching set and also offered to ProtocolManager. The result is true if any of
				// them took it.
				if (obj instanceof IConnectStateChangeListener
						&& ConnectivityContext.getInstance() != null) {

					ConnectivityContext.getInstance().addConnectStateListener(
							(IConnectStateChangeListener) obj);
					handled = true;

				}
				if (obj instanceof IVRStateNotifyListener
						&& ConnectivityContext.getInstance() != null) {

					ConnectivityContext.getInstance().addVrStateListener(
							(IVRStateNotifyListener) obj);
					handled = true;

				}

				if (ProtocolManager.getInstance().addListener(obj) || handled) {
					flag = true;
				}
			}

		}
		return flag;
	}
	/**
	 * Unregister a protocol listener 
	 * @param obj
	 * @return true if the listener was unregistered anywhere
	 */
	public static boolean unregisterProtocolListener(Object obj){
		// Unlike registration, a null object is passed on to ProtocolManager.removeListener().
		boolean flag=false;
		if (ConnectivityContext.getInstance() == null) {
			Logger.error(TAG,
					"Please call ConnectivityHelper.ConnectivityInit(...) first " +
							"before unregister protocol listener");
		} else {
			boolean handled = false;
			if (obj instanceof IConnectStateChangeListener
					&& ConnectivityContext.getInstance() != null) {
				ConnectivityContext.getInstance().removeConnectStateListener(
						(IConnectStateChangeListener) obj);
				handled = true;
			}
			if (obj instanceof IVRStateNotifyListener
					&& ConnectivityContext.getInstance() != null) {
				ConnectivityContext.getInstance().removeVrStateListener(
						(IVRStateNotifyListener) obj);
				handled = true;

			}
			if (ProtocolManager.getInstance().removeListener(obj) || handled) {
				flag = true;
			}
			
		}
		return flag;
	}
	
	/**
	 * Add a trusted application package name.
	 * 
	 * @param pkgName The packagename of the trust application 
	 */
	public static void AddTrustPackageName(String pkgName) {
		// The package name is handed to setParkStateTarget(). Before ConnectivityInit() it is
		// dropped without a log.
		if (ConnectivityContext.getInstance() != null)
			ConnectivityContext.getInstance().setParkStateTarget(pkgName);
	}

	/**
	 * Set the start activity
	 * @param activity the activity that be set to be an start activity
	 */
	public static void setStartActivity(Class<? extends Activity> activity) {
		if (ConnectivityContext.getInstance() != null) {
			ConnectivityContext.getInstance().setLauncherActivity(activity);
		}
	}

	/**
	 * Get the start activity set by ConnectivityHelper.setStartActivity(Class<? extends Activity>)
	 */
	public static Class<? extends Activity> getStartActivity() {
		// Requires ConnectivityInit() first. With no context, getInstance() is null and this
		// throws NullPointerException.
		return ConnectivityContext.getInstance().getParkStateActivity();
	}

	/**
	 * Get current state
	 * @return the current state's value{true or false} 
	 */
	public static boolean isCurrentTrust() {
		// Same precondition as getStartActivity(). It throws NullPointerException with no context.
		return ConnectivityContext.getInstance().isParkStateActive();
	}

	/**
	 * Get the type of the current connector, or ConnectorType.Null before initialization.
	 */
	public static ConnectorType getConnectorType() {
		return ConnectivityContext.getInstance() != null
				? ConnectivityContext.getInstance().getConnectorType() : ConnectorType.Null;
	}

	/**
	 * Get a control proxy of the given type. 
	 * @param type
	 * @return the proxy, or null if none matches or ConnectivityInit has not been called
	 */
	public static Object getProxy(ProxyType type) {
		// Null when there is no context, or when the type is null or unlisted.
		Object proxy = null;
		if (ConnectivityContext.getInstance() != null) {
			if (type == ProxyType.radioCtlProxy) {
				proxy = CtlProxyProvider.getRadioCtl();
			} else if (type == ProxyType.mediaCtlProxy) {
				proxy = CtlProxyProvider.getMediaRemoteCtl();
			} else if (type == ProxyType.naviCtlProxy) {
				proxy = CtlProxyProvider.getNaviCtl();
			} else if (type == ProxyType.applicationProxy) {
				proxy = CtlProxyProvider.getApplicationCtl();
			} else if (type == ProxyType.newsCtlProxy) {
				proxy = CtlProxyProvider.getNewsCtl();
			} else if (type == ProxyType.musicCtlProxy) {
				proxy = CtlProxyProvider.getMusicCtl();
			} else if (type == ProxyType.onlineMusicCtlProxy) {
				proxy = CtlProxyProvider.getOnlineMusicCtl();
			} else if (type == ProxyType.weatherCtlProxy) {
				proxy = CtlProxyProvider.getWeatherCtl();
			} else if (type == ProxyType.vrCtlProxy) {
				proxy = CtlProxyProvider.getVRCtl();
			}
		}
		return proxy;
	}
	/**
	 * 设置数据发送方式
	 * @param useMultiData
	 */
	public static void setDataSendMode(boolean useMultiData){
		// Throws NullPointerException before ConnectivityInit().
		ConnectivityContext.getInstance().setProtocolFlag(useMultiData);
	}
	
	/**
	 * 获取协议监听器类型数量
	 * @param type
	 */
	public static int getSizeOfProtocolListener(ProtocolListenerType type){
		// For IConnectStateChangeListener this returns getConnectStateListenerCount(), and for
		// IVRStateNotifyListener getVoiceListenerCount(). Only other types return ProtocolManager's
		// listener count. The first two need a context.
		int result=0;
		if(type==ProtocolListenerType.IConnectStateChangeListener){
			result=ConnectivityContext.getInstance().getConnectStateListenerCount();
		}else if(type==ProtocolListenerType.IVRStateNotifyListener){
			result=ConnectivityContext.getInstance().getVoiceListenerCount();
		}else{
			result=ProtocolManager.getInstance().getListenerCount(type);
		}
		return result;
	}
}

/*
 * Holds the single process-wide connectivity state. init builds one instance from an Application,
 * reads connector.properties to choose a TCP or Bluetooth transport, and wires that transport to a
 * protocol engine and a connection-state object. It also registers screen, configuration and
 * rotation-setting receivers, plus an adapter receiver in Bluetooth mode. Public methods then push
 * phone status (screen on/off, lock state, resolution, model, window status, foreground app type,
 * time) to the peer through notifier helpers from HelperFactory, and forward listener registration
 * to the connection object. start publishes the initial connection state once; destroy stops the
 * transport and unregisters everything, and release then drops the singleton so init can build a
 * new one.
 */
package com.draroren.connectivity.context;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.ContentObserver;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.PowerManager;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.draroren.connectivity.bluetooth.BluetoothHeadsetManager;
import com.draroren.connectivity.bluetooth.ConnectStateManager;
import com.draroren.connectivity.bluetooth.ConnectionController;
import com.draroren.connectivity.bluetooth2.BluetoothConnector;
import com.draroren.connectivity.bluetooth2.ServerConfig;
import com.draroren.connectivity.bluetooth2.TcpTransport;
import com.draroren.connectivity.bluetooth2.Transport;
import com.draroren.connectivity.parkstatehandler.ParkStateHandler;
import com.draroren.connectivity.protocol.ProtocolEngine;
import com.draroren.connectivity.protocol.ProtocolManager;
import com.draroren.connectivity.protocol.control.ControlCommandHandler;
import com.draroren.connectivity.protocol.control.TouchEventInjector;
import com.draroren.connectivity.protocol.notify.HelperFactory;
import com.draroren.connectivity.protocol.notify.HelperType;
import com.draroren.connectivity.protocol.notify.ParkStateNotifier;
import com.draroren.connectivity.protocol.notify.SmartPhoneNotifier;
import com.draroren.connectivity.protocol.notify.SystemStatusNotifier;
import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.protocol.listener.IConnectStateChangeListener;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.enums.AppWindowStatus;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ConnectorType;
import com.draroren.connectivity.proxy.enums.LockStatus;
import com.draroren.connectivity.util.Logger;

import java.io.InputStream;
import java.util.Properties;

/**
 * 工程上下文环境
 */
public class ConnectivityContext {
    /**
     * Null until init runs and again after release; getInstance hands out this reference.
     */
    private static ConnectivityContext instance;

    /**
     * Package-visible so ScreenStateReceiver logs under the same tag.
     */
    static String TAG = ConnectivityContext.class.getSimpleName();
    private Context appContext;

    private WindowManager windowManager = null;
    private PowerManager powerManager = null;

    private KeyguardManager keyguardManager = null;

    /**
     * Either a BluetoothConnector or a TcpTransport, chosen once in loadConnectorConfig and never
     * replaced.
     */
    private Transport connector;
    private Properties properties;
    private ProtocolEngine protocolEngine;

    private boolean started = false;

    /**
     * Stays Null until loadConnectorConfig runs, then is Tcp or Bluetooth; the casts of connector
     * and connection elsewhere rely on this value matching the objects built there.
     */
    ConnectorType connectorType = ConnectorType.Null;
    /**
     * A BluetoothHeadsetManager in Bluetooth mode and a ConnectStateManager in TCP mode, so the
     * voice-listener methods may cast it only when connectorType is Bluetooth.
     */
    ConnectionController connection;

    LocationManager locationManager = null;

    private BluetoothStateReceiver bluetoothReceiver = null;
    private OrientationReceiver orientationReceiver = null;

    private ParkStateHandler parkStateHandler = null;

    /**
     * Read by DisplayObserver, which hands it the real screen size after a rotation-setting
     * change.
     */
    TouchEventInjector displayNotifier;

    LocationListener locationListener = new LocationSyncListener(this);

    /**
     * Field initializers run inside the private constructor, so the no-argument Handler here and
     * the Handler subclass below bind to the Looper of the thread that calls init; that thread
     * needs a Looper, which is why init belongs in the Application.
     */
    private ContentObserver settingsObserver = new DisplayObserver(this, new Handler());

    /**
     * postPendingUpdate queues message 0 here, so that work runs later on this handler's thread
     * rather than in the caller.
     */
    final Handler mainHandler = new ReturnHomeRunnable(this);

    /**
     * Null until the first setApplicationType call; sendApplicationType sends nothing while it is
     * null.
     */
    private ApplicationType applicationType;

    /**
     * Null until the first updateWindowStatus call; sendWindowStatus sends nothing while it is
     * null.
     */
    private AppWindowStatus windowStatus;

    /**
     * Captured once in loadConnectorConfig and read by DisplayObserver; updateScreenResolution
     * fetches the default display again instead.
     */
    Display display = null;

    private ConnectivityContext(Application context) {
        appContext = context;
    }

    private ScreenStateReceiver
            screenReceiver = null;

    /**
     * Falls back to Bluetooth whenever the config is unusable: a missing resource or key, an empty
     * address or port, or a port outside the short range. For example, type tcp with port 8080
     * gives Tcp, but port 40000 makes Short.parseShort throw, so the catch selects Bluetooth.
     */
    private void loadConnectorConfig() {
        properties = new Properties();
        // If the resource is absent this stream is null, properties.load then throws, and the
        // catch below selects Bluetooth.
        InputStream in = getClass().getClassLoader()
                .getResourceAsStream("com/draroren/connectivity/transport/connector.properties");
        try {
            properties.load(in);
            in.close();

            String transportType = properties.getProperty("transport.type").trim();
            if (transportType != null) {
                Logger.debug(TAG, "Connectortype = " + transportType);
            }

            String serverAddress = properties.getProperty("tcp.ipaddress").trim();
            if (serverAddress != null && !serverAddress.isEmpty()) {
                Logger.debug(TAG, "ServerAddress = " + serverAddress);
            }

            String serverPort = properties.getProperty("tcp.port").trim();
            if (serverPort != null && !serverPort.isEmpty()) {
                Logger.debug(TAG, "TCPPort = " + serverPort);
            }

            // The parsed value is discarded; the call only makes any port outside -32768..32767 or
            // not numeric throw into the catch.
            Short.parseShort(serverPort);

            if (transportType != null && transportType.equals("tcp")) {
                connectorType = ConnectorType.Tcp;
            } else {
                connectorType = ConnectorType.Bluetooth;
            }

            // check the parameters
            if (serverAddress == null || serverPort == null || serverAddress.length() == 0 || serverPort.length() == 0) {
                connectorType = ConnectorType.Bluetooth;
            }
        } catch (Exception e) {
            Logger.error(TAG, "Parse connector.properties", e);

            connectorType = ConnectorType.Bluetooth;
        }

        if (connectorType == ConnectorType.Bluetooth) {
            connector = new BluetoothConnector(appContext);
        } else {
            // Reaching this branch means the checks above passed, so both keys exist and the port
            // parses as an int.
            ServerConfig config = new ServerConfig();

            String ipaddress = properties.getProperty("tcp.ipaddress").trim();
            String port = properties.getProperty("tcp.port").trim();

            config.setIpAddress(ipaddress);
            config.setPort(Integer.parseInt(port));

            connector = new TcpTransport(config);
        }

        windowManager = (WindowManager) appContext.getSystemService(Context.WINDOW_SERVICE);

        display = windowManager.getDefaultDisplay();

        // The transport reports link state to connection and incoming protocol data to
        // protocolEngine, so both listeners must be set before the transport is started.
        protocolEngine = new ProtocolEngine(connector);

        if (connectorType == ConnectorType.Bluetooth) {
            connection = new BluetoothHeadsetManager();
        } else {
            connection = new ConnectStateManager();
        }

        connector.setStateListener(connection);
        connector.setProtocolListener(protocolEngine);

        powerManager = (PowerManager) appContext.getSystemService(Context.POWER_SERVICE);

        keyguardManager = (KeyguardManager) appContext.getSystemService(Context.KEYGUARD_SERVICE);

        // Location manager
        locationManager = (LocationManager) appContext.getSystemService(Context.LOCATION_SERVICE);

        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SCREEN_ON);
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        appContext.registerReceiver(screenReceiver, filter);

        orientationReceiver = new OrientationReceiver(this);

        IntentFilter configfilter = new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED);
        appContext.registerReceiver(orientationReceiver, configfilter);

        // Passing true also delivers changes to URIs below the rotation setting to the observer.
        appContext
                .getContentResolver()
                .registerContentObserver(Settings.System.getUriFor(Settings.System.ACCELEROMETER_ROTATION), true,
                        settingsObserver);

        // Bluetooth-only wiring; in TCP mode bluetoothReceiver stays null, and destroy checks for
        // that before unregistering.
        if (connectorType == ConnectorType.Bluetooth) {
            ProtocolManager.getInstance().addListener(connector);

            bluetoothReceiver = new BluetoothStateReceiver(this);
            IntentFilter bluetoothfilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            bluetoothfilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            appContext.registerReceiver(bluetoothReceiver, bluetoothfilter);

            ConnectivityHelper.registerProtocolListener(connection);
        }

        // Created in both modes, so the park-state delegating methods never find it null after
        // init.
        parkStateHandler = new ParkStateHandler();

        ConnectivityHelper.registerProtocolListener(parkStateHandler);
    }

    /**
     * Returns NoLock unless the keyguard currently restricts input. On API 16 and later a secure
     * keyguard gives LockEnc and any other gives LockNoEnc; older releases always give LockNoEnc.
     * The calling thread first blocks for 200 ms, and an interrupt only cuts that wait short.
     */
    private LockStatus getLockStatus() {
        LockStatus status = LockStatus.NoLock;

        try {
            Thread.sleep(200);
        } catch (InterruptedException e) {
        }

        if (keyguardManager.inKeyguardRestrictedInputMode()) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                if (keyguardManager.isKeyguardSecure()) {
                    status = LockStatus.LockEnc;
                } else {
                    status = LockStatus.LockNoEnc;
                }
            } else {
                status = LockStatus.LockNoEnc;
            }
        }

        return status;
    }

    /**
     * Returns null before init and after release.
     */
    public static synchronized ConnectivityContext getInstance() {
        return instance;
    }

    /**
     * 在Application中调用
     */
    public static void init(Application application) {
        // A null application or a second call is ignored, so the first instance stays in place
        // until release.
        if (application != null && instance == null) {
            instance = new ConnectivityContext(application);

            instance.loadConnectorConfig();
        }
    }

    /**
     * Only drops the reference; receivers and the transport stay active unless destroy was called
     * first.
     */
    public static void release() {
        instance = null;
    }

    /**
     * Sends the current wall-clock time in whole seconds; 5,250 ms becomes 5 because the division
     * truncates.
     */
    public void sendTimeSync() {
        long ct = System.currentTimeMillis();
        SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                .getHelper(HelperType.phoneStatusCtlHelper);
        if (helper != null) {
            helper.notifyFixTime((byte) 11, ct / 1000);
        }
    }

    /**
     * Has an effect only with a BluetoothConnector; in TCP mode the call does nothing.
     */
    public void setBluetoothSetting(int channel) {
        if (connector != null) {
            if (connector instanceof BluetoothConnector) {
                ((BluetoothConnector) connector).onNaviCommand(channel);
            }
        }
    }

    /**
     * The cast is guarded by connectorType, so in TCP mode the device and callback are only logged
     * about and never used.
     */
    public void connectBluetoothDevice(BluetoothDevice bluetoothDevice, IConnectCallback connectCallback) {
        if (connectorType == ConnectorType.Bluetooth) {
            Logger.info(TAG, "当前使用蓝牙连接,准备连接到指定蓝牙设备...");
            BluetoothConnector bluetoothConnector = (BluetoothConnector) connector;
            bluetoothConnector.connect(bluetoothDevice, connectCallback);
        } else {
            Logger.info(TAG, "当前使用TCP模式,无法连接到指定蓝牙设备.");
        }
    }

    public void addConnectStateListener(IConnectStateChangeListener changeListener) {
        connection.addListener(changeListener);
    }

    /**
     * In TCP mode the listener is silently ignored; removeVrStateListener and
     * getVoiceListenerCount follow the same rule.
     */
    public void addVrStateListener(IVRStateNotifyListener voiceListener) {
        if (getConnectorType() == ConnectorType.Bluetooth) {
            ((BluetoothHeadsetManager) connection).addVoiceListener(voiceListener);
        }
    }

    /**
     * Sends only when the type is new or differs from the stored one, so repeating the same type
     * sends nothing.
     */
    public void setApplicationType(ApplicationType type) {
        if (applicationType == null || applicationType != type) {
            applicationType = type;
            sendApplicationType();
        }
    }

    public void setLauncherActivity(Class<? extends Activity> activityClass) {
        parkStateHandler.setActivityClass(activityClass);
    }

    public void setParkStateTarget(String targetProcess) {
        parkStateHandler.addWhitelist(targetProcess);
    }

    public void setProtocolFlag(boolean flag) {
        if (protocolEngine != null) {
            protocolEngine.setSyncMode(flag);
        }
    }

    /**
     * Returns true and sends only on a change. Passing null while none is stored still counts as a
     * change and returns true, but sendWindowStatus then sends nothing because the stored value is
     * null.
     */
    public boolean updateWindowStatus(AppWindowStatus status) {
        boolean changed = false;

        if (windowStatus == null || status != windowStatus) {
            windowStatus = status;
            changed = true;
            sendWindowStatus();
        }

        return changed;
    }

    public void removeConnectStateListener(IConnectStateChangeListener changeListener) {
        connection.removeListener(changeListener);
    }

    public void removeVrStateListener(IVRStateNotifyListener voiceListener) {
        if (getConnectorType() == ConnectorType.Bluetooth) {
            ((BluetoothHeadsetManager) connection).removeVoiceListener(voiceListener);
        }
    }

    public void setParkStateEnabled(boolean enable) {
        parkStateHandler.setEnabled(enable);
    }

    public void setParkStateActive(boolean flag) {
        parkStateHandler.setAutoLaunch(flag);
    }

    /**
     * Runs the initial-state notification at most once per lifetime; destroy clears started so a
     * later start runs it again.
     */
    public synchronized void start() {
        if (!started) {
            connection.notifyInitialState();

            started = true;
        }
    }

    public ConnectorType getConnectorType() {
        return connectorType;
    }

    public ProtocolEngine getProtocolEngine() {
        return protocolEngine;
    }

    /**
     * Also unregisters the receivers and observer registered in loadConnectorConfig, and releases
     * and resets the ProtocolManager singleton. It leaves instance set, so release must follow
     * before init can build a new context.
     */
    public void destroy() {
        // The connection shuts down before the transport stops, so the loss the transport then
        // reports does not start a reconnect.
        if (connection != null) {
            connection.shutdown();
        }

        connector.stop();

        if (appContext != null) {
            if (parkStateHandler != null) {
                ConnectivityHelper.unregisterProtocolListener(parkStateHandler);

                parkStateHandler.release();
            }

            appContext.unregisterReceiver(screenReceiver);
            appContext.unregisterReceiver(orientationReceiver);
            appContext.getContentResolver().unregisterContentObserver(settingsObserver);

            if (bluetoothReceiver != null) {
                appContext.unregisterReceiver(bluetoothReceiver);
            }
        }

        ProtocolManager.getInstance().release();

        ProtocolManager.resetInstance();

        started = false;
    }

    /**
     * Only resets the engine's state; it neither opens nor checks the link.
     */
    public void startProtocol() {
        if (protocolEngine != null) {
            protocolEngine.clear();
        }
    }

    /**
     * Reports the larger side first whatever the orientation: a 1080 x 2340 portrait screen and a
     * 2340 x 1080 landscape one both send (2340, 1080).
     */
    public void updateScreenResolution() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = windowManager.getDefaultDisplay();
        display.getRealMetrics(displayMetrics);

        SmartPhoneNotifier helper = (SmartPhoneNotifier) HelperFactory.getHelper(HelperType.phoneParameterHelper);

        if (helper != null) {
            if (displayMetrics.widthPixels > displayMetrics.heightPixels) {
                helper.notifyResolution(displayMetrics.widthPixels, displayMetrics.heightPixels);
            } else {
                helper.notifyResolution(displayMetrics.heightPixels, displayMetrics.widthPixels);
            }
        }
    }

    public void resetPhoneParameters() {
        SmartPhoneNotifier helper = (SmartPhoneNotifier) HelperFactory.getHelper(HelperType.phoneParameterHelper);

        if (helper != null) {
            helper.notifyPhoneType();
        }
    }

    /**
     * Sends the device model name, or logs an error instead when it is null.
     */
    public void sendPhoneModel() {
        SmartPhoneNotifier helper = (SmartPhoneNotifier) HelperFactory.getHelper(HelperType.phoneParameterHelper);

        if (helper != null) {
            String model = android.os.Build.MODEL;

            if (model != null) {
                helper.notifyPhoneModel(model);
            } else {
                Logger.error(TAG, "Smartphone Model parameter is null");
            }
        }
    }

    /**
     * A new handler is built for each event; DisplayObserver sends the same command 0.
     */
    public void sendOrientationEvent() {
        new ControlCommandHandler().onPhoneCommand(0);
    }

    public void notifyParkState() {
        ParkStateNotifier helper = (ParkStateNotifier) HelperFactory.getHelper(HelperType.parkStateHelper);

        if (helper != null) {
            helper.requestParkState();
        }
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * Asynchronous: the message is handled later on mainHandler's thread, not in the caller.
     */
    public void postPendingUpdate() {
        mainHandler.obtainMessage(0).sendToTarget();

    }

    /**
     * Blocks the caller for the 200 ms wait in getLockStatus before anything is sent.
     */
    public void sendLockStatus() {
        LockStatus lockStatus = getLockStatus();

        SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                .getHelper(HelperType.phoneStatusCtlHelper);

        helper.notifyScreenLockStatus(lockStatus);
    }

    /**
     * Encodes screen on as 0 and off as 1, the same values ScreenStateReceiver sends.
     */
    public void sendScreenState() {
        SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                .getHelper(HelperType.phoneStatusCtlHelper);

        if (powerManager.isScreenOn()) {
            helper.notifyScreenOnOff(0);
        } else {
            helper.notifyScreenOnOff(1);
        }
    }

    public void sendWindowStatus() {
        if (windowStatus != null) {
            SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                    .getHelper(HelperType.phoneStatusCtlHelper);
            helper.notifyAppWindowStatus(windowStatus);
        }
    }

    /**
     * Restarts the transport that loadConnectorConfig created; it does not build a new one.
     */
    public void reconnect() {
        connector.start();
    }

    /** Closes the current link; the transport's loss report then starts a reconnect. */
    public void disconnect() {
        connector.stop();
    }

    public int getConnectStateListenerCount() {
        return connection.getListenerCount();
    }

    /**
     * Null in TCP mode, since connection is then a ConnectStateManager.
     */
    public BluetoothHeadsetManager getBluetoothConnection() {
        return connectorType == ConnectorType.Bluetooth ? ((BluetoothHeadsetManager) connection) : null;
    }

    public int getVoiceListenerCount() {
        return getConnectorType() == ConnectorType.Bluetooth ? ((BluetoothHeadsetManager) connection)
                .getVoiceListenerCount() : 0;
    }

    public Context getContext() {
        return appContext;
    }

    public Class<? extends Activity> getParkStateActivity() {
        return parkStateHandler.getActivityClass();
    }

    public boolean isParkStateActive() {
        return parkStateHandler.isForeground();
    }

    /**
     * Launcher maps to 0 and every other type to 1; nothing is sent before a type is set.
     */
    public void sendApplicationType() {
        if (applicationType != null) {
            SystemStatusNotifier helper = (SystemStatusNotifier) HelperFactory
                    .getHelper(HelperType.phoneStatusCtlHelper);
            helper.notifyCarModeForeground(applicationType == ApplicationType.Launcher ? 0 : 1);
        }
    }

    /**
     * Only queues the same asynchronous update as postPendingUpdate.
     */
    public void requestUpdate() {
        postPendingUpdate();
    }
}

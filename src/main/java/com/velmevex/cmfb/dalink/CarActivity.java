/*
 * Runs the in-car launcher screen. It builds a paged app launcher and an "all apps" grid from the
 * static lists pagerApps and otherApps, which are persisted through DalinkDatabase. It drives the
 * Bluetooth link to the car through BluetoothManager and the connectivity library, and shows
 * alert, confirm, device and progress dialogs. onCreate only sets the layout and posts
 * PostSetupTask; initViews, initConnectivity and the other package-visible methods are there for
 * the helper listener and task classes. The connectBlocked flag gates toggleBluetooth: starting a
 * request sets it, and showAlert, showDeviceList, showAccessibilityPrompt and the
 * already-connected branch clear it. onDestroy unregisters receivers, quits the worker looper and
 * stops services and connectivity.
 */
package com.velmevex.cmfb.dalink;

import android.app.ActivityManager;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.draroren.activity.AnalyticsFragmentActivity;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.parkstatehandler.WindowStateService;
import com.draroren.connectivity.protocol.listener.IConnectCallback;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.navigation.NavigationManager;
import com.draroren.util.AppConfig;
import com.draroren.view.PagerIndicator;
import com.velmevex.cmfb.dalink.model.AppItem;
import com.velmevex.cmfb.dalink.adapter.AppGridAdapter;
import com.velmevex.cmfb.dalink.adapter.AppListAdapter;
import com.velmevex.cmfb.dalink.adapter.PagerAdapter;
import com.velmevex.cmfb.dalink.b.ItemToggleListener;
import com.velmevex.cmfb.dalink.c.DalinkDatabase;
import com.velmevex.cmfb.dalink.c.MiracastLauncher;
import com.velmevex.cmfb.dalink.c.PagerUtils;
import com.velmevex.cmfb.dalink.fragment.PagerFragment;
import com.velmevex.cmfb.navigation.launch.NaviLauncher;
import com.velmevex.cmfb.voice.IVoiceManager;
import com.velmevex.cmfb.voice.media.MusicController;
import com.velmevex.cmfb.weather.WeatherFragment;

import cn.analytics.agent.core.Analytics;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * DA-link的主界面
 */
public class CarActivity extends AnalyticsFragmentActivity implements View.OnFocusChangeListener, CarStateListener {

	/** 从资源数组读取的键值映射 */
	public static Map<String, String> labelMap = new HashMap<>();

	/** Pager页中的首页信息 */
	public static List<AppItem> pagerApps;

	/** 其它轮盘的应用信息 */
	public static List<AppItem> otherApps;

	/** 本地保存的导航应用程序包名 */
	public static List<String> navigatorPackages = new ArrayList<>(1);

	/** 待处理的包事件动作 */
	String pendingAction;

	/** 待处理的包名 */
	String pendingPackage;

	/** 跟踪Activity状态 */
	boolean isResumed;

	/** 是否存在待处理的包事件 */
	boolean pendingPackageEvent;

	/** 为true时忽略新的蓝牙连接请求 */
	volatile boolean connectBlocked = true;

	/** 正在连接的蓝牙地址 */
	String connectingAddress;

	/** 当前正在执行的警告提醒 */
	int alertType;

	/** 唤醒锁与工作线程使用的标签 */
	static String tag;

	/** 页码指示器 */
	PagerIndicator pagerIndicator;

	/** Pager页面适配器 */
	PagerAdapter pagerAdapter;

	/** 应用Pager页 */
	ViewPager viewPager;

	/** 全部应用对话框 */
	Dialog appGridDialog;

	/** 确认对话框 */
	Dialog confirmDialog;

	/** 蓝牙设备列表 */
	Dialog deviceDialog;

	/** 是否需要连接蓝牙 */
	private boolean needConnect = false;

	/** 是否允许弹出警告对话框 */
	private boolean alertsEnabled = true;

	/** 显示蓝牙连接过程的进度条 */
	private ProgressDialog progressDialog;

	/** 全部应用对话框的数据适配器 */
	AppGridAdapter gridAdapter;

	/** 蓝牙设备数据容器 */
	private List<Map<String, Object>> deviceData = new ArrayList<>();

	/** 蓝牙开关按钮 */
	ImageButton statusButton;

	/** 应用数据库 */
	DalinkDatabase appManager;

	/** 显示蓝牙列表的适配器 */
	private SimpleAdapter deviceAdapter;

	/** 工作线程指定Handler */
	Handler workHandler;

	/** 语音服务接口 */
	IVoiceManager voiceManager;

	/** 语音服务的ServiceConnection */
	private ServiceConnection voiceConnection = new CarActivityServiceConnection(this);

	/** 应用程序安装和卸载消息监听器 */
	private BroadcastReceiver packageReceiver = new PackageChangeReceiver(this);

	/** 网络连接变化监听器 */
	private BroadcastReceiver networkReceiver = new CarActivityNetworkReceiver(this);

	/** 全部应用对话框网格数据点击事件监听器 */
	private AdapterView.OnItemClickListener gridItemClickListener = new CarActivityGridClickListener(this);

	/** 是否已显示辅助服务开启提示 */
	boolean pendingBluetoothPrompt;

	/** 标识Fragment页面是否启动完毕 */
	private boolean fragmentsStarted = false;

	/**
	 * 蓝牙连接回调接口
	 */
	IConnectCallback connectCallback = new CarActivityConnectCallback(this);

	/** 蓝牙设备列表点击事件监听器 */
	private AdapterView.OnItemClickListener deviceItemClickListener = new DeviceItemClickListener(this);

	/**
	 * 需要被打开的应用的定位数据
	 */
	Point openAppPoint;

	/** 显示辅助服务提示时置位的标记 */
	boolean prompting = true;

	static {
		// initConnectivity trusts navigatorPackages.get(0), so this entry must be in the list
		// before that call runs.
		navigatorPackages.add("com.autonavi.xmgd.navigator");
		// The simple class name serves both as the wake-lock tag and as the worker HandlerThread's
		// name.
		tag = CarActivity.class.getSimpleName();
	}

	/** 保存fragment的UI监听器 */
	SparseArray<ItemToggleListener> fragmentCallbacks = new SparseArray<>();

	/** 用来控制是否唤醒屏幕 */
	PowerManager powerManager = null;

	/** 用来控制是否唤醒屏幕 */
	private PowerManager.WakeLock wakeLock = null;

	/** 用来控制锁屏 */
	KeyguardManager keyguardManager = null;

	/** 用来控制锁屏 */
	KeyguardManager.KeyguardLock keyguardLock = null;

	/** 信息提示对话框 */
	Dialog alertDialog;

	/** 配置确认对话框的取消按钮 */
	private void setupConfirmButton() {
		((Button) confirmDialog.findViewById(R.id.in))
				.setOnClickListener(new DismissDialogListener(this));
	}

	/** 根据当前的状态发起蓝牙连接 */
	final void toggleBluetooth() {
		// connectBlocked true means a request is already running or none is allowed, so the tap
		// only shows a toast. Callers that want a connection must clear the flag first.
		if (connectBlocked) {
			Toast.makeText(this, R.string.dv, Toast.LENGTH_SHORT).show();
			return;
		}
		// The flag is set before branching, so a second tap is rejected while the adapter is being
		// enabled or an auto-connect task is queued.
		connectBlocked = true;
		BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
		// enable() only starts turning the adapter on. No connection is attempted in this call,
		// and connectBlocked stays true until another path clears it.
		if (!adapter.isEnabled()) {
			adapter.enable();
		} else if (BluetoothManager.getInstance().isConnected()) {
			// A link already exists, so there is nothing to connect and requests are unblocked
			// again. If the link is not ready yet, alert type 5 is shown, the same check onResume
			// makes.
			connectBlocked = false;
			if (!BluetoothManager.getInstance().isReady()) {
				showAlert(getString(R.string.dr), 5);
			}
		} else {
			// When not connected, AutoConnectTask runs on the worker looper. workHandler is
			// created in startWorkThread from initConnectivity, so that must run before this
			// branch can be reached.
			workHandler.post(new AutoConnectTask(this));
		}
	}

	/** 打开屏幕投射设置，失败时弹出警告 */
	final void openScreenProjection() {
		// A false return from launchMiracast means the projection screen could not be opened,
		// which raises alert type 6.
		if (!MiracastLauncher.launchMiracast(this)) {
			showAlert(getString(R.string.ds), 6);
		}
	}

	/** 恢复到未连接的状态 */
	private void resetConnectState() {
		// Blocking first means no new request slips in while the status view is reset. Posting
		// ShowStatusTask through runOnUiThread lets this be called from worker or callback
		// threads.
		connectBlocked = true;
		runOnUiThread(new ShowStatusTask(this));
	}

	/** 断开与车辆蓝牙的连接 */
	final void disconnectBluetooth() {
		// The UI is reset and further requests are blocked before BluetoothManager is asked to
		// drop the link.
		resetConnectState();
		BluetoothManager.getInstance().disconnect();
	}

	/** 打开手机的蓝牙配置界面 */
	final void openBluetoothSettings() {
		// needConnect makes onResume call toggleBluetooth when the user comes back from the system
		// Bluetooth screen.
		needConnect = true;
		Intent sys = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
		sys.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		startActivity(sys);
	}

	/** 关闭进度条对话框 */
	final void dismissProgress() {
		// progressDialog is created lazily in showProgress, so it may still be null here.
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
	}

	/** 关闭信息提示对话框 */
	final void dismissAlert() {
		if (alertDialog != null && alertDialog.isShowing()) {
			alertDialog.dismiss();
		}
	}

	/** 唤醒屏幕 */
	private void acquireWakeLock() {
		// The lock is created only when none is held. releaseWakeLock sets it back to null, so the
		// next call builds and acquires a fresh one. ACQUIRE_CAUSES_WAKEUP turns the screen on at
		// acquire time.
		if (wakeLock == null) {
			wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_BRIGHT_WAKE_LOCK
				| PowerManager.ACQUIRE_CAUSES_WAKEUP, tag);
			wakeLock.acquire();
		}
	}

	/** 释放屏幕唤醒锁 */
	private void releaseWakeLock() {
		if (wakeLock != null && wakeLock.isHeld()) {
			wakeLock.release();
			wakeLock = null;
		}
	}

	/** 通知数据连接映射程序Dalink界面已经启动 */
	void notifyLauncherStarted() {
		IApplicationCtlProxy appProxy = (IApplicationCtlProxy) ConnectivityHelper
				.getProxy(ProxyType.applicationProxy);
		// The null check skips the notice when the connectivity helper returns no application
		// proxy. onResume sends this Launcher notice.
		if (appProxy != null) {
			appProxy.notifyApplicationStarted(ApplicationType.Launcher);
		}
	}

	/** 通知数据连接映射程序CreateEA已经启动 */
	private void notifyCreateEaStarted() {
		IApplicationCtlProxy appProxy = (IApplicationCtlProxy) ConnectivityHelper
				.getProxy(ProxyType.applicationProxy);
		// Called from onPause, so the mapping side receives CreateEA when this screen leaves the
		// foreground and Launcher when it resumes.
		if (appProxy != null) {
			appProxy.notifyApplicationStarted(ApplicationType.CreateEA);
		}
	}

	/** 保存当前的媒体音量 */
	final void saveSystemVolume() {
		// The music stream level is stored in a static field on MusicController, so it survives
		// until something overwrites it.
		MusicController.savedVolume = ((AudioManager) getSystemService(Context.AUDIO_SERVICE))
			.getStreamVolume(AudioManager.STREAM_MUSIC);
	}

	/**
	 * 设置对话框的基础布局<br/>
	 * 去掉标题栏，将窗口背景替换为透明背景，并设置指定布局
	 *
	 * @param dlg 待设置的对话框
	 * @param layout 布局文件id
	 */
	private void setDialogLayout(Dialog dlg, int layout) {
		// requestWindowFeature must run before setContentView, otherwise the platform rejects the
		// feature request; that is why the title is removed first.
		dlg.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only the inflated layout is visible.
		Drawable empty = new ColorDrawable(Color.TRANSPARENT);
		dlg.getWindow().setBackgroundDrawable(empty);
		LayoutInflater inflater = LayoutInflater.from(this);
		// The layout is inflated with no parent, and then the dialog's content view is replaced by
		// it.
		View view = inflater.inflate(layout, null);
		dlg.setContentView(view);
	}

	/**
	 * 显示一个警告用的对话框。<br/>
	 * alertType记录当前的警告类型
	 *
	 * @param info 警告内容
	 * @param type 警告类型
	 */
	void showAlert(String info, int type) {
		// This clears connectBlocked even when the alert is suppressed, so the next toggleBluetooth
		// call is not rejected. Alerts are dropped between onPause and onResume, when
		// alertsEnabled is false.
		connectBlocked = false;
		// connectBlocked has already been cleared above, so an alert suppressed while paused still
		// unblocks the next Bluetooth request.
		if (!alertsEnabled) {
			return;
		}
		// The alert dialog is built once and its two click listeners are attached once. Later
		// calls only reuse it and change its text.
		if (alertDialog == null) {
			alertDialog = new Dialog(this);
			setDialogLayout(alertDialog, R.layout.b4);
			alertDialog.findViewById(R.id.l1).setOnClickListener(new DismissPopupListener(this));
			alertDialog.findViewById(R.id.l0).setOnClickListener(new ActionClickListener(this));
		}
		if (!alertDialog.isShowing()) {
			alertDialog.show();
		}
		// alertType is kept so onResume can dismiss a type 5 or type 7 alert once BluetoothManager
		// reports ready.
		alertType = type;
		if (type == 2) {
			SpannableString ss = new SpannableString(info);
			ForegroundColorSpan fcs = new ForegroundColorSpan(0xFF00ff00);
			// For type 2, characters from index 18 to the end are coloured opaque green (ARGB
			// 0xFF00FF00). The info string must therefore be at least 18 characters long, or
			// setSpan throws.
			ss.setSpan(fcs, 18, info.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			((TextView) alertDialog.findViewById(R.id.ik)).setText(ss);
		} else {
			((TextView) alertDialog.findViewById(R.id.ik)).setText(info);
		}
	}

	/** 处理已经被安装或卸载的应用程序 */
	void handlePackageEvent(String action, String packageName) {
		if (action.equals(Intent.ACTION_PACKAGE_ADDED)) {
			// For a navigator package, the label of the first launcher activity becomes a type-1
			// AppItem. It is appended to otherApps and stored with insertPage(item, true), so the
			// package must expose at least one launcher activity.
			if (navigatorPackages.contains(packageName)) {
				Intent main = new Intent(Intent.ACTION_MAIN);
				main.addCategory(Intent.CATEGORY_LAUNCHER);
				main.setPackage(packageName);
				List<ResolveInfo> apps = getPackageManager().queryIntentActivities(main, 0);
				AppItem item = new AppItem(apps.get(0).loadLabel(getPackageManager()).toString(),
					packageName, 1, null, 1);
				otherApps.add(item);
				appManager.insertPage(item, true);
			} else if (packageName.equals("cn.kuwo.kwmusiccar")) {
				refreshAllAdapters(true);
			}
			// Icons in otherApps are reloaded so the grid picks up the newly installed launcher
			// icon.
			refreshAppIcons();
		} else if (action.equals(Intent.ACTION_PACKAGE_REMOVED)) {
			// found records whether the removed navigator sat on a pager page. Only when it did
			// not is otherApps searched.
			boolean found = false;
			if (navigatorPackages.contains(packageName)) {
				for (AppItem item : pagerApps) {
					if (item.getPackageName().equals(packageName)) {
						// The item is removed during a for-each, and the break below ends the loop
						// before the iterator is used again.
						pagerApps.remove(item);
						// 移除之后, 立即从数据库中更新页面信息
						appManager.deletePage(item.getName(), false);
						List<Fragment> fragments = pagerAdapter.getFragments();
						int fragmentNum = fragments.size();
						// If removing the item drops the page count below the fragment count, the
						// last fragment and its indicator dot are dropped. For example, 2
						// fragments with PagerUtils now reporting 1 page removes one of each.
						int pageNum = PagerUtils.getPageCount();
						if (pageNum < fragmentNum) {
							pagerAdapter.removeLastFragment();
							pagerIndicator.removeIndicator();
						}
						// Items shift forward after a removal, so each remaining page's adapter is
						// given its new slice from PagerUtils.getPage. Pages whose adapter is not
						// created yet are skipped.
						for (int i = 0; i < pageNum; i++) {
							AppListAdapter adapter = ((PagerFragment) fragments.get(i))
									.getAdapter();
							if (adapter != null) {
								adapter.setItems(PagerUtils.getPage(i));
							}
						}
						found = true;
						break;
					}
				}
				// The second deletePage argument follows the list the item lived in: false for
				// pagerApps and true for otherApps, matching insertPage(item, true) above.
				if (!found) {
					// 删除其它位置的导航程序
					for (AppItem item : otherApps) {
						if (item.getPackageName().equals(packageName)) {
							otherApps.remove(item);
							appManager.deletePage(item.getName(), true);
							refreshAppIcons();
							break;
						}
					}
				}
			} else if (packageName.equals("cn.kuwo.kwmusiccar")) {
				// Clearing the static latestVersion before refreshing lets the adapters redraw the
				// music item as uninstalled.
				AppListAdapter.latestVersion = null;
				refreshAllAdapters(false);
				refreshAppIcons();
			}
		}
	}

	/** 连接指定地址的蓝牙设备 */
	void connectBluetooth(String address, boolean delayed) {
		// The address is stored before blocking and connecting, so other handlers can read which
		// device is being connected.
		connectingAddress = address;
		// This sets connectBlocked, blocking new requests while this attempt runs.
		resetConnectState();
		// delayed connects on a dedicated thread; otherwise the connectivity library reports
		// through connectCallback.
		if (delayed) {
			// With delayed set, the connect runs on its own BluetoothConnectThread instead of the
			// library call below.
			BluetoothConnectThread bluetoothConnectThread = new BluetoothConnectThread(this, address);
			bluetoothConnectThread.start();
		} else {
			ConnectivityHelper.ConnectToBluetoothDevice(address, connectCallback);
		}
	}

	/** 显示已配对的蓝牙设备列表 */
	void showDeviceList(List<String> bluetoothAddresses) {
		// Requests are unblocked so a tap on a listed device can start a new connect.
		connectBlocked = false;
		// The dialog and the SimpleAdapter are created once. The adapter is bound to deviceData,
		// whose "device_name" and "device_address" keys fill the two text views of each row.
		if (deviceDialog == null) {
			deviceDialog = new Dialog(this);
			setDialogLayout(deviceDialog, R.layout.a3);
			deviceAdapter = new SimpleAdapter(this, deviceData, R.layout.ad,
				new String[]{"device_name", "device_address"},
				new int[]{R.id.ih, R.id.ii});
			ListView devices = (ListView) deviceDialog.findViewById(R.id.ez);
			devices.setAdapter(deviceAdapter);
			devices.setOnItemClickListener(deviceItemClickListener);
		}
		if (!deviceDialog.isShowing()) {
			deviceDialog.show();
		}
		// The list is rebuilt on every call, including when the dialog was already showing.
		refreshDeviceList(bluetoothAddresses);
	}

	/** 显示过程进度条 */
	void showProgress(String msg) {
		if (progressDialog == null) {
			// ProgressDialog.show creates and displays the dialog in one step. Making it
			// cancelable lets the back key close it during a connect.
			progressDialog = ProgressDialog.show(this, null, msg);
			progressDialog.setCancelable(true);
		} else if (!progressDialog.isShowing()) {
			progressDialog.show();
		}
		// The message is set each time, so a reused dialog shows the new text.
		progressDialog.setMessage(msg);
	}

	/** 更新蓝牙设备列表对话框 */
	private void refreshDeviceList(List<String> bluetoothAddresses) {
		// Only bonded devices whose address appears in the given list are listed. For example,
		// bonded A, B and C with a list of [B, D] yields a single row for B.
		Set<BluetoothDevice> devices = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
		// deviceData is cleared in place, not replaced, because deviceAdapter holds this exact
		// list.
		deviceData.clear();
		if (devices.size() > 0) {
			for (BluetoothDevice device : devices) {
				if (bluetoothAddresses.contains(device.getAddress())) {
					Map<String, Object> map = new HashMap<>();
					map.put("device_name", device.getName());
					map.put("device_address", device.getAddress());
					deviceData.add(map);
				}
			}
		}
		// The adapter is notified even when nothing matched, so an empty result clears old rows.
		deviceAdapter.notifyDataSetChanged();
	}

	/** 设置pager，同时更新pager中的图标 */
	final void setupPager(boolean insert) {
		// 插入一个空的占位Item
		if (insert) {
			// Appends a type-3 placeholder with an empty name and package and a scaled built-in
			// icon to the end of pagerApps.
			AppItem item = new AppItem("", "", 3,
				PagerUtils.scaleIcon(this, getResources().getDrawable(R.drawable
					.cp)), 0);
			pagerApps.add(item);
		}
		// One PagerFragment is added per page index reported by PagerUtils.
		int pages = PagerUtils.getPageCount();
		for (int i = 0; i < pages; i++) {
			pagerAdapter.addFragment(PagerFragment.newInstance(i));
			if (i > 0) {
				// For every page after the first, a CarRefreshTask is queued on the indicator's
				// message queue, so it runs after this method returns.
				pagerIndicator.post(new CarRefreshTask(this));
			}
		}
		// The adapter is attached only after all fragments have been added.
		viewPager.setAdapter(pagerAdapter);
	}

	/** 清除APP界面信息保存的所有临时数据 */
	private void clearPreferences() {
		// commit writes synchronously, so both preference files are empty by the time onDestroy
		// continues.
		SharedPreferences.Editor editor = getSharedPreferences("Contact",
			MODE_PRIVATE).edit();
		editor.clear();
		editor.commit();
		editor = getSharedPreferences("Music_Fragments", MODE_PRIVATE)
				.edit();
		editor.clear();
		editor.commit();
	}

	/** 启动后台工作线程 */
	private void startWorkThread() {
		// The looper of this thread backs workHandler. onDestroy quits that looper, which ends the
		// thread.
		HandlerThread thread = new HandlerThread(tag, Process.THREAD_PRIORITY_FOREGROUND);
		thread.start();
		workHandler = new Handler(thread.getLooper());
	}

	/** 同步已安装的导航应用列表 */
	final void syncNavigatorPackages() {
		// Reconciles each navigator package with the stored lists. If the package has no launcher
		// activity, its item is removed from pagerApps or else from otherApps, along with its
		// database row. If it is installed but in neither list, its item is added to otherApps and
		// stored.
		for (String navi : navigatorPackages) {
			Intent main = new Intent(Intent.ACTION_MAIN);
			main.addCategory(Intent.CATEGORY_LAUNCHER);
			main.setPackage(navi);
			List<ResolveInfo> apps = getPackageManager().queryIntentActivities(main, 0);
			int count = apps.size();
			if (count == 0) {
				boolean found = false;
				for (AppItem item : pagerApps) {
					if (item.getPackageName().equals(navi)) {
						// Removal inside the for-each is followed at once by break, so the
						// iterator is not advanced after the list changes.
						pagerApps.remove(item);
						appManager.deletePage(item.getName(), false);
						found = true;
						break;
					}
				}
				if (!found) {
					// 删除其他位置的导航程序
					for (AppItem item : otherApps) {
						if (item.getPackageName().equals(navi)) {
							otherApps.remove(item);
							appManager.deletePage(item.getName(), true);
							break;
						}
					}
				}
			} else {
				boolean found = false;
				for (AppItem item : pagerApps) {
					if (item.getPackageName().equals(navi)) {
						found = true;
						break;
					}
				}
				if (!found) {
					for (AppItem item : otherApps) {
						if (item.getPackageName().equals(navi)) {
							found = true;
							break;
						}
					}
					// Only a package found in neither list is added, so repeated syncs never add a
					// duplicate.
					if (!found) {
						AppItem item = new AppItem(apps.get(0).loadLabel
							(getPackageManager()).toString(), navi, 1,
							null, 1);
						otherApps.add(item);
						appManager.insertPage(item, true);
					}
				}
			}
		}
	}

	/** 初始化App的显示界面 */
	final void initViews() {
		// Badges start hidden; onBackPressed hides them again when they are on.
		AppListAdapter.badgeVisible = false;
		// 打开应用数据库
		appManager = new DalinkDatabase(this);
		viewPager = (ViewPager) findViewById(R.id.bj);
		viewPager.setPageTransformer(true, new CarPageTransformer(this));
		pagerIndicator = (PagerIndicator) findViewById(R.id.bi);
		pagerIndicator.setPagerListener(viewPager);
		pagerAdapter = new PagerAdapter(getSupportFragmentManager());
		// Each array entry is split on spaces, with the first token as key and the second as
		// value. "a b c" maps a to b, and an entry without a space throws.
		for (String mapping : getResources().getStringArray(R.array.x)) {
			labelMap.put(mapping.split(" ")[0], mapping.split(" ")[1]);
		}

		// pagerApps is static and outlives this activity, so a recreated activity skips
		// LoadDataTask and builds the pager straight from the loaded list.
		if (pagerApps == null) {
			new LoadDataTask(this).execute();
		} else {
			setupPager(false);
		}
		// "1.0" is shown if the package lookup throws.
		String ver = "1.0";
		try {
			PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), 0);
			ver = info.versionName;
		} catch (Exception e) {
			// Do nothing
		}
		((TextView) findViewById(R.id.bh)).setText(ver);
		statusButton = (ImageButton) findViewById(R.id.bl);
		// These three views get the focus zoom from onFocusChange.
		statusButton.setOnFocusChangeListener(this);
		findViewById(R.id.a1).setOnFocusChangeListener(this);
		findViewById(R.id.a2).setOnFocusChangeListener(this);
		// One confirm dialog is shared by the exit, disconnect and accessibility prompts. Each
		// caller rewrites its title, body and positive-button listener before use. A touch outside
		// does not dismiss it.
		confirmDialog = new Dialog(this);
		confirmDialog.setCanceledOnTouchOutside(false);
		confirmDialog.setOnDismissListener(new DialogDismissListener(this));
		setDialogLayout(confirmDialog, R.layout.ae);
		setupConfirmButton();
		appGridDialog = new Dialog(this);
		setDialogLayout(appGridDialog, R.layout.s);
		gridAdapter = new AppGridAdapter(this);
		GridView view = (GridView) appGridDialog.findViewById(R.id.dg);
		view.setAdapter(gridAdapter);
		view.setOnItemClickListener(gridItemClickListener);
		// emptyView and weatherFragment are fields declared further down the class. showAppGrid
		// and the focus handlers need them assigned here.
		emptyView = (TextView) appGridDialog.findViewById(R.id.dh);
		weatherFragment = (WeatherFragment) getSupportFragmentManager().findFragmentById(R.id.bk);
	}

	/** 初始化与互联通讯相关的组件 */
	final void initConnectivity() {
		// The connectivity library is initialised with the application context before it is
		// started and configured.
		ConnectivityHelper.ConnectivityInit(getApplication());
		ConnectivityHelper.StartConnectivity();
		ConnectivityHelper.enableAppBring2TopWhileCarrunning(false);
		ConnectivityHelper.setStartActivity(LogoActivity.class);
		NavigationManager.init(getApplication());
		BaiduMapNavigation.setSupportWebNavi(false);
		NavigationManager.getInstance().startLocate(false);
		// The worker thread starts before BluetoothManager is initialised, so workHandler exists
		// before any Bluetooth path can post AutoConnectTask.
		startWorkThread();
		// This activity is registered as BluetoothManager's listener before init is called.
		BluetoothManager.getInstance().setListener(this);
		BluetoothManager.getInstance().init(getApplicationContext());
		startService(new Intent(this, AutoService.class));
		// 绑定【语音】服务
		Intent voiceService = new Intent(IVoiceManager.class.getName());
		// Binding needs an explicit package on newer Android releases; the voice service is looked
		// up inside this app.
		voiceService.setPackage(getPackageName());
		bindService(voiceService, voiceConnection, Context.BIND_AUTO_CREATE);
		// 初始化【网络】状态监听器
		IntentFilter filter = new IntentFilter(
			ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(networkReceiver, filter);
		filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		// Package add and remove broadcasts carry a package: data URI, so the filter only matches
		// with this scheme.
		filter.addDataScheme("package");
		registerReceiver(packageReceiver, filter);
		ConnectivityHelper.AddTrustPackageName("com.android.phone");
		ConnectivityHelper.AddTrustPackageName("com.android.contacts");
		ConnectivityHelper.AddTrustPackageName("com.android.settings");
		ConnectivityHelper.AddTrustPackageName("com.google.android.dialer");
		ConnectivityHelper.AddTrustPackageName("com.google.android.incallui");
		ConnectivityHelper.AddTrustPackageName("com.android.dialer");
		ConnectivityHelper.AddTrustPackageName("com.android.incallui");
		ConnectivityHelper.AddTrustPackageName("com.lenovo.ideafriend");
		ConnectivityHelper.AddTrustPackageName("com.baidu.navi");
		ConnectivityHelper.AddTrustPackageName("com.autonavi.minimap");
		ConnectivityHelper.AddTrustPackageName("com.baidu.BaiduMap");
		ConnectivityHelper.AddTrustPackageName("com.android.systemui");
		// Relies on the static block having placed a navigator package at index 0.
		ConnectivityHelper.AddTrustPackageName(navigatorPackages.get(0));
		ConnectivityHelper.AddTrustPackageName("cn.kuwo.kwmusiccar");
	}

	/** 在界面布局完成后执行后续初始化 */
	private void postSetup() {
		// Posting to the content view's queue defers PostSetupTask until after onCreate returns
		// and the layout has been attached.
		final View splash = findViewById(android.R.id.content);
		splash.post(new PostSetupTask(this, splash));
	}

	/** 注册语音结果监听器 */
	final void registerVoiceCallback() {
		// voiceManager stays null until the service connection delivers it, so a call made before
		// binding completes does nothing.
		if (voiceManager != null) {
			try {
				voiceManager.setApplicationListener(new VoiceAppListener(this));
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	public void switchPage(int position) {
		// Appends a PagerFragment for the given page index and one indicator dot.
		pagerAdapter.addFragment(PagerFragment.newInstance(position));
		pagerIndicator.addIndicator();
	}

	/**
	 * 保存一个Fragment对象的回调地址
	 * @param position fragment所属的Pager页位置
	 * @param callback 该fragment的回调
	 */
	public void putFragmentCallback(int position, ItemToggleListener callback) {
		// Callbacks are keyed by page index; onResume looks one up by openAppPoint.x to launch an
		// item.
		fragmentCallbacks.put(position, callback);
	}

	public void updateAfterRemove(int position,String title) {
		// Moves the titled entry in the database with the pager flag false, then trims the
		// fragments the same way handlePackageEvent does.
		appManager.movePage(title,false);
		List<Fragment> fragments = pagerAdapter.getFragments();
		int fragmentNum = fragments.size();
		int pageNum = PagerUtils.getPageCount();
		if (pageNum < fragmentNum) {
			pagerAdapter.removeLastFragment();
			pagerIndicator.removeIndicator();
		}
		// Pages up to and including position are left alone; only later pages, whose items shift,
		// get a fresh slice. Removing from page 0 of 3 refreshes pages 1 and 2.
		for (int i = position + 1; i < pageNum; i++) {
			AppListAdapter a = ((PagerFragment) fragments.get(i)).getAdapter();
			if (a != null) {
				a.setItems(PagerUtils.getPage(i));
			}
		}
	}

	public void refreshAllAdapters(boolean forceVisible) {
		// With forceVisible, the first music item on each page gets status 0 before that page's
		// adapter is notified. Pages without an adapter yet are skipped.
		for (Fragment fragment : pagerAdapter.getFragments()) {
			AppListAdapter adapter = ((PagerFragment) fragment).getAdapter();
			if (adapter != null) {
				if (forceVisible) {
					for (AppItem item : adapter.getItems()) {
						if (item.getPackageName().equals("cn.kuwo.kwmusiccar")) {
							item.setStatus(0);
							break;
						}
					}
				}
				adapter.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onConnectResult(boolean success) {
		// The result may arrive off the UI thread, so ConnectResultTask is posted through
		// runOnUiThread.
		runOnUiThread(new ConnectResultTask(this, success));
	}

	public void refreshAppIcons() {
		// The music item shows its installed launcher icon, or the built-in drawable whose id is
		// stored in getExtra when the package is absent. Other type-1 items use their launcher
		// icon, so they need at least one launcher activity. All other types keep their current
		// icon.
		for (AppItem item : otherApps) {
			if (item.getPackageName().equals("cn.kuwo.kwmusiccar")) {
				Intent main = new Intent(Intent.ACTION_MAIN);
				main.addCategory(Intent.CATEGORY_LAUNCHER);
				main.setPackage(item.getPackageName());
				List<ResolveInfo> apps = getPackageManager().queryIntentActivities(main, 0);
				int count = apps.size();
				// 如果不存在指定应用程序, 则显示内置的图标
				if (count == 0) {
					item.setIcon(PagerUtils.scaleIcon(this, getResources().getDrawable(item
						.getExtra())));
				} else {
					// 如果存在指定应用程序, 则显示该程序的图标
					item.setIcon(PagerUtils.scaleIcon(this, apps.get(0).loadIcon
						(getPackageManager())));
				}
			} else if (item.getType() == 1) {
				// 针对已安装的应用, 使用其启动图标
				Intent main = new Intent(Intent.ACTION_MAIN);
				main.addCategory(Intent.CATEGORY_LAUNCHER);
				main.setPackage(item.getPackageName());
				item.setIcon(PagerUtils.scaleIcon(this, getPackageManager()
					.queryIntentActivities(main, 0)
					.get(0).loadIcon(getPackageManager())));
			}
		}
		// The grid is redrawn once after all icons are updated.
		gridAdapter.notifyDataSetChanged();
	}

	public DalinkDatabase getAppManager() {
		return appManager;
	}

	public Dialog getConnectDialog() {
		return confirmDialog;
	}

	public void showAppGrid() {
		// Icons are refreshed after showing, and the empty text view is shown only when the grid
		// has no items.
		if (!appGridDialog.isShowing()) {
			appGridDialog.show();
		}
		refreshAppIcons();
		if (gridAdapter.getCount() == 0) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
	}

	public void restoreForegroundApp() {
		ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		// Index 1 is the task just below the top one; with a single visible task there is none.
		List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(2);
		if (tasks.size() < 2) {
			return;
		}
		ActivityManager.RunningTaskInfo taskInfo = tasks.get(1);
		String className = taskInfo.baseActivity.getClassName();
		// If that task's base activity name contains this prefix, it is relaunched with isClose
		// set. CLEAR_TOP with SINGLE_TOP delivers the intent to the existing instance through
		// onNewIntent.
		if (className.contains("com.velmevex.cmfb.kaola")) {
			Intent in = new Intent();
			in.setClassName(CarActivity.this, className);
			in.putExtra("isClose", true);
			in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK
				| Intent.FLAG_ACTIVITY_SINGLE_TOP
				| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			CarActivity.this.startActivity(in);
		}
	}

	public void disableKeyguard() {
		// keyguardDisabled pairs this with enableKeyguard, so repeated calls have no further
		// effect. keyguardLock must be non-null before the first call.
		if (!keyguardDisabled) {
			acquireWakeLock();
			keyguardLock.disableKeyguard();
			// Writing this system setting requires the app to hold write-settings permission.
			Settings.System.putInt(getApplicationContext().getContentResolver(),
				"pointer_speed", 0);
			keyguardDisabled = true;
		}
	}

	public void enableKeyguard() {
		// Undoes disableKeyguard only if that ran: it releases the wake lock and re-enables the
		// lock screen.
		if (keyguardDisabled) {
			releaseWakeLock();
			keyguardLock.reenableKeyguard();
			keyguardDisabled = false;
		}
	}

	/** 标记是否禁用屏幕锁 */
	private boolean keyguardDisabled = false;

	@Override
	public void onConnectFailed() {
		// The keyguard is restored and any progress dialog closed before failure alert type 7 is
		// raised. onResume dismisses that alert once the link is ready.
		enableKeyguard();
		dismissProgress();
		showAlert(getString(R.string.dt), 7);
	}

	@Override
	public void onDisconnected() {
		// Hops to the UI thread in the same way as onConnectResult.
		runOnUiThread(new ShowReadyTask(this));
	}

	@Override
	public void onBackPressed() {
		// With badges visible, back only hides them, redraws the pages and shows a toast.
		// Otherwise it opens the exit confirmation.
		if (AppListAdapter.badgeVisible) {
			AppListAdapter.badgeVisible = !AppListAdapter.badgeVisible;
			refreshAllAdapters(false);
			Toast.makeText(CarActivity.this, R.string.dz, Toast.LENGTH_SHORT).show();
		} else {
			onExit(null);
		}
	}

	public void onBluetoothSwitch(View view) {
		// When connected, the shared confirm dialog is filled with disconnect texts and a
		// DismissAndRetryListener. When not connected, the accessibility prompt path may lead on
		// to toggleBluetooth.
		if (BluetoothManager.getInstance().isConnected()) {
			confirmDialog.show();
			((TextView) confirmDialog.findViewById(R.id.ij)).setText(R.string
				.du);
			((TextView) confirmDialog.findViewById(R.id.ik)).setText(R.string
				.dx);
			((Button) confirmDialog.findViewById(R.id.il)).setOnClickListener
				(new DismissAndRetryListener(this));
		} else {
			showAccessibilityPrompt();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before postSetup, which posts to the content view.
		setContentView(R.layout.c);
		postSetup();
	}

	@Override
	public void onDestroy() {
		// Teardown reverses initConnectivity and initViews: car mode off, keyguard back, rotation
		// reset to 0, receivers, database and worker looper closed, then services and connectivity
		// stopped.
		ConnectivityHelper.enableCarmode(false);
		enableKeyguard();
		Settings.System.putInt(getApplicationContext().getContentResolver(),
			Settings.System.USER_ROTATION, Surface.ROTATION_0);
		unregisterReceiver(networkReceiver);
		unregisterReceiver(packageReceiver);
		appManager.close();
		workHandler.getLooper().quit();
		BluetoothManager.getInstance().release();
		// The guide is destroyed only when NaviLauncher still has views on its stack.
		if (!NaviLauncher.viewStack.isEmpty()) {
			NaviLauncher.destroyGuide();
		}
		NavigationManager.getInstance().release();
		unbindService(voiceConnection);
		ConnectivityHelper.StopConnectivity();
		clearPreferences();
		Analytics.getInstance(this, "auto").release(this);
		super.onDestroy();
		// AutoService is stopped after super.onDestroy, as the last step.
		stopService(new Intent(this, AutoService.class));
	}

	public void onExit(View v) {
		// The View argument is not used, so onBackPressed can pass null while layouts can still
		// bind this as a click handler.
		confirmDialog.show();
		((TextView) confirmDialog.findViewById(R.id.ij)).setText(R.string
			.dj);
		((TextView) confirmDialog.findViewById(R.id.ik)).setText(R.string
			.di);
		((Button) confirmDialog.findViewById(R.id.il)).setOnClickListener(new
			ExitClickListener(this));
	}

	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// A pivot at the top-left corner makes the 1.2x focus zoom grow right and down. Losing
		// focus scales the view back to 1.
		v.setPivotX(0);
		v.setPivotY(0);
		if (hasFocus) {
			v.animate().scaleX(1.2f).scaleY(1.2f)
					.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
					.start();
		} else {
			v.animate().scaleX(1f).scaleY(1f)
					.setDuration(getResources().getInteger(android.R.integer.config_mediumAnimTime))
					.start();
		}
	}

	public void onHome(View v) {
		Intent home = new Intent(Intent.ACTION_MAIN);
		home.addCategory(Intent.CATEGORY_HOME);
		home.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
			Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		// Opens the home screen, then sends this task to the back.
		startActivity(home);
		moveTaskToBack(true);
	}


	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent makes getIntent in onResume see this intent's extras. is_need_connect only
		// ever turns needConnect on.
		setIntent(intent);
		if (intent.getBooleanExtra("is_need_connect", false)) {
			needConnect = true;
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Alerts are disabled while paused, and the weather fragment's focused view is saved so
		// onWindowFocusChanged can restore it.
		isResumed = false;
		notifyCreateEaStarted();
		alertsEnabled = false;
		if (weatherFragment != null) {
			weatherView = weatherFragment.getFocusedView();
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		isResumed = true;
		notifyLauncherStarted();
		ConnectivityHelper.enableCarmode(true);
		registerVoiceCallback();
		alertsEnabled = true;
		// 显示辅助服务开启提示
		if (pendingBluetoothPrompt) {
			pendingBluetoothPrompt = false;
			showAccessibilityPrompt();
		} else if (needConnect) {
			needConnect = false;
			toggleBluetooth();
		} else if (BluetoothManager.getInstance().isConnected() && !BluetoothManager
				.getInstance().isReady()) {
			showAlert(getString(R.string.dr), 5);
		} else if (BluetoothManager.getInstance().isReady() &&
				(alertType == 5 || alertType == 7)) {
			dismissAlert();
		}

		// A package event recorded while this screen was in the background is applied now.
		if (pendingPackageEvent) {
			pendingPackageEvent = false;
			handlePackageEvent(pendingAction, pendingPackage);
		}
		AppConfig.debugEnabled = false;
		// The intent is replaced so open_app does not fire again on later resumes. openAppPoint.x
		// is the page and .y the item index, and a callback must already be registered for that
		// page.
		if (getIntent().getBooleanExtra("open_app", false)) {
			setIntent(new Intent());
			fragmentCallbacks.get(openAppPoint.x).launchItem(openAppPoint.y, false);
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// 不保存任何状态
	}

	public void onVoice(View v) {
		// Listening starts only once the voice service is bound; a remote failure is printed and
		// ignored.
		if (voiceManager != null) {
			try {
				voiceManager.startListening();
			} catch (RemoteException e) {
				e.printStackTrace();
			}
		}
	}

	/** WeatherFragment对象的引用 */
	private WeatherFragment weatherFragment;

	/** 天气预报fragment的焦点View */
	private View weatherView;

	/** 全部应用对话框的EmptyView对象 */
	private TextView emptyView;

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// On regaining focus, the saved weather view gets focus back. The first time the pager
		// adapter exists, each page adapter is refreshed once.
		if (hasFocus) {
			if (weatherView != null) {
				weatherView.requestFocus();
			}
			if (!fragmentsStarted && pagerAdapter != null) {
				fragmentsStarted = true;
				for (Fragment fragment : pagerAdapter.getFragments()) {
					((PagerFragment) fragment).refreshAdapter();
				}
			}
		}
	}

	@Override
	public void onBluetoothLost() {
		// Closes the progress dialog, switches the status icon and raises alert type 4.
		dismissProgress();
		statusButton.setImageResource(R.drawable.go);
		showAlert(getString(R.string.dq), 4);
	}

	@Override
	public void showAccessibilityPrompt() {
		// The prompt is built only when none is pending and the accessibility service is off. The
		// dialog's two other buttons are hidden, and OpenAccessibilityListener handles the
		// positive button.
		if (!pendingBluetoothPrompt && !WindowStateService.isAccessibilityEnabled(this)) {
			pendingBluetoothPrompt = true;
			prompting = true;
			if (!confirmDialog.isShowing()) {
				confirmDialog.show();
			}
			confirmDialog.findViewById(R.id.im).setVisibility(View.GONE);
			confirmDialog.findViewById(R.id.in).setVisibility(View.GONE);
			((TextView) confirmDialog.findViewById(R.id.ij)).setText(R.string.du);
			((TextView) confirmDialog.findViewById(R.id.ik)).setText("在设置－＞" +
				"辅助功能－＞服务，\n打开＂" + getString(R.string.a) + "＂开关，\n以支持可信任程序");
			((Button) confirmDialog.findViewById(R.id.il)).setOnClickListener(
				new OpenAccessibilityListener(this));
		} else {
			// Clearing connectBlocked here lets toggleBluetooth go ahead once the accessibility
			// prompt is already pending or not needed.
			connectBlocked = false;
			toggleBluetooth();
		}
	}

	@Override
	public void onConnectSucceeded() {
		disableKeyguard();
		// Two follow-up tasks run from the view pager's queue, 2 s and 5 s after the link comes
		// up.
		viewPager.postDelayed(new PostConnectTask(this), 2000L);
		viewPager.postDelayed(new PostConnectCheckTask(this), 5000L);
	}
}

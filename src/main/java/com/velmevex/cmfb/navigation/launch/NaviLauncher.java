/*
 * Static helpers shared by the navigation screens: they pick a route plan mode from preferences,
 * format distances and download sizes, and launch navigation either through the embedded Baidu
 * navigation SDK or through an external map app chosen by the "navi_key" preference. Calls are
 * tied together by shared static state. routeNodes keeps the last planned route, so a later call
 * made while viewStack is non-empty replaces only its end node. progressDialog is shown by
 * startNavigation and dismissed by RoutePlanCallback. The head of routeRecords feeds launchGoHome
 * and launchGoCompany. Waypoint lists are flat, with four strings per point; the last four always
 * describe the destination.
 */
package com.velmevex.cmfb.navigation.launch;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.navi.BaiduMapNavigation;
import com.baidu.mapapi.navi.NaviParaOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.navisdk.adapter.BNRouteGuideManager;
import com.baidu.navisdk.adapter.BNRoutePlanNode;
import com.baidu.navisdk.adapter.BaiduNaviManager;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadItem;
import com.velmevex.cmfb.navigation.BNavigatorActivity;
import com.velmevex.cmfb.navigation.model.PlaceItem;

import java.text.SimpleDateFormat;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Stack;

public class NaviLauncher {

	/**
	 * A non-empty viewStack means a route guide is on screen; startNavigation and destroyGuide pop
	 * it.
	 */
	public static ArrayDeque<View> viewStack = new ArrayDeque<>(1);
	/**
	 * The head of this stack receives route failure notices from RoutePlanCallback.
	 */
	public static ArrayDeque<BNavigatorActivity> activityStack = new ArrayDeque<>(1);
	public static int routeMode ;
	/**
	 * Route points in order from start to destination; they are kept between calls so an active
	 * guide can change only the end node.
	 */
	private static List<BNRoutePlanNode> routeNodes=new ArrayList<>(5);
	static ProgressDialog progressDialog ;
	/**
	 * The order matters: index i here pairs with key i in routeModValues.
	 */
	public static final String [] routeModKeys = new String [] {
		"preference_key_route_plan_mod_avoid_trafficjam",
		"preference_key_route_plan_mod_min_dist",
		"preference_key_route_plan_mod_min_time",
		"preference_key_route_plan_mod_min_toll",
		"preference_key_route_plan_mod_recommend"
	};
	public static final SparseIntArray routeModValues = new SparseIntArray(5);
	// route plan flag for each entry of routeModKeys
	static {
		routeModValues.put(0, 16);
		routeModValues.put(1, 4);
		routeModValues.put(2, 2);
		routeModValues.put(3, 8);
		routeModValues.put(4, 1);
	}
	public static ArrayDeque<PoiResult> poiResults  = new ArrayDeque<>();
	public static ArrayDeque<List<PlaceItem>> routeRecords = new ArrayDeque<>();
	public static Stack<Integer> indexStack = new Stack<>();
	private static double distance;
	private static double bearing;

	/**
	 * Returns the flag of the first checked key in array order. If the "used" flag is set but no
	 * key is checked, it returns 0. On the very first call it stores min_time as checked and
	 * returns 2, the value mapped to index 2.
	 */
	public static int getRoutePlanMode(Context context) {
		int routeMode = 0;
		SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
		boolean preference_key_route_plan_mod_used = sp.getBoolean("preference_key_route_plan_mod_used", false);
		if (preference_key_route_plan_mod_used) {
			for (int i=0; i<routeModKeys.length; i++) {
				if (sp.getBoolean(routeModKeys[i], false)) {
					routeMode = routeModValues.get(i);
					break;
				}
			}
		} else {
			// first use defaults to the minimum time mode
			routeMode = 2;
			sp.edit().putBoolean("preference_key_route_plan_mod_used", true)
					.putBoolean("preference_key_route_plan_mod_min_time", true).apply();
		}
    	return routeMode;
    }

	/**
	 * Under 1000 the value is shown in whole metres, otherwise in kilometres with one decimal: 850
	 * gives "850m", 1234.5 gives "1.2km". The default locale decides the decimal separator.
	 */
	public static String formatDistance(double distance) {
		return distance<1000?
				String.format("%.0fm", distance):
				String.format("%.1fkm", distance/1000);
	}

	/**
	 * Integer division truncates the K form, so 524288 gives "512K" and anything under 1024 gives
	 * "0K"; 1572864 gives "1.5M".
	 */
	public static String formatSize(int length) {
		return length<1048576?
				String.format("%dK", length/1024):
				String.format("%.1fM", length/1048576F);
	}

	// status: 0 not downloaded, 1 downloading, 2 waiting, 3 paused, 4 downloaded
	public static String getDownloadStatusText(DownloadItem item) {
		String text;
		switch (item.getStatus()) {
			case 0:
				text = formatSize(item.getTotalSize());
				break;
			case 1:
				text = "下载中"+formatSize(item.getDownloadedSize())+"/"+ formatSize(item.getTotalSize());
				break;
			case 2:
				text = "等待下载中"+formatSize(item.getTotalSize());
				break;
			case 3:
				text = "已暂停"+formatSize(item.getDownloadedSize())+"/"+ formatSize(item.getTotalSize());
				break;
			case 4:
				text = item.hasUpdate()?"已下载（有更新）":"已下载（最新）";
				break;
			// Any status outside 0 to 4 falls back to an error label.
			default:
				text = "异常";
		}
		return text;
	}

	/**
	 * The guide manager is destroyed even when no guide view was on the stack.
	 */
	public static void destroyGuide() {
		if (!viewStack.isEmpty()) viewStack.pop();
		BNRouteGuideManager.getInstance().onDestroy();
	}

	// converts BD09 coordinates to polar form (distance, bearing) in GCJ-02
	private static void convertCoordinates(double latitude, double longitude) {
		final double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		final double baidu_lng = longitude - 0.0065;
		final double baidu_lat = latitude - 0.0060;
		distance = Math.sqrt(baidu_lng * baidu_lng + baidu_lat * baidu_lat) - 0.00002 * Math.sin(baidu_lat * x_pi);
		bearing = Math.atan2(baidu_lat, baidu_lng) - 0.000003 * Math.cos(baidu_lng * x_pi);
	}

	/**
	 * Reads the entry at position from the newest list in routeRecords. The latitude extra comes
	 * from getStatus and the longitude from getSize. CLEAR_TOP with SINGLE_TOP lets an existing
	 * instance of cls receive the intent.
	 */
	public static void launchGoHome(Activity activity,Class<?> cls, int position) {
		Intent intent = new Intent(activity,cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("preference_key_go_home_name",routeRecords.peek().get(position).getTitle());
		intent.putExtra("preference_key_go_home_addr",routeRecords.peek().get(position).getSubtitle());
		intent.putExtra("preference_key_go_home_lati",routeRecords.peek().get(position).getStatus());
		intent.putExtra("preference_key_go_home_longi",routeRecords.peek().get(position).getSize());
		activity.startActivity(intent);
	}

	public static void startNavigation(Activity activity, ArrayList<String> items, String targetPackage, boolean useGps) {
		if (!BaiduNaviManager.isNaviInited()) {
			Toast.makeText(activity, "请打开网络...", Toast.LENGTH_SHORT).show();
			return;
		}
		if (!NavigationManager.getInstance().isLocateOk(activity)) {
			Toast.makeText(activity, "没有定位成功...", Toast.LENGTH_SHORT).show();
			return;
		}
		// A null list gives size -1. The embedded branch then skips rebuilding routeNodes and
		// replans the previous route, while the other branches index items directly.
		int size = items==null? -1 : items.size();
		// An unset preference selects the embedded SDK branch.
		String navi_key = PreferenceManager.getDefaultSharedPreferences(activity).getString("navi_key",
				"com.velmevex.cmfb.navigation");
		if (navi_key.equals("com.velmevex.cmfb.navigation")) {
			// The dialog is cancelable and shows targetPackage as its message. It is dismissed
			// here on the end-node reset, or by RoutePlanCallback after planning.
			progressDialog = ProgressDialog.show(activity, null, targetPackage, true, true);
			// With a guide running, only the destination (the last four entries) is swapped in;
			// the start and via nodes from the earlier plan stay. This relies on routeNodes being
			// non-empty.
			if (!viewStack.isEmpty()) {
				viewStack.pop();
				BNRoutePlanNode myNode = new BNRoutePlanNode(
						Double.parseDouble(items.get(size-4)),
						Double.parseDouble(items.get(size-3)),
						items.get(size-2), items.get(size-1),
						BNRoutePlanNode.CoordinateType.BD09LL);
				routeNodes.set(routeNodes.size()-1, myNode);
				BNRouteGuideManager.getInstance().resetEndNodeInNavi(myNode);
				progressDialog.dismiss();
			} else {
				if (size>0) {
					routeNodes.clear();
					// Each group of four becomes one node: for example, 12 entries give a start
					// node, one via node and a destination.
					for (int i=0; i<size; i+=4) {
						BNRoutePlanNode node = new BNRoutePlanNode(
								Double.parseDouble(items.get(i)),
								Double.parseDouble(items.get(i+1)),
								items.get(i+2), items.get(i+3),
								BNRoutePlanNode.CoordinateType.BD09LL);
						routeNodes.add(node);
					}
				}
				int planMode = getRoutePlanMode(activity.getApplicationContext());
				BaiduNaviManager.getInstance().launchNavigator(activity, routeNodes,
						planMode, useGps, new RoutePlanCallback(activity));
			}
			recordHistory(items);
		} else if (navi_key.equals("com.baidu.BaiduMap")) {
			// LatLng takes latitude first, so entry 1 is read as latitude and entry 0 as
			// longitude; the destination uses size-3 and size-4 the same way.
			LatLng start = new LatLng(Double.parseDouble(items.get(1)), Double.parseDouble(items.get(0)));
			LatLng end = new LatLng(Double.parseDouble(items.get(size - 3)), Double.parseDouble(items.get(size - 4)));
			try {
				NaviParaOption para = new NaviParaOption().startName(items.get(2)).startPoint(start)
						.endName(items.get(size - 2)).endPoint(end);
				BaiduMapNavigation.openBaiduMapNavi(para, activity);
				recordHistory(items);
			} catch (Exception e) {
				// Any exception while building or opening the Baidu Map request shows the
				// outdated-version toast, and history is then not recorded.
				Toast.makeText(activity, "百度地图版本过低，请安装最新版", Toast.LENGTH_SHORT).show();
			}
		} else if (navi_key.equals("com.autonavi.minimap")) {
			double y1 = Double.parseDouble(items.get(1));
			double x1 = Double.parseDouble(items.get(0));
			double y2 = Double.parseDouble(items.get(size-3));
			double x2 = Double.parseDouble(items.get(size-4));
			// Each endpoint is converted and its polar result turned back into latitude
			// (distance·sin bearing) and longitude (distance·cos bearing) before the next call
			// overwrites the shared fields.
			convertCoordinates(y1, x1);
			double y3 = distance * Math.sin(bearing);
			double x3 = distance * Math.cos(bearing);
			convertCoordinates(y2, x2);
			double y4 = distance * Math.sin(bearing);
			double x4 = distance * Math.cos(bearing);
			StringBuilder builde = new StringBuilder();
			builde.append("androidamap://route?sourceApplication=cmfb");
			builde.append("&slat=").append(y3).append("&slon=").append(x3).append("&sname=").append(items.get(2));
			builde.append("&dlat=").append(y4).append("&dlon=").append(x4).append("&dname=").append(items.get(size-2));
			builde.append("&dev=0&m=0&t=2");
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.addCategory("android.intent.category.DEFAULT");
			intent.setData(Uri.parse(builde.toString()));
			intent.setPackage("com.autonavi.minimap");
			activity.startActivity(intent);
			recordHistory(items);
		} else if (navi_key.equals("com.baidu.navi")) {
			// Each point is written as latitude,longitude,name.
			StringBuilder builder = new StringBuilder();
			builder.append("bdnavi://plan?");
			builder.append("start=").append(items.get(1)).append(",")
					.append(items.get(0)).append(",").append(items.get(2));
			builder.append("&dest=").append(items.get(size - 3)).append(",")
					.append(items.get(size - 4)).append(",").append(items.get(size - 2));
			// Via points are added only when there are more than two points. The loop covers the
			// middle groups: for 16 entries, i takes 4 and 8, giving two via points joined by ':'.
			// The trailing ':' is then removed.
			if (size>8) {
				builder.append("&via=");
				for (int i = 4; i < (size - 4); i+=4) {
					builder.append(items.get(i + 1)).append(",")
							.append(items.get(i)).append(",")
							.append(items.get(i+2)).append(":");
				}
				builder.deleteCharAt(builder.length() - 1);
			}
			Intent intent = new Intent("com.baidu.navi.action.START",
					Uri.parse(builder.toString()));
			activity.startActivity(intent);
			recordHistory(items);
		}
	}

	/**
	 * Waiting and downloading share level 1. A downloaded item that has an update shows level 0,
	 * like a not-downloaded one. An unknown status leaves the current level unchanged.
	 */
	public static void setStatusIcon(ImageView img, DownloadItem item) {
		switch (item.getStatus()) {
			case 0:
				img.setImageLevel(0);
				break;
			case 2:
			case 1:
				img.setImageLevel(1);
				break;
			case 3:
				img.setImageLevel(2);
				break;
			case 4:
				img.setImageLevel(item.hasUpdate()?0:3);
				break;
		}
	}

	/**
	 * Stores the destination's name, description, minute-precision timestamp, latitude (size-3)
	 * and longitude (size-4), numbered one past the current item count. A null list is ignored.
	 */
	public static void recordHistory(ArrayList<String> items) {
		if (items==null) return;
		int size = items.size();
		NavigationManager.getInstance().addPlaceHistory(items.get(size - 2), items.get(size - 1),
				new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(System.currentTimeMillis())),
				items.get(size - 3),items.get(size - 4),
				NavigationManager.getInstance().getNaviItemCount()+1);
	}

	/**
	 * Missing preferences fall back to "0", which yields LatLng(0, 0).
	 */
	public static LatLng getCurrentCityLocation(Context context) {
		String NSLatitude = PreferenceManager.getDefaultSharedPreferences(context).getString("curr_city_latitude","0");
		String NSLongitude = PreferenceManager.getDefaultSharedPreferences(context).getString("curr_city_longitude","0");
		return new LatLng(Double.parseDouble(NSLatitude), Double.parseDouble(NSLongitude));
	}

	/**
	 * Same as launchGoHome, but it fills the company extras.
	 */
	public static void launchGoCompany(Activity activity,Class<?> cls, int position) {
		Intent intent = new Intent(activity,cls);
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		intent.putExtra("preference_key_go_company_name",routeRecords.peek().get(position).getTitle());
		intent.putExtra("preference_key_go_company_addr",routeRecords.peek().get(position).getSubtitle());
		intent.putExtra("preference_key_go_company_lati",routeRecords.peek().get(position).getStatus());
		intent.putExtra("preference_key_go_company_longi",routeRecords.peek().get(position).getSize());
		activity.startActivity(intent);
	}
}

/*
 * Bridges a host app and the Baidu navigation SDK through static methods. init loads a proxy class
 * by name from the supplied class loader and then starts BaiduNaviManager with the listeners
 * defined here. The listener callbacks and several getters forward to a same-named static method
 * on that proxy class by reflection. Route-plan and layer-item classes are loaded lazily and
 * cached in static fields, and are used to convert host objects into SDK objects. All state is
 * static, so init must run before the route-guide and reflective methods can reach the proxy.
 */
package com.baidu.navisdk.adapter.impl;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.baidu.navisdk.util.common.LogUtil;
import com.baidu.navisdk.util.common.PackageUtil;
import com.baidu.navisdk.util.jar.JarUtils;

import java.lang.reflect.Method;
import java.util.List;

public class BaiduNaviSDKStub {
    // 百度导航sdk代理类的类名
    private static final String BAIDUNAVIMANAGERPROXY_CLASS = "com.baidu.navisdk.adapter.base.BaiduNaviSDKProxy";

    /**
     * Class name loaded through the caller's class loader by launchNavigator and
     * routeGuideResetEndNodeInNavi; the result is cached in routePlanNodeClass.
     */
    private static final String BNROUTEPLANNODE_CLASS = "com.baidu.navisdk.adapter.BNRoutePlanNode";

    public static final String COORDINATETYPE_CLASS = "com.baidu.navisdk.adapter.BNRoutePlanNode$CoordinateType";

    /**
     * Loaded once by routeGuideSetCustomizedLayerItems and cached in cusLayerItemClass; the $ form
     * is the binary name that ClassLoader.loadClass expects for a nested class.
     */
    public static final String CUSTOMIZEDLAYERITEM_CLASS = "com.baidu.navisdk.adapter.BNRouteGuideManager$CustomizedLayerItem";

    // debug tag
    private static final String TAG = "BaiduNaviSDKStub";

    /**
     * Loader passed to init; routeGuideOnCreate returns null while it is null.
     */
    private static ClassLoader classLoader = null;
    
    public static ClassLoader dexClassLoader = null;

    /**
     * Proxy class resolved in init. The listener callbacks and setTextView check it for null and
     * then do nothing, while the resource-path methods call through it directly and end in their
     * catch block.
     */
    private static Class proxyClass = null;

    private static Class routePlanNodeClass = null;

    private static Class cusLayerItemClass = null;

    private static Object proxyObj = null;

    /**
     * Together with keyInitSuccess, records that both the init success and a zero auth status have
     * arrived; readyToRequestRes clears both after starting the download.
     */
    private static boolean naviInitSuccess = false;
    private static boolean keyInitSuccess = false;
    
    /**
     * Set at the start of init; its main looper backs testhandler, and getActivity returns it.
     */
    private static Activity hostActivity = null;

    /**
     * Forwards each SDK init callback to the proxy's static method of the same name, invoked with
     * a null receiver, so the proxy method must be static. A missing method makes getMethod throw
     * NoSuchMethodException, which lands in the catch and is only printed.
     */
    private static BaiduNaviManager.NaviInitListener naviInitListener = new BaiduNaviManager.NaviInitListener() {

        @Override
        public void onAuthResult(int status, String msg) {
        	LogUtil.e("mytestA_", status + "");
            if (proxyClass != null) {
                try {
                    // getMethod matches declared parameter types exactly, so the proxy must
                    // declare Integer and String, not int; invoke boxes status to match.
                    Method mtd = proxyClass.getMethod("onAuthResult", Integer.class, String.class);
                    if (mtd != null) {
                        mtd.invoke(null, status, msg);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
            // Only status 0 counts as a successful key check, while forwarding to the proxy
            // happens for every status. Example: onAuthResult(0) followed by initSuccess() sets
            // both flags, and the second call starts the resource request.
            if (status == 0) {
                keyInitSuccess = true;
                readyToRequestRes();
            }
        }

        @Override
        public void initSuccess() {
        	LogUtil.e("mytestB_", "");
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("initSuccess");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
            // Set after forwarding, so the proxy's initSuccess runs before any resource request
            // starts.
            naviInitSuccess = true;
            readyToRequestRes();
        }

        @Override
        public void initStart() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("initStart");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void initFailed() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("initFailed");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }
    };

    // TTS播放接口的回调
    private static BNOuterTTSPlayerCallback ttsCallback = new BNOuterTTSPlayerCallback() {
        @Override
        public void stopTTS() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("stopTTS");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void resumeTTS() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("resumeTTS");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void releaseTTSPlayer() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("releaseTTSPlayer");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        // Returns the proxy's Integer result. It returns 0 when the proxy is unset, the method is
        // missing, or the call throws, and also when the proxy returns null, because unboxing null
        // throws inside the try.
        @Override
        public int playTTSText(String speech, int bPreempt) {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("playTTSText", String.class, Integer.class);
                    if (mtd != null) {
                        return (Integer) mtd.invoke(null, speech, bPreempt);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
            return 0;
        }

        @Override
        public void phoneHangUp() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("phoneHangUp");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void phoneCalling() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("phoneCalling");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void pauseTTS() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("pauseTTS");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void initTTSPlayer() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("initTTSPlayer");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        // Same fallback as playTTSText: 0 whenever the proxy cannot supply a value.
        @Override
        public int getTTSState() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("getTTSState");
                    if (mtd != null) {
                        return (Integer) mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
            return 0;
        }
    };

    // 路线规划监听器
    private static BaiduNaviManager.RoutePlanListener listener = new BaiduNaviManager.RoutePlanListener() {

        // 开始进入导航
        public void onJumpToNavigator() {

            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("onJumpToNavigator");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        // 路线规划失败
        @Override
        public void onRoutePlanFailed() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("onRoutePlanFailed");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

    };

    // TTS播放状态监听器
    public static BaiduNaviManager.TTSPlayStateListener ttsPlayStateListener = new BaiduNaviManager.TTSPlayStateListener() {

        @Override
        public void playEnd() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("playEnd");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void playStart() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("playStart");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

    };

    // 定义诱导信息监听起回调接口
    private static BNRouteGuideManager.OnNavigationListener navigationListener = new BNRouteGuideManager.OnNavigationListener() {

        @Override
        public void onNaviGuideEnd() {
            if (proxyClass != null) {
                try {
                    Method mtd = proxyClass.getMethod("onNaviGuideEnd");
                    if (mtd != null) {
                        mtd.invoke(null);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

        @Override
        public void notifyOtherAction(int actionType, int arg1, int arg2,
                Object obj) {
            if (proxyClass != null) {
                try {
                    // All four boxed parameter types must match the proxy's declaration exactly;
                    // the int arguments are boxed by invoke's varargs.
                    Method mtd = proxyClass.getMethod("notifyOtherAction", Integer.class, Integer.class, Integer.class,
                    		Object.class);
                    if (mtd != null) {
                        mtd.invoke(null, actionType, arg1, arg2, obj);
                    }
                } catch (Exception e1) {
                    printException(e1);
                }
            }
        }

    };
    
    public static Handler testhandler = null;
    
    /**
     * Runs in order: store the activity and loaders, load the proxy class, call JarUtils.initial,
     * then start the SDK. A proxy load failure calls initFailed and returns before the SDK starts.
     * If cl is null the load is skipped and startup continues with whatever proxyClass already
     * holds. hasTTSCallBack is unboxed, so it must not be null.
     */
    public static void init(ClassLoader cl, Activity activity, String sdcardRootPath, String appFolderName, String libPath, String cpuType, ClassLoader dexclassLoad, 
    		Boolean hasTTSCallBack, final Handler ttsHandler) {
    	hostActivity = activity;
    	dexClassLoader = dexclassLoad;
        classLoader = cl;
        if (classLoader != null) {
            try {
                proxyClass = classLoader.loadClass(BAIDUNAVIMANAGERPROXY_CLASS);
            } catch (Exception e1) {
                e1.printStackTrace();
                proxyClass = null;
                if (naviInitListener != null) {
                	naviInitListener.initFailed();
                }
                return;
            }
        }
        // When JarUtils.initial returns false the SDK is never started and testhandler stays null.
        if (!JarUtils.initial(activity)) {
        	if (naviInitListener != null) {
            	naviInitListener.initFailed();
            }
        	LogUtil.e(TAG + "_exception", "类加载器次序更改出错!");
        } else {
	        BaiduNaviManager.setNativeLibraryPath(libPath);
	        // The SDK gets one of two TTS setups: the reflective ttsCallback with no handler, or
	        // no callback with the caller's ttsHandler.
	        if (hasTTSCallBack) {
		        BaiduNaviManager.getInstance().init(activity, sdcardRootPath, appFolderName,  
		                cpuType, naviInitListener, ttsCallback, null);
	        } else {
	        	BaiduNaviManager.getInstance().init(activity, sdcardRootPath, appFolderName,  
		                cpuType, naviInitListener, null, ttsHandler);
	        }
	        
	        // Bound to the activity's main looper, so setTextView runs on the UI thread. Only what
	        // 111 is handled: its arg1 goes to setTextView, and other messages are dropped.
	        // hostActivity must be non-null here.
	        testhandler = new Handler(hostActivity.getMainLooper()) {
	        	public void handleMessage(Message msg) {
	        		switch (msg.what) {
	        			case 111:
	        				setTextView(msg.arg1);
	        				LogUtil.e("mymsg", "_" + msg.arg1);
	        				break;
	        			default:
	        				break;
	        		}
	        	};
	        };
        }
    }
    
    /**
     * Shared sink for reflection failures; it prints the stack trace, and the caller carries on to
     * its fallback.
     */
    public static void printException(Exception e) {
    	e.printStackTrace();
    }

    public static boolean isNaviInited() {
        return BaiduNaviManager.isNaviInited();
    }
    
    public static boolean isNaviSoLoadSuccess() {
        return BaiduNaviManager.isNaviSoLoadSuccess();
    }
    
    public static void uninit() {
        BaiduNaviManager.getInstance().uninit();
    }

    /**
     * Resolves the route-node class once and caches it, so later calls ignore their classLoader
     * argument. A load failure reports onRoutePlanFailed through listener and returns false.
     * Otherwise listCl is converted to SDK nodes and navigation is launched, returning true
     * without waiting for the route result, which arrives through listener.
     */
    public static boolean launchNavigator(ClassLoader classLoader, List listCl, Activity activity, Integer preference, Boolean isGPSNav) {
        if (routePlanNodeClass == null) {
            if (classLoader != null) {
                try {
                    routePlanNodeClass = classLoader.loadClass(BNROUTEPLANNODE_CLASS);
                } catch (Exception e1) {
                	e1.printStackTrace();
                	routePlanNodeClass = null;
                	if (listener != null) {
                		listener.onRoutePlanFailed();
                	}
                    return false;
                }
            }
        }
        // Converts the host's node list into SDK nodes using the cached class.
        List<BNRoutePlanNode> nodes = BNRoutePlanManager.getListNodes(routePlanNodeClass, listCl);
        BaiduNaviManager.launchNavigator(activity, nodes, preference, isGPSNav, listener);
        return true;
    }

    /**
     * Returns null when init received no class loader; otherwise the SDK builds the guidance view,
     * and navigationListener forwards its guide events to the proxy.
     */
    public static View routeGuideOnCreate(Activity activity) {
    	if (classLoader == null) {
    		return null;
    	}
        return BNRouteGuideManager.getInstance().onCreate(activity, navigationListener);
    }

    public static void routeGuideOnResume() {
    	LogUtil.e("test_RouteGuideStub", "routeGuideOnResume");
        BNRouteGuideManager.getInstance().onResume();
    }

    public static void routeGuideForceQuitNaviWithoutDialog() {
    }

    public static void routeGuideOnPause() {
    	LogUtil.e("test_RouteGuideStub", "routeGuideOnPause");
        BNRouteGuideManager.getInstance().onPause();
    }

    public static void routeGuideOnStop() {
    	LogUtil.e("test_RouteGuideStub", "routeGuideOnStop");
        BNRouteGuideManager.getInstance().onStop();
    }
    
    public static void routeGuideOnDestroy() {
    	LogUtil.e("test_RouteGuideStub", "routeGuideOnDestroy");
        BNRouteGuideManager.getInstance().onDestroy();
    }
    
    public static void routeGuideOnBackPressed(Boolean showQuitDialog) {
    	LogUtil.e("test_RouteGuideStub", "routeGuideOnBackPressed");
        BNRouteGuideManager.getInstance().onBackPressed(showQuitDialog);
    }

    /**
     * Like launchNavigator, loads the layer-item class only on the first call and caches it; a
     * load failure returns without touching the SDK.
     */
    public static void routeGuideSetCustomizedLayerItems(List items, ClassLoader classLoader) {
        if (cusLayerItemClass == null) {
        	if (classLoader != null) {
                try {
                	cusLayerItemClass = classLoader.loadClass(CUSTOMIZEDLAYERITEM_CLASS);
                } catch (Exception e1) {
                	e1.printStackTrace();
                	cusLayerItemClass = null;
                    return;
                }
            }
        }
        List<BNRouteGuideManager.CustomizedLayerItem> nodes = BNRouteGuideManager.getListNodes(items, cusLayerItemClass);
        BNRouteGuideManager.getInstance().setCustomizedLayerItems(nodes);
    }
    
    public static void routeGuideSetVoiceModeInNavi(Integer voiceMode) {
    	LogUtil.e("test_RouteGuideStub", "routeGuideSetVoiceModeInNavi");
        BNRouteGuideManager.getInstance().setVoiceModeInNavi(voiceMode);
    }

    public static void routeGuideOnConfigurationChanged(Configuration newConfig) {
    	LogUtil.e("test_RouteGuideStub", "routeGuideOnConfigurationChanged");
        BNRouteGuideManager.getInstance().onConfigurationChanged(newConfig);
    }

    public static void routeGuideShowCustomizedLayer(Boolean show) {
    	BNRouteGuideManager.getInstance().showCustomizedLayer(show);
    }
    
    /**
     * Shares the cached routePlanNodeClass with launchNavigator, so whichever runs first fixes it.
     * Returns false when the class cannot be loaded or the host object converts to null; otherwise
     * it returns the SDK's own result.
     */
    public static boolean routeGuideResetEndNodeInNavi(ClassLoader classLoader, Object objNewEndNode) {
        boolean result = false;
        if (routePlanNodeClass == null) {
            if (classLoader != null) {
                try {
                    routePlanNodeClass = classLoader.loadClass(BNROUTEPLANNODE_CLASS);
                } catch (Exception e1) {
                	e1.printStackTrace();
                	routePlanNodeClass = null;
                	return result;
                }
            }
        }
        BNRoutePlanNode newEndNode = BNRoutePlanManager.convertToJarObject(routePlanNodeClass, objNewEndNode);
        if (newEndNode != null) {
        	result = BNRouteGuideManager.getInstance().resetEndNodeInNavi(newEndNode);
        }
        return result;
    }
    
    /**
     * Calls the proxy without a null check: when proxyClass is unset, the dereference throws
     * NullPointerException, which the catch prints before returning null. getSDCardResPath,
     * setNewResFlag and getCurResPath behave the same way.
     */
    public static String getNewResPath() {
    	try {
            Method mtd = proxyClass.getMethod("getNewResPath");
            if (mtd != null) {
                return (String) mtd.invoke(null);
            }
        } catch (Exception e1) {
        	printException(e1);
        }
        return null;
    }
    
    public static String getSDCardResPath() {
    	try {
            Method mtd = proxyClass.getMethod("getSDCardResPath");
            if (mtd != null) {
                return (String) mtd.invoke(null);
            }
        } catch (Exception e1) {
        	printException(e1);
        }
        return null;
    }
    
    public static void setNewResFlag(Boolean flag) {
    	try {
            Method mtd = proxyClass.getMethod("setNewResFlag", Boolean.class);
            if (mtd != null) {
                mtd.invoke(null, flag);
            }
        } catch (Exception e1) {
        	printException(e1);
        }
    }
    
    public static String getCurResPath() {
    	try {
            Method mtd = proxyClass.getMethod("getCurResPath");
            if (mtd != null) {
                return (String) mtd.invoke(null);
            }
        } catch (Exception e1) {
        	printException(e1);
        }
        return null;
    }
    
    /**
     * Starts the resource download only once both flags are set, in whichever order the two
     * callbacks arrive. The request runs on a new thread rather than the caller's, and both flags
     * are then cleared, so a repeated initSuccess alone starts nothing until another zero auth
     * status arrives.
     */
    private static void readyToRequestRes() {
    	 if (naviInitSuccess && keyInitSuccess) {
    		 Runnable networkTask = new Runnable() {
    			 @Override
    			 public void run() {
    				 ResDownloadManager.getInstance().requestResource(null);
    			 }
    		 };
    		 new Thread(networkTask).start();
    		 LogUtil.e("BaiduNaviSDKStub_requestRes", "");
    		 naviInitSuccess = false;
    		 keyInitSuccess = false;
    	 }
    }
    
    public static Activity getActivity() {
    	return hostActivity;
    }
    
    public static String getCurrentVersion() {
    	return PackageUtil.getBNaviSDKVersion();
    }
    
    /**
     * Called from testhandler's messages, so on that path it runs on the main looper; forwards the
     * number to the proxy, whose method must take a boxed Integer.
     */
    public static void setTextView(int num) {
    	 if (proxyClass != null) {
             try {
                 Method mtd = proxyClass.getMethod("setTextView", Integer.class);
                 if (mtd != null) {
                     mtd.invoke(null, num);
                 }
             } catch (Exception e1) {
            	 printException(e1);
             }
         }
    }
}

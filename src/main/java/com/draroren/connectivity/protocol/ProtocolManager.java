/*
 * Receives decoded protocol messages and turns them into typed callbacks on registered listener
 * objects, keeping one list per listener interface in a lazily built shared instance. Objects join
 * through addListener, which puts an object into every list whose interface it implements, and
 * leave through removeListener. dispatchListEvent handles grouped messages that carry a sub-type
 * and a positional parameter list, and dispatchEvent handles single messages with variable
 * arguments. Both map numeric codes to enum values and call listeners on the caller's thread under
 * that list's lock. Touch coordinates go instead to a dedicated high-priority thread, and media
 * and phone commands go to a fixed ControlCommandHandler.
 */
package com.draroren.connectivity.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.protocol.control.CommandListener2;
import com.draroren.connectivity.protocol.control.ControlCommandHandler;
import com.draroren.connectivity.protocol.control.RawDataListener;
import com.draroren.connectivity.protocol.control.SecondaryCommandListener;
import com.draroren.connectivity.protocol.control.TouchEventInjector;
import com.draroren.connectivity.protocol.control.VoiceCommandListener;
import com.draroren.connectivity.protocol.listener.IApplicationListener;
import com.draroren.connectivity.protocol.listener.IMediaListener;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.protocol.listener.INaviListener;
import com.draroren.connectivity.protocol.listener.INewsListener;
import com.draroren.connectivity.protocol.listener.IOnlineMusicListener;
import com.draroren.connectivity.protocol.listener.IParkListener;
import com.draroren.connectivity.protocol.listener.IRadioListener;
import com.draroren.connectivity.protocol.listener.ITouchListener;
import com.draroren.connectivity.protocol.listener.IWeatherListener;
import com.draroren.connectivity.proxy.enums.Action;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.KeyCodeType;
import com.draroren.connectivity.proxy.enums.MusicCtlCommand;
import com.draroren.connectivity.proxy.enums.MusicQueryType;
import com.draroren.connectivity.proxy.enums.NewsCtlCommand;
import com.draroren.connectivity.proxy.enums.ParkState;
import com.draroren.connectivity.proxy.enums.ProtocolListenerType;
import com.draroren.connectivity.proxy.enums.RadioChannelType;
import com.draroren.connectivity.proxy.enums.RadioStatus;
import com.draroren.connectivity.proxy.enums.RadioType;
import com.draroren.connectivity.proxy.enums.TouchAction;
import com.draroren.connectivity.proxy.enums.USBItemType;
import com.draroren.connectivity.proxy.enums.USBPlayState;
import com.draroren.connectivity.proxy.enums.USBState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.draroren.connectivity.proxy.enums.WeatherQueryType;
import com.draroren.connectivity.util.Logger;

import java.util.ArrayList;
import java.util.List;

/*
 * 命令协议处理类
 */
public class ProtocolManager {
    /**
     * Log tag passed to every Logger call in this class; getSimpleName gives the bare class name
     * without its package.
     */
    static String TAG = ProtocolManager.class.getSimpleName();
    /**
     * Media (0x36) and phone (0x38) commands from dispatchEvent are forwarded here.
     */
    private CommandListener2 protocolHandler = null;
    /**
     * Created and registered in the constructor, so it is present in its lists before any outside
     * addListener call. It also receives the real display size when a display is available at
     * construction time.
     */
    TouchEventInjector touchInjector = null;
    /**
     * Shared instance. Only getInstance, which builds it on first use, and resetInstance, which
     * clears it, assign this field.
     */
    private static ProtocolManager instance = null;
    /**
     * Each list is created once in the constructor and never replaced, so the list object can
     * serve as the lock for its own contents. addListener and removeListener change a list only
     * while holding its lock, and most dispatch loops hold it while calling listeners. This list
     * receives GPS text from message 0x3e.
     */
    private List<INaviListener> naviListeners = null;
    /**
     * Fed by message 0x34 in dispatchListEvent with volume, USB state, playback state, play mode,
     * progress, track index and metadata.
     */
    private List<IMediaListener> mediaListeners = null;
    /**
     * Fed by message 0x3c in dispatchListEvent for local music control, queries, selection, list
     * requests and display index changes.
     */
    private List<IMusicListener> musicListeners = null;
    /**
     * Fed by message 0x48, which uses the same sub-types and code tables as local music.
     */
    private List<IOnlineMusicListener> onlineMusicListeners = null;
    /**
     * Receives key events from message -94 in dispatchEvent.
     */
    private List<ITouchListener> touchListeners = null;
    /**
     * Receives application switch requests from message 0x40.
     */
    private List<IApplicationListener> applicationListeners = null;
    /**
     * Fed by message 0x42 in dispatchListEvent for news control, queries, selection and list
     * requests.
     */
    private List<INewsListener> newsListeners = null;
    /**
     * Receives combined radio state, band, frequency and channel from message 50.
     */
    private List<IRadioListener> radioListeners = null;
    /**
     * Receives weather queries from message 0x44.
     */
    private List<IWeatherListener> weatherListeners = null;
    /**
     * Receives the park or running state from message 0x3a.
     */
    private List<IParkListener> parkListeners = null;
    /**
     * Receives the voice recognition state, with or without a result flag, from message -88.
     */
    private List<VoiceCommandListener> vrListeners = null;
    /**
     * Receives the unparsed byte array carried by message 70.
     */
    private List<RawDataListener> dataListeners = null;
    /**
     * Receives system control commands from message -90. Target 0 calls onNaviCommand and target 1
     * calls onSystemCommand.
     */
    private List<SecondaryCommandListener> sysControlListeners = null;

    /**
     * dispatchEvent posts touch input to this thread, so it is handled apart from the caller's
     * thread.
     */
    HandlerThread touchThread = null;
    /**
     * Bound to touchThread's looper, so each message sent through it is handled on that thread
     * instead of the sender's. release quits the looper through this reference.
     */
    private Handler handler = null;

    /**
     * The first call builds the manager, which starts the touch thread and reads the display size
     * at that moment. If ConnectivityContext or its display is not available then, the screen size
     * is never set for this instance.
     */
    public static ProtocolManager getInstance() {
        if (instance == null)
            instance = new ProtocolManager();
        return instance;
    }

    /**
     * Only the static reference is cleared. The next getInstance builds a new manager with a new
     * touch thread and empty listener lists. The old manager's thread keeps running unless
     * release() was called on it.
     */
    public static void resetInstance() {
        instance = null;
    }

    /**
     * Private, so getInstance is the only way to obtain a manager. All lists are built before the
     * final addListener call, because addListener dereferences every list that the injector's
     * interfaces select, and a null list there would throw.
     */
    private ProtocolManager() {
        protocolHandler = new ControlCommandHandler();
        // The thread gets Android's urgent-display priority, which schedules it ahead of ordinary
        // background work so that queued touch input waits less.
        touchThread = new HandlerThread("TouchHandlerThread", android.os.Process.THREAD_PRIORITY_URGENT_DISPLAY);
        naviListeners = new ArrayList<INaviListener>();
        mediaListeners = new ArrayList<IMediaListener>();
        musicListeners = new ArrayList<IMusicListener>();
        onlineMusicListeners = new ArrayList<IOnlineMusicListener>();
        touchListeners = new ArrayList<ITouchListener>();
        applicationListeners = new ArrayList<IApplicationListener>();
        newsListeners = new ArrayList<INewsListener>();
        radioListeners = new ArrayList<IRadioListener>();
        weatherListeners = new ArrayList<IWeatherListener>();
        parkListeners = new ArrayList<IParkListener>();
        vrListeners = new ArrayList<VoiceCommandListener>();
        dataListeners = new ArrayList<RawDataListener>();
        sysControlListeners = new ArrayList<SecondaryCommandListener>();

        // This must run before getLooper. HandlerThread.getLooper returns null for a thread that
        // was never started, and otherwise blocks until the new thread has created its looper.
        touchThread.start();

        // TouchEventHandler receives both this manager and the touch looper. Messages posted by
        // dispatchEvent's 0xa0 branch reach it on touchThread.
        handler = new TouchEventHandler(this, touchThread.getLooper());

        // The injector exists before the size check, so setScreenSize is called on a live object.
        // When no display is available, the injector keeps whatever size it starts with.
        touchInjector = new TouchEventInjector();
        // The screen size is set only when both ConnectivityContext and its display exist. Height
        // goes first, so a 1920x1080 real size gives setScreenSize(1080, 1920).
        if (ConnectivityContext.getInstance() != null && ConnectivityContext.getInstance().getDisplay() != null)
        {
            // getRealMetrics fills in the full physical display size, including areas taken by
            // system bars, rather than the size available to an app window.
            DisplayMetrics metrics = new DisplayMetrics();
            ConnectivityContext.getInstance().getDisplay().getRealMetrics(metrics);
            touchInjector.setScreenSize(metrics.heightPixels, metrics.widthPixels);
        }
        // The injector is registered through addListener like any outside listener, so it joins
        // every list whose interface it implements.
        addListener(touchInjector);
    }

    /**
     * Only these nine types are counted. Any other value, including null, gives 0.
     */
    public int getListenerCount(ProtocolListenerType listenerType) {

        // No lock is taken, so the value is a snapshot that another thread's addListener or
        // removeListener can change right after. Lists with no branch here, such as touch, voice,
        // raw data and system control, are never counted by this method.
        return (listenerType == ProtocolListenerType.IApplicationListener ? this.applicationListeners.size()
                : listenerType == ProtocolListenerType.IMediaListener ? this.mediaListeners.size()
                : listenerType == ProtocolListenerType.IMusicListener ? this.musicListeners.size()
                : listenerType == ProtocolListenerType.INaviListener ? this.naviListeners.size()
                : listenerType == ProtocolListenerType.INewsListener ? this.newsListeners.size()
                : listenerType == ProtocolListenerType.IOnlineMusicListener ? this.onlineMusicListeners.size()
                : listenerType == ProtocolListenerType.IParkListener ? this.parkListeners.size()
                : listenerType == ProtocolListenerType.IRadioListener ? this.radioListeners.size()
                : listenerType == ProtocolListenerType.IWeatherListener ? this.weatherListeners.size()
                : 0);
    }

    /**
     * Routes grouped messages by message byte and sub-type: 0x34 USB media, 0x3c local music, 0x48
     * online music and 0x42 news. params is read by position with casts, so its length and element
     * types must match the sub-type or the call throws. Unknown message and type pairs do nothing.
     * Listeners run on the caller's thread while that list's lock is held, so a slow listener
     * delays addListener and removeListener for the same list.
     */
    public void dispatchListEvent(final byte message, final byte type, final List<Object> params) {
        // Each sub-type reads only the positions it needs, so extra trailing elements are ignored.
        // For example, sub-type 0x00 with params [12, 30] calls onVolumChanged(12, 30) on every
        // media listener, and a third element would never be read.
        if (message == (byte)0x34) {
            if (type == (byte)0x00) {//音量变化
                // In every 0x34 branch the values are cast before the lock is taken. A malformed
                // list therefore throws before any listener runs, and it throws even when no media
                // listener is registered.
                int volume = ((Integer) params.get(0)).intValue();
                int maxVolume = ((Integer) params.get(1)).intValue();
                synchronized (this.mediaListeners) {
                    // size() is reread on every pass, so a listener added from a callback on this
                    // same thread is also called in this round.
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onVolumChanged, value=%s, maxValue = %s", String.valueOf(volume), String.valueOf(maxVolume)));
                        // Listeners are called in list order with no catch around the call. If one
                        // throws, the exception leaves this method and later listeners are not
                        // called for this event.
                        this.mediaListeners.get(i).onVolumChanged(volume, maxVolume);
                    }
                }
            } else if (type == (byte)0x01) { //usb状态
                // Only 1 means a USB device is present; 0 and any other value report withoutUSB.
                USBState usbState = USBState.withoutUSB;
                int state = ((Integer) params.get(0)).intValue();
                if (state == 0) {
                    usbState = USBState.withoutUSB;
                } else if (state == 1) {
                    usbState = USBState.withUSB;
                }
                synchronized (this.mediaListeners) {
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onUSBStateRecevied, usbState=%s", usbState.name()));
                        this.mediaListeners.get(i).onUSBStateRecevied(usbState);
                    }
                }
            } else if (type == (byte) 0x02) { //usb操作状态
                // Fast-forward codes are 6, 7, 8 and 13, and fast-back codes are 9, 10, 11 and 14.
                // Unlisted codes such as 3 to 5 and 12 report play.
                USBPlayState playstate = USBPlayState.play;
                int state = ((Integer) params.get(0)).intValue();
                if (state == 0) {
                    playstate = USBPlayState.play;
                } else if (state == 1) {
                    playstate = USBPlayState.pause;
                } else if (state == 2) {
                    playstate = USBPlayState.stop;
                } else if (state == 6) {
                    playstate = USBPlayState.ffX2;
                } else if (state == 7) {
                    playstate = USBPlayState.ffx4;
                } else if (state == 8) {
                    playstate = USBPlayState.ffx8;
                } else if (state == 13) {
                    playstate = USBPlayState.ffx16;
                } else if (state == 9) {
                    playstate = USBPlayState.fbx2;
                } else if (state == 10) {
                    playstate = USBPlayState.fbx4;
                } else if (state == 11) {
                    playstate = USBPlayState.fbx8;
                } else if (state == 14) {
                    playstate = USBPlayState.fbx16;
                }
                synchronized (this.mediaListeners) {
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onUSBPlaybackStateChanged, usbplaystate=%s", playstate.name()));
                        // For example, params [7] reaches listeners as ffx4 and params [12] as
                        // play.
                        this.mediaListeners.get(i).onUSBPlaybackStateChanged(playstate);
                    }
                }
            } else if (type == (byte)0x05) { //usb播放模式
                // The play mode is forwarded as the raw int without mapping.
                int playMode = ((Integer) params.get(0)).intValue();

                synchronized (this.mediaListeners) {
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onUSBPlayModeChanged, usbplaymode=%s", String.valueOf(playMode)));
                        this.mediaListeners.get(i).onUSBPlayModeChanged(playMode);
                    }
                }
            } else if (type == (byte)0x06) { //播放进度
                // Position and duration are forwarded exactly as received. Nothing checks that
                // position lies within duration or converts units.
                int position = ((Integer) params.get(0)).intValue();
                int duration = ((Integer) params.get(1)).intValue();
                synchronized (this.mediaListeners) {
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onUSBTrackProgress, position=%d, duration=%d", position, duration));
                        this.mediaListeners.get(i).onUSBTrackProgress(position, duration);
                    }
                }
            } else if (type == (byte)0x07) { //索引
                // Index and count pass through unchanged, and the code does not check that index
                // is below count.
                int index = ((Integer) params.get(0)).intValue();
                int count = ((Integer) params.get(1)).intValue();
                synchronized (this.mediaListeners) {
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onUSBTrackIndexChanged, index=%d, count=%d", index, count));
                        this.mediaListeners.get(i).onUSBTrackIndexChanged(index, count);
                    }
                }
            } else if (type == (byte)0x08 || type == (byte)0x09 || type == (byte)0x0a) {
                USBItemType itemType = USBItemType.itemName;
                // The item kind comes from params[0], whose codes 8, 9 and 10 match the sub-types.
                // Any other value reports itemName. params[1] must be a String.
                int itemtype = ((Integer) params.get(0)).intValue();

                if (itemtype == 8) {
                    itemType = USBItemType.itemName;
                } else if (itemtype == 9) {
                    itemType = USBItemType.artistName;
                } else if (itemtype == 10) {
                    itemType = USBItemType.albuName;
                }

                // The cast accepts a null element, which reaches listeners as null text. The %s
                // log format prints it as null.
                String itemText = (String) params.get(1);
                synchronized (this.mediaListeners) {
                    for (int i = 0; i < this.mediaListeners.size(); i++) {
                        Logger.debug(TAG, "medialisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onUSBMetadataReceived, itemtype=%s, data=%s", itemType.name(), itemText));
                        this.mediaListeners.get(i).onUSBMetadataReceived(itemType, itemText);
                    }
                }
            }
        } else if (message == (byte)0x3c) {
            if (type == (byte)0x00) { //控制
                // Local and online music share this 0 to 10 command table. Unlisted values become
                // playpause.
                MusicCtlCommand musicCtlCommand = MusicCtlCommand.playpause;
                // The code is mapped once before the loop, so every music listener receives the
                // same command. For example, 3 becomes nextitem and 42 becomes playpause.
                int commandCode = ((Integer) params.get(0)).intValue();
                if (commandCode == 0) {
                    musicCtlCommand = MusicCtlCommand.playpause;
                } else if (commandCode == 1) {
                    musicCtlCommand = MusicCtlCommand.stop;
                } else if (commandCode == 2) {
                    musicCtlCommand = MusicCtlCommand.preitem;
                } else if (commandCode == 3) {
                    musicCtlCommand = MusicCtlCommand.nextitem;
                } else if (commandCode == 4) {
                    musicCtlCommand = MusicCtlCommand.ffstart;
                } else if (commandCode == 5) {
                    musicCtlCommand = MusicCtlCommand.fbstart;
                } else if (commandCode == 6) {
                    musicCtlCommand = MusicCtlCommand.switchcyclemode;
                } else if (commandCode == 7) {
                    musicCtlCommand = MusicCtlCommand.switchrandommode;
                } else if (commandCode == 8) {
                    musicCtlCommand = MusicCtlCommand.stopFFFB;
                } else if (commandCode == 9) {
                    musicCtlCommand = MusicCtlCommand.play;
                } else if (commandCode == 10) {
                    musicCtlCommand = MusicCtlCommand.pause;
                }

                synchronized (this.musicListeners) {
                    for (int i = 0; i < this.musicListeners.size(); i++) {
                        Logger.debug(TAG, "musiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onMusicOperationRequestReceived, musicctlcommand=%s", musicCtlCommand.name()));
                        this.musicListeners.get(i).onMusicOperationRequestReceived(musicCtlCommand);
                    }
                }
            } else if (type == (byte)0x01) { //查询
                // Query codes are 0 to 4, 16 and 17. Anything else becomes PlayState.
                MusicQueryType queryType = MusicQueryType.PlayState;
                // For example, query 16 becomes listItems and query 5 falls back to PlayState.
                int queryCode = ((Integer) params.get(0)).intValue();
                if (queryCode == 0) {
                    queryType = MusicQueryType.PlayState;
                } else if (queryCode == 1) {
                    queryType = MusicQueryType.RepeatModel;
                } else if (queryCode == 2) {
                    queryType = MusicQueryType.randomType;
                } else if (queryCode == 3) {
                    queryType = MusicQueryType.itemInfo;
                } else if (queryCode == 4) {
                    queryType = MusicQueryType.listTitle;
                } else if (queryCode == 16) {
                    queryType = MusicQueryType.listItems;
                } else if (queryCode == 17) {
                    queryType = MusicQueryType.listCount;
                }

                synchronized (this.musicListeners) {
                    for (int i = 0; i < this.musicListeners.size(); i++) {
                        Logger.debug(TAG, "musiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onQuery, querytype=%s", queryType.name()));
                        this.musicListeners.get(i).onQuery(queryType);
                    }
                }
            } else if (type == (byte)0x03) { //选择
                // Four Integer elements are required because all four are cast. onItemSelect
                // receives elements 0, 2 and 3.
                int index = ((Integer) params.get(0)).intValue();
                int unused = ((Integer) params.get(1)).intValue();
                int parentId = ((Integer) params.get(2)).intValue();
                int parentLevel = ((Integer) params.get(3)).intValue();

                synchronized (this.musicListeners) {
                    for (int i = 0; i < this.musicListeners.size(); i++) {
                        Logger.debug(TAG, "musiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onQuery, index=%d, parentId=%d, parentLvl=%d", index, parentId, parentLevel));
                        this.musicListeners.get(i).onItemSelect(index, parentId, parentLevel);
                    }
                }


            } else if (type == (byte)0x04) {
                // All four elements are forwarded in the order startIndex, nCount, parentId,
                // parentLvl.
                int startIndex = ((Integer) params.get(0)).intValue();
                int count = ((Integer) params.get(1)).intValue();
                int parentId = ((Integer) params.get(2)).intValue();
                int parentLevel = ((Integer) params.get(3)).intValue();

                synchronized (this.musicListeners) {
                    for (int i = 0; i < this.musicListeners.size(); i++) {
                        Logger.debug(TAG, "musiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onListItems, startIndex=%d, nCount=%d, parentId=%d, parentLvl=%d", startIndex, count, parentId,parentLevel));
                        // Positions map one to one onto the onListItems arguments, following the
                        // log labels. For example, params [20, 10, 3, 2] request ten items
                        // starting at 20 under parent 3 at level 2.
                        this.musicListeners.get(i).onListItems(startIndex, count, parentId, parentLevel);
                    }
                }
            } else if (type == (byte)0x05) {
                // Same layout as sub-type 0x03. Four Integer elements must be present, element 1
                // is read but not forwarded, and onChangeDisplayIndex gets elements 0, 2 and 3.
                int index = ((Integer) params.get(0)).intValue();
                int unused = ((Integer) params.get(1)).intValue();
                int parentId = ((Integer) params.get(2)).intValue();
                int parentLevel = ((Integer) params.get(3)).intValue();

                synchronized (this.musicListeners) {
                    for (int i = 0; i < this.musicListeners.size(); i++) {
                        Logger.debug(TAG, "musiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onChangeDisplayIndex, index=%d, parentId=%d, parentLvl=%d", index, parentId, parentLevel));
                        this.musicListeners.get(i).onChangeDisplayIndex(index, parentId, parentLevel);
                    }
                }
            }
        } else if (message == (byte) 0x48) {  //在线音乐
            // Online music uses the local music sub-types 0x00, 0x01, 0x03, 0x04 and 0x05 but
            // delivers to onlineMusicListeners. From sub-type 0x03 on, it reads params inside the
            // loop instead of before it.
            if (type == (byte)0x00) { //控制
                MusicCtlCommand musicCtlCommand = MusicCtlCommand.playpause;
                // This table duplicates the local music table above, so editing one mapping does
                // not change the other.
                int commandCode = ((Integer) params.get(0)).intValue();
                if (commandCode == 0) {
                    musicCtlCommand = MusicCtlCommand.playpause;
                } else if (commandCode == 1) {
                    musicCtlCommand = MusicCtlCommand.stop;
                } else if (commandCode == 2) {
                    musicCtlCommand = MusicCtlCommand.preitem;
                } else if (commandCode == 3) {
                    musicCtlCommand = MusicCtlCommand.nextitem;
                } else if (commandCode == 4) {
                    musicCtlCommand = MusicCtlCommand.ffstart;
                } else if (commandCode == 5) {
                    musicCtlCommand = MusicCtlCommand.fbstart;
                } else if (commandCode == 6) {
                    musicCtlCommand = MusicCtlCommand.switchcyclemode;
                } else if (commandCode == 7) {
                    musicCtlCommand = MusicCtlCommand.switchrandommode;
                } else if (commandCode == 8) {
                    musicCtlCommand = MusicCtlCommand.stopFFFB;
                } else if (commandCode == 9) {
                    musicCtlCommand = MusicCtlCommand.play;
                } else if (commandCode == 10) {
                    musicCtlCommand = MusicCtlCommand.pause;
                }

                synchronized (this.onlineMusicListeners) {
                    for (int i = 0; i < this.onlineMusicListeners.size(); i++) {
                        Logger.debug(TAG, "onlinemusiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onMusicOperationRequestReceived, musicctlcommand=%s", musicCtlCommand.name()));
                        this.onlineMusicListeners.get(i).onMusicOperationRequestReceived(musicCtlCommand);
                    }
                }
            } else if (type == (byte)0x01) { //查询
                // Same query table as local music: codes 0 to 4, 16 and 17 are mapped, and
                // everything else is reported as PlayState.
                MusicQueryType queryType = MusicQueryType.PlayState;
                int queryCode = ((Integer) params.get(0)).intValue();
                if (queryCode == 0) {
                    queryType = MusicQueryType.PlayState;
                } else if (queryCode == 1) {
                    queryType = MusicQueryType.RepeatModel;
                } else if (queryCode == 2) {
                    queryType = MusicQueryType.randomType;
                } else if (queryCode == 3) {
                    queryType = MusicQueryType.itemInfo;
                } else if (queryCode == 4) {
                    queryType = MusicQueryType.listTitle;
                } else if (queryCode == 16) {
                    queryType = MusicQueryType.listItems;
                } else if (queryCode == 17) {
                    queryType = MusicQueryType.listCount;
                }

                synchronized (this.onlineMusicListeners) {
                    for (int i = 0; i < this.onlineMusicListeners.size(); i++) {
                        Logger.debug(TAG, "onlinemusiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onQuery, querytype=%s", queryType.name()));
                        this.onlineMusicListeners.get(i).onQuery(queryType);
                    }
                }
            } else if (type == (byte)0x03) { //选择
                // Elements are auto-unboxed, so a null element throws NullPointerException instead
                // of passing 0.
                synchronized (this.onlineMusicListeners) {
                    for (int i = 0; i < this.onlineMusicListeners.size(); i++) {
                        Logger.debug(TAG, "onlinemusiclisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onQuery, index=%d, parentId=%d, parentLvl=%d", params.get(0), params.get(2), params.get(3)));
                        // Elements are read and unboxed on each pass. With no online music
                        // listeners, a short or malformed list causes no exception. With several
                        // listeners, the same elements are cast again for each one.
                        this.onlineMusicListeners.get(i).onItemSelect((Integer) params.get(0), (Integer) params.get(2), (Integer) params.get(3));
                    }
                }
            } else if (type == (byte)0x04) {
                // Nothing from params is read outside the loop here either, so an empty listener
                // list returns without touching the four positions.
                synchronized (this.onlineMusicListeners) {
                    for (int i = 0; i < this.onlineMusicListeners.size(); i++) {
                        Logger.debug(TAG, "OnlineMusicListener index = " + i);
                        Logger.debug(TAG,"准备调用onListItems, parameter0=" + params.get(0));
                        Logger.debug(TAG,"准备调用onListItems, parameter1=" + params.get(1));
                        Logger.debug(TAG,"准备调用onListItems, parameter2=" + params.get(2));
                        Logger.debug(TAG,"准备调用onListItems, parameter3=" + params.get(3));
                        // The debug lines above use string concatenation, which prints a null
                        // element as null. The log therefore shows the bad value before the
                        // unboxing here throws NullPointerException.
                        this.onlineMusicListeners.get(i).onListItems((Integer) params.get(0), (Integer) params.get(1), (Integer) params.get(2), (Integer) params.get(3));
                        // This is logged only after onListItems returns normally, so a missing
                        // line in the log points to a listener that threw.
                        Logger.debug(TAG,"after call onListItems.");
                    }
                }
            } else if (type == (byte)0x05) {
                synchronized (this.onlineMusicListeners) {
                    for (int i = 0; i < this.onlineMusicListeners.size(); i++) {
                        Logger.debug(TAG, "onlinemusiclisteners index = " + i);
                        // The %d format accepts Integer and other integral boxes. A String or
                        // other non-integral element makes this log call throw
                        // IllegalFormatConversionException before the listener is reached.
                        Logger.debug(TAG,String.format("准备调用onChangeDisplayIndex, index=%d, parentId=%d, parentLvl=%d", params.get(0), params.get(2), params.get(3)));
                        this.onlineMusicListeners.get(i).onChangeDisplayIndex((Integer) params.get(0), (Integer) params.get(2), (Integer) params.get(3));
                    }
                }
            }
        } else if (message == (byte)0x42) {
            if (type == (byte)0x00) { //控制
                // News commands cover 0 to 3, and other values become playpause.
                NewsCtlCommand newsCtlCommand = NewsCtlCommand.playpause;
                // Mapped once before the loop. For example, 2 becomes preitem and 7 becomes
                // playpause.
                int commandCode = ((Integer) params.get(0)).intValue();
                if (commandCode == 0) {
                    newsCtlCommand = NewsCtlCommand.playpause;
                } else if (commandCode == 1) {
                    newsCtlCommand = NewsCtlCommand.stop;
                } else if (commandCode == 2) {
                    newsCtlCommand = NewsCtlCommand.preitem;
                } else if (commandCode == 3) {
                    newsCtlCommand = NewsCtlCommand.nextitem;
                }

                synchronized (this.newsListeners) {
                    for (int i = 0; i < this.newsListeners.size(); i++) {
                        Logger.debug(TAG, "newslisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onNewsControl, newscommand=%s", newsCtlCommand.name()));
                        this.newsListeners.get(i).onNewsControl(newsCtlCommand);
                    }
                }
            } else if (type == (byte)0x01) { //查询
                synchronized (this.newsListeners) {
                    for (int i = 0; i < this.newsListeners.size(); i++) {
                        // params is read inside the loop, so with no news listeners an empty list
                        // is never touched. With listeners, a missing element throws. Query codes
                        // other than 0, 1, 2, 16 and 17 call nothing.
                        int queryCode = ((Integer) params.get(0)).intValue();
                        Logger.debug(TAG, "newslisteners index = " + i);
                        Logger.debug(TAG,String.format("queryType=%d", queryCode));
                        // Each code selects a separate no-argument query method rather than an
                        // enum value. For example, code 16 calls onQueryListItems, while code 3
                        // calls nothing for that listener.
                        if (queryCode == 0) {
                            this.newsListeners.get(i).onQueryTTSPlayState();
                        } else if (queryCode == 1) {
                            this.newsListeners.get(i).onQueryNewsTitle();
                        } else if (queryCode == 2) {
                            this.newsListeners.get(i).onQueryListTitle();
                        } else if (queryCode == 16) {
                            this.newsListeners.get(i).onQueryListItems();
                        } else if (queryCode == 17) {
                            this.newsListeners.get(i).onQueryListCount();
                        }
                    }
                }
            } else if (type == (byte)0x03) { //选择
                synchronized (this.newsListeners) {
                    for (int i = 0; i < this.newsListeners.size(); i++) {
                        Logger.debug(TAG, "newslisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onNewsSelect, index=%d, parentId=%d, parentLvl = %d", params.get(0), params.get(2), params.get(3)));
                        // Element 1 is never read, so it may be any object or null. The list still
                        // needs at least four elements, because element 3 is read.
                        this.newsListeners.get(i).onNewsSelect((Integer) params.get(0), (Integer) params.get(2), (Integer) params.get(3));
                    }
                }
            } else if (type == (byte)0x04) {
                synchronized (this.newsListeners) {
                    for (int i = 0; i < this.newsListeners.size(); i++) {
                        Logger.debug(TAG, "newslisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onNewsListSelect, startIndex=%d, nCount=%d, parentId = %d, parentLevel = %d",params.get(0), params.get(1), params.get(2), params.get(3)));
                        // Positions follow the log labels startIndex, nCount, parentId and
                        // parentLevel. For example, [0, 10, 5, 1] asks each news listener for ten
                        // items from index 0 under parent 5 at level 1.
                        this.newsListeners.get(i).onNewsListSelect((Integer) params.get(0), (Integer) params.get(1), (Integer) params.get(2), (Integer) params.get(3));
                    }
                }
            } else if (type == (byte)0x05) {
                synchronized (this.newsListeners) {
                    for (int i = 0; i < this.newsListeners.size(); i++) {
                        Logger.debug(TAG, "newslisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onChangeDisplayIndex, index=%d, parentId=%d, parentLvl = %d", params.get(0), params.get(2), params.get(3)));
                        // Same layout as news selection: elements 0, 2 and 3 are unboxed for each
                        // listener, and element 1 is skipped.
                        this.newsListeners.get(i).onChangeDisplayIndex((Integer) params.get(0), (Integer) params.get(2), (Integer) params.get(3));
                    }
                }
            }
        }
    }

    /**
     * Routes a message by its code byte. The negative literals -94, -88 and -90 are the signed
     * forms of 0xa2, 0xa8 and 0xa6, and 50 and 70 are 0x32 and 0x46. Each branch casts args by
     * position, so a wrong type or too few arguments throws ClassCastException or
     * ArrayIndexOutOfBoundsException. Codes with no branch are ignored.
     */
    public void dispatchEvent(byte message, Object... args) {
        // Touch input is not delivered to listeners here. It is wrapped in TouchData and posted to
        // the touch thread's handler, so the caller does not wait for it. Arguments are x, y,
        // action and pointerId, all Integer, and the action is forwarded as the raw int. After
        // release() has quit the looper, the post is dropped.
        if (message == (byte)0xa0) {

            // All four arguments are cast before the message is built. A malformed call therefore
            // throws on the caller's thread, and nothing reaches the queue.
            int action = ((Integer) args[2]).intValue();
            int eventX = ((Integer) args[0]).intValue();
            int eventY = ((Integer) args[1]).intValue();
            int pointerId = ((Integer) args[3]).intValue();
            // A fresh TouchData per event keeps each queued event's values separate. A later event
            // cannot overwrite one that the touch thread has not handled yet.
            TouchData touchData = new TouchData(this);
            touchData.posX = eventX;
            touchData.posY = eventY;
            touchData.action = action;
            touchData.pointerId = pointerId;
            // obtainMessage takes a Message from Android's shared pool with its target already set
            // to this handler.
            Message msg = this.handler.obtainMessage();
            msg.obj = touchData;
            this.handler.sendMessage(msg);
        } else {
            if (message == (byte)0xa0) {
                int eventX = ((Integer) args[0]).intValue();
                int eventY = ((Integer) args[1]).intValue();
                int touchaction = ((Integer) args[2]).intValue();
                int pointerId = ((Integer) args[3]).intValue();
                TouchAction action = TouchAction.up;
                if (touchaction == 2) {
                    action = TouchAction.move;
                } else if (touchaction == 0) {
                    action = TouchAction.up;
                } else if (touchaction == 1) {
                    action = TouchAction.down;
                }
                for (int i = 0; i < this.touchListeners.size(); i++) {
                    this.touchListeners.get(i).onTouchEventReceived(eventX, eventY, action, pointerId);
                }
            } else if (message == -94) {
                // Key events are handled only with exactly two arguments; any other count is
                // dropped without notice.
                if (args.length == 2) {
                    // For example, arguments (4, 1) give BACK with PushLong, and (7, 0) give HOME
                    // with PushShort. Both values must be Integer.
                    int keycode = ((Integer) args[0]).intValue();
                    int keyaction = ((Integer) args[1]).intValue();
                    KeyCodeType keycodetype = KeyCodeType.HOME;
                    // Keycode 7 and any unlisted code fall back to HOME.
                    if (keycode == 3) {
                        keycodetype = KeyCodeType.HOME;
                    } else if (keycode == 4) {
                        keycodetype = KeyCodeType.BACK;
                    } else if (keycode == 5) {
                        keycodetype = KeyCodeType.CALL;
                    } else if (keycode == 6) {
                        keycodetype = KeyCodeType.ENDCALL;
                    } else if (keycode == 8) {
                        keycodetype = KeyCodeType.KEYCODE_1;
                    } else if (keycode == 9) {
                        keycodetype = KeyCodeType.KEYCODE_2;
                    } else if (keycode == 10) {
                        keycodetype = KeyCodeType.KEYCODE_3;
                    } else if (keycode == 11) {
                        keycodetype = KeyCodeType.KEYCODE_4;
                    } else if (keycode == 12) {
                        keycodetype = KeyCodeType.KEYCODE_5;
                    } else if (keycode == 13) {
                        keycodetype = KeyCodeType.KEYCODE_6;
                    }

                    // Key actions other than 0 and 1 fall back to PushShort.
                    Action keyActionType = Action.PushShort;

                    if (keyaction == 0) {
                        keyActionType = Action.PushShort;
                    } else if (keyaction == 1) {
                        keyActionType = Action.PushLong;
                    }

                    // Unlike touch coordinates, key events are delivered on the caller's thread
                    // while touchListeners is locked.
                    synchronized (this.touchListeners) {
                        for (int i = 0; i < this.touchListeners.size(); i++) {
                            Logger.debug(TAG, "touchlisteners index = " + i);
                            Logger.debug(TAG,"准备调用onKeyEventReceived, keycodetype=" + keycodetype.name());
                            Logger.debug(TAG,"准备调用onKeyEventReceived, keyaction=" + keyActionType.name());
                            this.touchListeners.get(i).onKeyEventReceived(keycodetype, keyActionType);
                        }
                    }
                }
            } else if (message == -88) { //语音识别
                int form = ((Integer) args[0]).intValue();
                int stateCode = ((Integer) args[1]).intValue();
                // form 0 delivers the state alone, 1 delivers the state with a
                // result, and any other value dispatches nothing.
                if (form == 0) {
                    VoiceRecgCtlCommand state = VoiceRecgCtlCommand.On;
                    // Values other than 0 and 1 leave the state at On.
                    if (stateCode == 0) {
                        state = VoiceRecgCtlCommand.On;
                    } else if (stateCode == 1) {
                        state = VoiceRecgCtlCommand.Off;
                    }

                    synchronized (this.vrListeners) {
                        for (int i = 0; i < this.vrListeners.size(); i++) {
                            Logger.debug(TAG, "vrlisteners index = " + i);
                            Logger.debug(TAG,String.format("准备调用changeVRState, state=%s", state.name()));
                            // This branch uses the single-argument onVoiceCommand, and form 1 uses
                            // the two-argument overload.
                            this.vrListeners.get(i).onVoiceCommand(state);
                        }
                    }
                } else if (form == 1) {
                    VoiceRecgCtlCommand state = VoiceRecgCtlCommand.On;
                    if (stateCode == 0) {
                        state = VoiceRecgCtlCommand.On;
                    } else if (stateCode == 1) {
                        state = VoiceRecgCtlCommand.Off;
                    }
                    // The result form is sent only when a third argument is present. Without it,
                    // nothing is dispatched for form == 1. The result is true only when the
                    // value equals 1.
                    if (args.length == 3) {
                        // For example, arguments (1, 1, 1) deliver Off with true, and (1, 0, 2)
                        // deliver On with false.
                        int vrctlresult = ((Integer) args[2]).intValue();
                        synchronized (this.vrListeners) {
                            for (int i = 0; i < this.vrListeners.size(); i++) {
                                Logger.debug(TAG, "vrlisteners index = " + i);
                                Logger.debug(TAG,String.format("准备调用getVRCtlResult, state=%s, result = %s", state.name(), String.valueOf(vrctlresult == 1)));
                                this.vrListeners.get(i).onVoiceCommand(state, vrctlresult == 1);
                            }
                        }
                    }

                }
            } else if (message == 50) {  //收音机
                // Five Integer arguments in order: state, band, integer part of the frequency,
                // fractional digits and channel.
                int radiostate = ((Integer) args[0]).intValue();
                int radiotype = ((Integer) args[1]).intValue();
                int integerFre = ((Integer) args[2]).intValue();
                int decimalFre = ((Integer) args[3]).intValue();
                int radiochannel = ((Integer) args[4]).intValue();
                // Unlisted state codes report handDownEnd.
                RadioStatus status = RadioStatus.handDownEnd;
                // For example, state 8 gives autoSearchEnd and state 14 falls back to handDownEnd.
                if (radiostate == 0) {
                    status = RadioStatus.handUpEnd;
                } else if (radiostate == 1) {
                    status = RadioStatus.handDownEnd;
                } else if (radiostate == 2) {
                    status = RadioStatus.autoUpSearching;
                } else if (radiostate == 3) {
                    status = RadioStatus.autoDownSearching;
                } else if (radiostate == 4) {
                    status = RadioStatus.scanUpBSing;
                } else if (radiostate == 5) {
                    status = RadioStatus.scanDownBSing;
                } else if (radiostate == 6) {
                    status = RadioStatus.preSaveEnd;
                } else if (radiostate == 7) {
                    status = RadioStatus.preSaveSelectEnd;
                } else if (radiostate == 8) {
                    status = RadioStatus.autoSearchEnd;
                } else if (radiostate == 9) {
                    status = RadioStatus.scanBSEnd;
                } else if (radiostate == 10) {
                    status = RadioStatus.pownOnInit;
                } else if (radiostate == 11) {
                    status = RadioStatus.UIdisplayFreqenceUpdate;
                } else if (radiostate == 12) {
                    status = RadioStatus.astIng;
                } else if (radiostate == 13) {
                    status = RadioStatus.endPowerOnInit;
                }

                // Bands other than 0, 1 and 2 report am.
                RadioType radioType = RadioType.am;
                if (radiotype == 0) {
                    radioType = RadioType.am;
                } else if (radiotype == 1) {
                    radioType = RadioType.fm1;
                } else if (radiotype == 2) {
                    radioType = RadioType.fm2;
                }

                // The frequency is rebuilt as text from its two integer parts and parsed back. For
                // example, 98 and 5 give "98.5", which is 98.5f. The fraction digits are taken
                // literally, so 5 and 50 both give 98.5, while 10 gives "98.10", which is 98.1. A
                // negative fraction such as -5 gives "98.-5", and Float.valueOf throws
                // NumberFormatException before any radio listener is called.
                String floatValue = String.valueOf(integerFre) + "." + String.valueOf(decimalFre);
                float fltFrequency = Float.valueOf(floatValue);

                // Channels 1 to 9 are preset slots. 0 and any other value report current.
                RadioChannelType channel = RadioChannelType.current;
                if (radiochannel == 0) {
                    channel = RadioChannelType.current;
                } else if (radiochannel == 1) {
                    channel = RadioChannelType.preSaved1;
                } else if (radiochannel == 2) {
                    channel = RadioChannelType.preSaved2;
                } else if (radiochannel == 3) {
                    channel = RadioChannelType.preSaved3;
                } else if (radiochannel == 4) {
                    channel = RadioChannelType.preSaved4;
                } else if (radiochannel == 5) {
                    channel = RadioChannelType.preSaved5;
                } else if (radiochannel == 6) {
                    channel = RadioChannelType.preSaved6;
                } else if (radiochannel == 7) {
                    channel = RadioChannelType.preSaved7;
                } else if (radiochannel == 8) {
                    channel = RadioChannelType.preSaved8;
                } else if (radiochannel == 9) {
                    channel = RadioChannelType.preSaved9;
                }

                synchronized (this.radioListeners) {
                    for (int i = 0; i < this.radioListeners.size(); i++) {
                        Logger.debug(TAG, "radiolisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onRadioDataReceived, radiostatus=%s, radiotype=%s, fltFrequency=%s, radioChannel=%s",
                                status.name(), radioType.name(), String.valueOf(fltFrequency), channel.name()));
                        this.radioListeners.get(i).onRadioDataReceived(status, radioType, fltFrequency, channel);
                    }
                }

            } else if (message == (byte)0x36) {
                // Media and phone commands bypass the listener lists and go to protocolHandler as
                // raw ints.
                protocolHandler.onMediaCommand(((Integer) args[0]).intValue());
            } else if (message == (byte)0x38 ) {
                // This takes the same single Integer argument as the media command, and no
                // listener list or lock is involved.
                protocolHandler.onPhoneCommand(((Integer) args[0]).intValue());
            } else if (message == (byte)0x3a) {
                ParkState parkstate = ParkState.Park;
                // Only 1 means Running; 0 and any other value report Park.
                if (((Integer) args[0]).intValue() == 1) {
                    parkstate = ParkState.Running;
                }

                synchronized (this.parkListeners) {
                    for (int i = 0; i < this.parkListeners.size(); i++) {
                        Logger.debug(TAG, "parklisteners index = " + i);
                        Logger.debug(TAG,"准备调用onParkState, parkstate=" + parkstate.name());
                        this.parkListeners.get(i).onParkState(parkstate);
                    }
                }
            } else if (message == (byte)0x3e) {
                // The payload must be a String. Null or empty text is dropped without notifying
                // anyone.
                String data = (String) args[0];
                if (data != null && data.length() > 0) {

                    // Every navigation listener receives the same String as it arrived, without
                    // parsing.
                    synchronized (this.naviListeners) {
                        for (int i = 0; i < this.naviListeners.size(); i++) {
                            Logger.debug(TAG, "navilisteners index = " + i);
                            Logger.debug(TAG,"准备调用onGpsDataReceived, gpsdata=" + data);
                            this.naviListeners.get(i).onGpsDataReceived(data);
                        }
                    }
                }
            } else if (message == (byte)0x40){
                // This message expects a Byte, unlike the Integer arguments of the other codes,
                // and an Integer here throws ClassCastException. A null first argument skips
                // dispatch entirely, and codes not listed below fall back to Launcher.
                if (args[0] != null) {
                    // Codes at or above 0x80 are negative as a Java byte, so they appear as
                    // (byte)0x80 to (byte)0x83 and (byte)0xf0. The decimal codes are round hex
                    // values, such as 16 for 0x10 and 33 for 0x21, so a Byte of 0x21 maps to Dial.
                    Byte param0 = (Byte)args[0];
                    ApplicationType applicationType = ApplicationType.Launcher;
                    if (param0.byteValue() == 0) {
                        applicationType = ApplicationType.Launcher;
                    } else if (param0.byteValue() == 16) {
                        applicationType = ApplicationType.Navigation;
                    } else if (param0.byteValue() == 32) {
                        applicationType = ApplicationType.Phone;
                    } else if (param0.byteValue() == 33) {
                        applicationType = ApplicationType.Dial;
                    } else if (param0.byteValue() == 34) {
                        applicationType = ApplicationType.Addresslist;
                    } else if (param0.byteValue() == 35) {
                        applicationType = ApplicationType.Calllog;
                    } else if (param0.byteValue() == 48) {
                        applicationType = ApplicationType.LocalMusic;
                    } else if (param0.byteValue() == 49) {
                        applicationType = ApplicationType.LocalMusicPlayBackUI;
                    } else if (param0.byteValue() == 50) {
                        applicationType = ApplicationType.LocalMusicBrowersUI;
                    } else if (param0.byteValue() == 51) {
                        applicationType = ApplicationType.LocalMusicPlayListUI;
                    } else if (param0.byteValue() == 52) {
                        applicationType = ApplicationType.LocalMusicUSBPlayBackUI;
                    } else if (param0.byteValue() == 64) {
                        applicationType = ApplicationType.Radio;
                    } else if (param0.byteValue() == 80) {
                        applicationType = ApplicationType.News;
                    } else if (param0.byteValue() == 81) {
                        applicationType = ApplicationType.NewsPlayBackUI;
                    } else if (param0.byteValue() == 82) {
                        applicationType = ApplicationType.NewsBrowersUI;
                    } else if (param0.byteValue() == 96) {
                        applicationType = ApplicationType.Weather;
                    } else if (param0.byteValue() == 112) {
                        applicationType = ApplicationType.Setting;
                    } else if (param0.byteValue() == (byte)0x80) {
                        applicationType = ApplicationType.OnlineMusic;
                    } else if (param0.byteValue() == (byte)0x81) {
                        applicationType = ApplicationType.OnlineMusicPlayBackUI;
                    } else if (param0.byteValue() == (byte)0x82) {
                        applicationType = ApplicationType.OnlineMusicBrowersUI;
                    } else if (param0.byteValue() == (byte)0x83) {
                        applicationType = ApplicationType.OnlineMusicPlayListUI;
                    } else if (param0.byteValue() == (byte)0xf0) {
                        applicationType = ApplicationType.CreateEA;
                    }
                    // The size in this log is read before the lock is taken. It can differ from
                    // the number of listeners called if another thread changes the list in
                    // between.
                    Logger.info(TAG, String.format("收到应用切换请求,Apptype = %s, Applicationlisteners size = %d", applicationType.name(), applicationListeners.size()));

                    synchronized (this.applicationListeners) {
                        for (int i = 0; i < this.applicationListeners.size(); i++) {
                            this.applicationListeners.get(i).onApplicationRequestReceived(applicationType);
                        }
                    }
                }

            } else if (message == 0x44) {
                int queryType = ((Integer) args[0]).intValue();

                WeatherQueryType weatherQueryType = WeatherQueryType.currentPlaceRealtime;
                // Query codes 0 to 5 are mapped, and others become currentPlaceRealtime.
                if (queryType == 0) {
                    weatherQueryType = WeatherQueryType.currentPlaceRealtime;
                } else if (queryType == 1) {
                    weatherQueryType = WeatherQueryType.currentPlaceToday;
                } else if (queryType == 2) {
                    weatherQueryType = WeatherQueryType.currentPlaceFutureDay;
                } else if (queryType == 3) {
                    weatherQueryType = WeatherQueryType.targetPlaceRealtime;
                } else if (queryType == 4) {
                    weatherQueryType = WeatherQueryType.targetPlaceToday;
                } else if (queryType == 5) {
                    weatherQueryType = WeatherQueryType.targetPlaceFutureDay;
                }

                synchronized (this.weatherListeners) {
                    for (int i = 0; i < this.weatherListeners.size(); i++) {
                        Logger.debug(TAG, "weatherlisteners index = " + i);
                        Logger.debug(TAG,String.format("准备调用onQueryWeather, queryType=%s", weatherQueryType.name()));
                        // For example, query 4 reaches weather listeners as targetPlaceToday and
                        // query 9 as currentPlaceRealtime.
                        this.weatherListeners.get(i).onQueryWeather(weatherQueryType);
                    }
                }

            } else if (message == 70) {
                // Every listener receives the same array reference, so a listener that writes into
                // it changes what later listeners see.
                byte[] data = (byte[])args[0];
                synchronized (this.dataListeners) {
                    for (int i = 0; i < this.dataListeners.size(); i++) {
                        // Raw data listeners run under the dataListeners lock with no logging. A
                        // listener that throws stops delivery to those after it.
                        this.dataListeners.get(i).onRawData(data);
                    }
                }
            } else if (message == -90) {
                // Only targets 0 and 1 are handled, and any other target is ignored.
                int target = ((Integer) args[0]).intValue();
                int sysControlCommand = ((Integer) args[1]).intValue();
                if (target == 0) {
                    // 只接受 0、1、2，其余按 0 处理
                    int command;
                    if (sysControlCommand == 0) {
                        command = 0;
                    } else if (sysControlCommand == 1) {
                        command = 1;
                    } else if (sysControlCommand == 2) {
                        command = 2;
                    } else {
                        command = 0;
                    }

                    // For example, command 5 with target 0 reaches onNaviCommand as 0.
                    synchronized (this.sysControlListeners) {
                        for (int i = 0; i < this.sysControlListeners.size(); i++) {
                            Logger.debug(TAG, "syscontrollisteners index = " + i);
                            Logger.debug(TAG,String.format("准备调用updateAutoReconnect, sysControlCommand=%s", String.valueOf(command)));
                            this.sysControlListeners.get(i).onNaviCommand(command);
                        }
                    }
                } else if (target == 1) { //系统级别
                    // 关闭自动旋转
                    if (android.provider.Settings.System.getInt(ConnectivityContext.getInstance().getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0) == 1) {
                        // getInt treats a missing setting as 0, so the write happens only when
                        // auto-rotation is on. putInt changes the device-wide setting, so rotation
                        // stays off for every app afterwards. Android allows the write only for
                        // apps permitted to modify system settings and throws SecurityException
                        // otherwise. This branch also requires ConnectivityContext and its context
                        // to exist.
                        android.provider.Settings.System
                                .putInt(ConnectivityContext.getInstance().getContext().getContentResolver(), Settings.System.ACCELEROMETER_ROTATION,
                                        0);
                    }
                    // Unlike target 0, the command is passed through unmapped, so any int value
                    // reaches the listeners.
                    synchronized (this.sysControlListeners) {
                        for (int i = 0; i < this.sysControlListeners.size(); i ++) {
                            // The value here is the unmapped one read before the target check. For
                            // example, 5 reaches onSystemCommand as 5, whereas target 0 would have
                            // turned it into 0.
                            this.sysControlListeners.get(i).onSystemCommand(sysControlCommand);
                        }
                    }
                }
            }
        }
    }

    /**
     * One object may implement several listener interfaces. Each check is a separate if, so the
     * object is registered in every matching list. Returns true when any interface matched, even
     * if the object was already present, and no duplicate is added. A null argument, or an object
     * matching none of the interfaces, returns false. The manager's lock is held first, then each
     * list's lock.
     */
    public synchronized boolean addListener(Object listener) {
        // Starts false and becomes true once any interface matches, and is never reset.
        boolean success = false;
        if (listener == null)
            ;
        else {
            // contains compares with equals, so two distinct objects that are equal count as one
            // listener. Objects are appended, so listeners are called in the order they were first
            // added.
            if (listener instanceof INaviListener) {
                synchronized (this.naviListeners) {
                    if (!this.naviListeners.contains(listener)) {
                        this.naviListeners.add((INaviListener) listener);
                    }
                    success = true;
                }
            }

            if (listener instanceof IMediaListener) {
                synchronized (this.mediaListeners) {
                    if (!this.mediaListeners.contains(listener)) {
                        this.mediaListeners.add((IMediaListener) listener);
                    }
                    success = true;
                }
            }

            if (listener instanceof IMusicListener) {
                synchronized (this.musicListeners) {
                    if (!this.musicListeners.contains(listener)) {
                        this.musicListeners.add((IMusicListener) listener);
                    }
                    success = true;
                }
            }

            if (listener instanceof IOnlineMusicListener) {
                synchronized (this.onlineMusicListeners) {
                    if (!this.onlineMusicListeners.contains(listener)) {
                        this.onlineMusicListeners.add((IOnlineMusicListener) listener);
                    }
                    success = true;
                }
            }

            if (listener instanceof ITouchListener) {
                synchronized (this.touchListeners) {
                    if (!this.touchListeners.contains(listener)) {
                        this.touchListeners.add((ITouchListener) listener);
                    }
                    success = true;
                }
            }

            if (listener instanceof IApplicationListener) {
                synchronized (this.applicationListeners) {
                    if (!this.applicationListeners.contains(listener)) {
                        this.applicationListeners.add((IApplicationListener) listener);
                    }
                    success = true;
                }
            }

            if (listener instanceof INewsListener) {
                synchronized (this.newsListeners) {
                    if (!this.newsListeners.contains(listener)) {
                        this.newsListeners.add((INewsListener) listener);
                    }
                }
                success = true;
            }

            if (listener instanceof IRadioListener) {
                synchronized (this.radioListeners) {
                    if (!this.radioListeners.contains(listener)) {
                        this.radioListeners.add((IRadioListener) listener);
                    }

                }
                success = true;
            }

            if (listener instanceof IWeatherListener) {
                synchronized (this.weatherListeners) {
                    if (!this.weatherListeners.contains(listener)) {
                        this.weatherListeners.add((IWeatherListener) listener);
                    }
                }
                success = true;
            }

            if (listener instanceof IParkListener) {
                synchronized (this.parkListeners) {
                    if (!this.parkListeners.contains(listener)) {
                        this.parkListeners.add((IParkListener) listener);
                    }
                }
                success = true;
            }

            if (listener instanceof RawDataListener) {
                synchronized (this.dataListeners) {
                    if (!this.dataListeners.contains(listener)) {
                        this.dataListeners.add((RawDataListener) listener);
                    }
                }
                success = true;
            }

            if (listener instanceof SecondaryCommandListener) {
                synchronized (this.sysControlListeners) {
                    if (!this.sysControlListeners.contains(listener)) {
                        this.sysControlListeners.add((SecondaryCommandListener) listener);
                    }
                }
                 success = true;
             }

            if (listener instanceof VoiceCommandListener) {
                synchronized (this.vrListeners) {
                    if (!this.vrListeners.contains(listener)) {
                        this.vrListeners.add((VoiceCommandListener) listener);
                    }
                }
                success = true;
            }

        }
        return success;
    }

    /**
     * Quits the touch thread's looper, after which posted touch events are dropped. The listener
     * lists are left as they are.
     */
    public void release() {

        if (this.handler != null) {
            // Looper.quit stops the loop without handling messages still queued. Touch events sent
            // before release but not yet handled are therefore dropped as well.
            this.handler.getLooper().quit();
        }
    }

    /**
     * Removes the object from every list whose interface it implements. Returns true for any
     * non-null argument, whether or not it was registered, and false only for null.
     */
    public synchronized boolean removeListener(Object listener) {
        boolean removed = false;
        if (listener == null)
            ;
        else {
            if (listener instanceof INaviListener) {
                // remove(Object) deletes only the first equal element. Because addListener never
                // adds a duplicate, one call clears the object from each list that held it.
                if (this.naviListeners.contains(listener))
                    synchronized (this.naviListeners) {
                        this.naviListeners.remove(listener);
                    }
            }

            if (listener instanceof IMediaListener) {
                if (this.mediaListeners.contains(listener))
                    synchronized (this.mediaListeners) {
                        this.mediaListeners.remove(listener);
                    }
            }

            if (listener instanceof IMusicListener) {
                if (this.musicListeners.contains(listener))
                    synchronized (this.musicListeners) {
                        this.musicListeners.remove(listener);
                    }
            }

            if (listener instanceof IOnlineMusicListener) {
                if (this.onlineMusicListeners.contains(listener))
                    synchronized (this.onlineMusicListeners) {
                        this.onlineMusicListeners.remove(listener);
                    }
            }

            if (listener instanceof ITouchListener) {
                if (this.touchListeners.contains(listener))
                    synchronized (this.touchListeners) {
                        this.touchListeners.remove(listener);
                    }
            }

            if (listener instanceof IApplicationListener) {
                if (this.applicationListeners.contains(listener))
                    synchronized (this.applicationListeners) {
                        this.applicationListeners.remove(listener);
                    }
            }

            if (listener instanceof INewsListener) {
                if (this.newsListeners.contains(listener))
                    synchronized (this.newsListeners) {
                        this.newsListeners.remove(listener);
                    }
            }

            if (listener instanceof IRadioListener) {
                if (this.radioListeners.contains(listener))
                    synchronized (this.radioListeners) {
                        this.radioListeners.remove(listener);
                    }
            }

            if (listener instanceof IWeatherListener) {
                if (this.weatherListeners.contains(listener))
                    synchronized (this.weatherListeners) {
                        this.weatherListeners.remove(listener);
                    }
            }
            if (listener instanceof IParkListener) {
                if (this.parkListeners.contains(listener)) {
                    synchronized (this.parkListeners) {
                        this.parkListeners.remove(listener);
                    }
                }
            }
            if (listener instanceof RawDataListener) {
                if (this.dataListeners.contains(listener)) {
                    synchronized (this.dataListeners) {
                        this.dataListeners.remove(listener);
                    }
                }
            }
            if (listener instanceof SecondaryCommandListener) {
                if (this.sysControlListeners.contains(listener)) {
                    synchronized (this.sysControlListeners) {
                        this.sysControlListeners.remove(listener);
                    }
                }
            }
            if (listener instanceof VoiceCommandListener) {
                if (this.vrListeners.contains(listener)) {
                    synchronized (this.vrListeners) {
                        this.vrListeners.remove(listener);
                    }
                }
            }
            removed = true;

        }
        return removed;
    }

}

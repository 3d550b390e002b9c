/*
 * Process-wide singleton that fronts three music sources: a local playback service and a Kaola
 * service reached over bound binders, and a Kuwo player object. It sends play, pause, stop, next
 * and previous to whichever source playerSource names. Helper classes in this package write its
 * package-private fields, so playbackState, playerSource and the call timestamps and flags are
 * shared state changed from their callbacks. connect binds the services and creates kuwoPlayer,
 * setHandler must precede any delayed post, and disconnect undoes connect. It also brings music
 * volume back after phone calls and relays voice callback requests.
 */
package com.velmevex.cmfb.voice.media;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.os.Handler;
import android.os.RemoteException;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IMusicListener;
import com.draroren.connectivity.proxy.IMusicCtlProxy;
import com.draroren.connectivity.proxy.enums.MusicPlayState;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.kaola.IKaolaMusicPlayListener;
import com.draroren.kaola.IKaolaMusicPlayService;
import com.draroren.music.IMediaPlaybackListener;
import com.draroren.music.IMediaPlaybackService;

import cn.a.a.a.a_2;
import cn.a.a.a.i_2;
import cn.a.a.a.k_2;

public class MusicController {
	/**
	 * Values for setCallbackRequest; NONE means nothing is pending.
	 */
	public static final int CALLBACK_NONE = 0x0;
	public static final int CALLBACK_READY = 0x1;
	public static final int CALLBACK_FAILURE = 0x2;

	/**
	 * Last music volume recorded by VolumeChangeReceiver; -1 means nothing has been recorded yet.
	 */
	public static int savedVolume = -1;

	static final String TAG = MusicController.class.getSimpleName();

	Context context;
	AudioManager audioManager;
	Handler handler;
	IMediaPlaybackService localService;
	IKaolaMusicPlayService kaolaService;
	a_2 kuwoPlayer;
	VoiceEventListener callback;

	/**
	 * Changed only by the playback listeners when a source reports playing, so commands go to
	 * whichever source last started.
	 */
	MusicSource playerSource = MusicSource.Local;
	// 0 = playing, 1 = paused, 2 = stopped
	int playbackState = 2;
	/**
	 * Set by the listeners on each pause; OutgoingCallReceiver checks it against the 2000 ms
	 * window.
	 */
	long pauseTime;
	/**
	 * Set by markOutgoingCall and reset to 0 by the listener that matches a pause to it.
	 */
	long outgoingCallTime;
	/**
	 * Set when a call interrupts playback and cleared when playback resumes, which triggers the
	 * volume restore.
	 */
	boolean resumeAfterCall;
	/**
	 * Used only by KuwoPlaybackListener, to turn the next Kuwo pause into play() on the active
	 * source.
	 */
	boolean resumeOnPause;

	/**
	 * Request waiting for pause; dispatchCallbackRequest delivers it once.
	 */
	private int callbackRequest = CALLBACK_NONE;

	private static MusicController instance;

	/**
	 * Receivers, connections and listeners are created once with the singleton and reused on each
	 * connect.
	 */
	private BroadcastReceiver outgoingCallReceiver = new OutgoingCallReceiver(
			this);
	private BroadcastReceiver volumeReceiver = new VolumeChangeReceiver(this);

	private ServiceConnection localConnection = new LocalServiceConnection(this);
	/**
	 * Package-visible because the service connections register these listeners after binding.
	 */
	IMediaPlaybackListener localListener = new LocalPlaybackListener(this);

	private ServiceConnection kaolaConnection = new KaolaServiceConnection(this);
	IKaolaMusicPlayListener kaolaListener = new KaolaPlaybackListener(this);

	private i_2 kuwoListener = new KuwoPlaybackListener(this);

	private IMusicListener musicListener = new MusicCommandListener(this);

	/**
	 * The phone-state listener is registered only here, once per process. connect registers the
	 * receivers and disconnect unregisters them.
	 */
	private MusicController(Context context) {
		this.context = context;
		audioManager = (AudioManager) this.context
				.getSystemService(Context.AUDIO_SERVICE);
		TelephonyManager telephonyManager = (TelephonyManager) context
				.getSystemService(Context.TELEPHONY_SERVICE);
		telephonyManager.listen(new PhoneCallListener(this),
				PhoneStateListener.LISTEN_CALL_STATE);
	}

	/**
	 * Only the first call's context is used; later calls return the existing instance whatever the
	 * argument. synchronized keeps two threads from creating two instances.
	 */
	public static synchronized MusicController getInstance(Context context) {
		if (instance == null) {
			instance = new MusicController(context);
		}
		return instance;
	}

	/**
	 * Called by the listeners on each state change.
	 */
	void notifyPlaybackState(MusicPlayState state) {
		IMusicCtlProxy musicCtlProxy = (IMusicCtlProxy) ConnectivityHelper
				.getProxy(ProxyType.musicCtlProxy);
		// No proxy while the car link is stopped.
		if (musicCtlProxy != null) {
			musicCtlProxy.notifyPlaybackStateChanged(state);
		}
	}

	/**
	 * Switches the audio mode to in-communication and back to normal. After 1000 ms
	 * VolumeRestoreTask sets the music volume back to savedVolume if it reads 0. Needs a non-null
	 * handler.
	 */
	final void restoreVolumeDelayed() {
		audioManager.setMode(AudioManager.MODE_IN_COMMUNICATION);
		audioManager.setMode(AudioManager.MODE_NORMAL);
		handler.postDelayed(new VolumeRestoreTask(this), 1000);
	}

	/**
	 * Delivers READY or FAILURE once and resets to NONE, so a later pause does not send it again.
	 * Callers check that callback is non-null first.
	 */
	final void dispatchCallbackRequest() {
		if (callbackRequest == CALLBACK_READY) {
			callback.onReady();
		} else if (callbackRequest == CALLBACK_FAILURE) {
			callback.onFailure();
		}
		callbackRequest = CALLBACK_NONE;
	}

	/**
	 * Stamped so that a pause within the next 2000 ms is treated as caused by the call.
	 */
	public void markOutgoingCall() {
		outgoingCallTime = System.currentTimeMillis();
	}

	/**
	 * Stores the request and pauses. For Kuwo, delivery waits for the Kuwo PAUSE callback. For
	 * other sources it is sent at once, and with no callback set the request stays pending.
	 */
	public void setCallbackRequest(int request) {
		this.callbackRequest = request;
		pause();
		if (playerSource == MusicSource.Kuwo || callback == null) {
			return;
		}
		dispatchCallbackRequest();
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

	public void setCallback(VoiceEventListener callback) {
		this.callback = callback;
	}

	public void playPrevious() {
		// Each control method picks the target from playerSource; a RemoteException is ignored.
		try {
			if (playerSource == MusicSource.Local) {
				localService.playPrevious();
			} else if (playerSource == MusicSource.Kaola) {
				kaolaService.playPrevious();
			} else if (playerSource == MusicSource.Kuwo) {
				kuwoPlayer.a(context, k_2.STATE_PRE);
			}
		} catch (RemoteException ex) {
		}
	}

	/**
	 * Registers the call and volume receivers, binds both services, creates kuwoPlayer and
	 * registers the car-link listener. The result reflects only the Kaola binding. Binding is
	 * asynchronous, so localService and kaolaService are set later by the connections.
	 */
	public boolean connect(Context context) {
		this.context.registerReceiver(outgoingCallReceiver, new IntentFilter(
				Intent.ACTION_NEW_OUTGOING_CALL));
		this.context.registerReceiver(volumeReceiver, new IntentFilter(
				"android.media.VOLUME_CHANGED_ACTION"));
		// The action is the package name plus the interface's simple name, for example
		// "p.IMediaPlaybackService" for package p. setPackage restricts matching to this app.
		Intent localIntent = new Intent(this.context.getPackageName() + "."
				+ IMediaPlaybackService.class.getSimpleName());
		localIntent.setPackage(this.context.getPackageName());
		this.context.bindService(localIntent, localConnection,
				Context.BIND_AUTO_CREATE);

		Intent kaolaIntent = new Intent(this.context.getPackageName() + "."
				+ IKaolaMusicPlayService.class.getSimpleName());
		kaolaIntent.setPackage(this.context.getPackageName());
		boolean result = this.context.bindService(kaolaIntent,
				kaolaConnection, Context.BIND_AUTO_CREATE);

		// kuwoPlayer is null until this runs and again after disconnect.
		kuwoPlayer = a_2.a(this.context, "auto");
		kuwoPlayer.a(this.context, kuwoListener);

		ConnectivityHelper.registerProtocolListener(musicListener);
		return result;
	}

	public void playNext() {
		try {
			if (playerSource == MusicSource.Local) {
				localService.playNext();
			} else if (playerSource == MusicSource.Kaola) {
				kaolaService.playNext();
			} else if (playerSource == MusicSource.Kuwo) {
				kuwoPlayer.a(context, k_2.STATE_NEXT);
			}
		} catch (RemoteException ex) {
		}
	}

	/**
	 * Undoes connect and nulls the source fields; the singleton and its phone-state listener stay.
	 * It must pair with an earlier connect, since unregisterReceiver throws for a receiver that is
	 * not registered.
	 */
	public void disconnect(Context context) {
		callback = null;
		handler = null;
		this.context.unregisterReceiver(outgoingCallReceiver);
		this.context.unregisterReceiver(volumeReceiver);
		this.context.unbindService(localConnection);
		this.context.unbindService(kaolaConnection);
		ConnectivityHelper.unregisterProtocolListener(musicListener);
		kuwoPlayer.a(context);
		kuwoPlayer.b(this.context);
		localService = null;
		kaolaService = null;
		kuwoPlayer = null;
		Log.i(TAG, "MediaController服务已解绑");
	}

	/**
	 * The binder sources are asked to play only when idle; Kuwo is always sent STATE_PLAY.
	 */
	public void play() {
		try {
			if (playerSource == MusicSource.Local) {
				if (!localService.isPlaying()) {
					localService.play();
				}
			} else if (playerSource == MusicSource.Kaola) {
				if (!kaolaService.isPlaying()) {
					kaolaService.play();
				}
			} else if (playerSource == MusicSource.Kuwo) {
				kuwoPlayer.a(context, k_2.STATE_PLAY);
			}
		} catch (RemoteException ex) {
		}
	}

	/**
	 * For Kuwo it reports whether any music stream is active, from AudioManager. A RemoteException
	 * gives false.
	 */
	public boolean isPlaying() {
		boolean isPlaying = false;
		try {
			if (playerSource == MusicSource.Local) {
				isPlaying = localService.isPlaying();
			} else if (playerSource == MusicSource.Kaola) {
				isPlaying = kaolaService.isPlaying();
			} else if (playerSource == MusicSource.Kuwo) {
				isPlaying = audioManager.isMusicActive();
			}
		} catch (RemoteException ex) {
		}
		return isPlaying;
	}

	public void pause() {
		try {
			if (playerSource == MusicSource.Local) {
				if (localService.isPlaying()) {
					localService.pause();
				}
			} else if (playerSource == MusicSource.Kaola) {
				if (kaolaService.isPlaying()) {
					kaolaService.pause();
				}
			} else if (playerSource == MusicSource.Kuwo) {
				kuwoPlayer.a(context, k_2.STATE_PAUSE);
			}
		} catch (RemoteException ex) {
		}
	}

	/**
	 * Kuwo gets STATE_PAUSE here, the same as in pause().
	 */
	public void stop() {
		try {
			if (playerSource == MusicSource.Local) {
				localService.stop();
			} else if (playerSource == MusicSource.Kaola) {
				kaolaService.stop();
			} else if (playerSource == MusicSource.Kuwo) {
				kuwoPlayer.a(context, k_2.STATE_PAUSE);
			}
		} catch (RemoteException ex) {
		}
	}

	/**
	 * Ends a voice session: resumes the source that the session paused and drops any request
	 * still pending.
	 */
	public void endSession() {
		// Cleared first, so a Kuwo pause callback arriving later dispatches nothing.
		callbackRequest = CALLBACK_NONE;
		play();
	}
}

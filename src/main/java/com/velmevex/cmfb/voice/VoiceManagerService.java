/*
 * Creates the iFlytek understander and synthesizer in onCreate. It gives other apps the
 * IVoiceManager binder and VRDlgActivity a local binder, and reports TTS and VR state through
 * ConnectivityHelper proxies. Recognition pauses media, launches the dialog and begins
 * understanding; speech stores its text and then synthesizes it. When media is playing, both paths
 * set waitingForSession and give the music controller a callback request instead of starting at
 * once: 1 for recognition, 2 for speech. Protocol state changes become handler messages.
 */
package com.velmevex.cmfb.voice;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;

import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IVRStateNotifyListener;
import com.draroren.connectivity.proxy.INaviCtlProxy;
import com.draroren.connectivity.proxy.IVRCtlProxy;
import com.draroren.connectivity.proxy.enums.ProxyType;
import com.draroren.connectivity.proxy.enums.TTSPlayState;
import com.draroren.connectivity.proxy.enums.VoiceRecgCtlCommand;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUnderstander;
import com.iflytek.cloud.SpeechUnderstanderListener;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.velmevex.cmfb.voice.media.MusicController;

public class VoiceManagerService extends Service
        implements IVRStateNotifyListener, DoneCallback
{
    final static String TAG = VoiceManagerService.class.getSimpleName();
    /**
     * Protocol state changes are posted here rather than handled in place; the music controller
     * and the result dispatcher are given this same handler.
     */
    final Handler handler = new ServiceHandler(this);
    /**
     * The dialog currently receiving state, or null after the dialog detaches itself in its
     * onDestroy.
     */
    VRViewListener dialogView;
    Context appContext = null;
    SpeechUnderstander understander = null;
    private SpeechSynthesizer synthesizer = null;
    SemanticParser router;
    IVRItemSelectedListener itemSelectedListener = null;
    IVRPageFlipListener pageFlipListener = null;
    IVRApplicationListener applicationListener = null;
    MusicController musicController;
    /**
     * True only between launching the start activity in ensureTrustedThenStart and the next
     * onDone.
     */
    private boolean needsTrustActivity;
    private BroadcastReceiver connectivityReceiver;
    private BroadcastReceiver openAppReceiver = new AppLaunchReceiver(this);
    // Set when media was playing at the time a voice action was requested
    public static boolean waitingForSession;
    /**
     * Set when startRecognition shows the dialog and cleared when the dialog is destroyed.
     */
    public static boolean isForeground;

    private ResultDispatcher dispatcher;

    /**
     * Binder returned to outside clients; localBinder below is returned instead when the bind
     * intent carries the local-binder extra.
     */
    private final IVoiceManager.Stub binder = new VoiceManagerStub(this);

    private InitListener understanderInitListener = new InitCallback(this);
    private InitListener synthesizerInitListener = new TtsInitListener(this);
    private SpeechUnderstanderListener understanderListener = new UnderstanderListener(this);
    private SynthesizerListener synthesizerListener = new TtsListener(this);
    private ServiceCallback eventListener = new CallbackBridge(this);

    private VoiceBinder localBinder = new VoiceBinder(this);

    /**
     * Holds the text between beginSpeech and startSynthesis, so speech can start later, after
     * media has been dealt with.
     */
    private String pendingText;

    /**
     * Does nothing when no navigation control proxy is available.
     */
    void sendTtsState(TTSPlayState state) {

        INaviCtlProxy proxy = (INaviCtlProxy) ConnectivityHelper.getProxy(ProxyType.naviCtlProxy);
        if (proxy != null) {
            proxy.notifyTTSPlayState(state);
        }
    }

    /**
     * Stores the text first so that startSynthesis can read it later. If media is playing, speech
     * is deferred with callback request 2; otherwise it starts now.
     */
    final void beginSpeech(String text, int chunk){
        pendingText = text;
        boolean isActive = musicController.isPlaying();
        if(isActive) {
            waitingForSession = isActive;
            musicController.setCallbackRequest(2);
        }else{
            startSynthesis();
        }
    }

    /**
     * Runs before each understanding session in startRecognition, and does nothing if the
     * understander was not created.
     */
    private void configureRecognizer() {
        if (understander != null) {
            understander.setParameter("language", "zh_cn");
            understander.setParameter("accent", "mandarin");
            understander.setParameter("vad_bos", "8000");
            understander.setParameter("vad_eos", "2000");
            understander.setParameter("asr_ptt", "1");
            understander.setParameter("audio_format", "wav");
            understander.setParameter("asr_audio_path", Environment.getExternalStorageDirectory() + "/vr/vr.wav");
            understander.setParameter("audio_source", "6");
        }
    }

    /**
     * Runs right before every startSpeaking, so each utterance uses these settings.
     */
    private void configureSynthesizer() {
        if (synthesizer != null) {
            synthesizer.setParameter("params", null);
            synthesizer.setParameter("engine_type", "cloud");
            synthesizer.setParameter("voice_name", "vixy");
            synthesizer.setParameter("speed", "50");
            synthesizer.setParameter("pitch", "50");
            synthesizer.setParameter("volume", "100");
            synthesizer.setParameter("stream_type", "3");
        }
    }

    final void ensureTrustedThenStart(){
        // Start right away if an activity is showing or the current connection is trusted
        if(((MyApp)getApplication()).hasActiveActivities() || ConnectivityHelper.isCurrentTrust())
            toggleVoice();
            // Otherwise launch the start activity and begin once it reports back
        else {
            // Records that a toggleVoice is owed; onDone performs it once the start activity
            // reports back.
            needsTrustActivity = true;
            Intent i = new Intent(this, ConnectivityHelper.getStartActivity());
            i.setAction(Intent.ACTION_MAIN);
            i.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK is needed to start an activity from a service context.
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            startActivity(i);
        }
    }

    /**
     * Pauses media playback, shows the voice dialog and starts understanding speech.
     */
    final void startRecognition(){
        musicController.pause();
        VoiceManagerService.isForeground = true;
        launchVoiceDialog();
        configureRecognizer();
        // The recognizer is configured after the dialog is launched and before listening starts;
        // onCreate has already created the understander.
        understander.startUnderstanding(understanderListener);
    }

    final void startSynthesis(){
        configureSynthesizer();
        // Speaks whatever text beginSpeech last stored in pendingText.
        synthesizer.startSpeaking(pendingText, synthesizerListener);
    }

    private void launchVoiceDialog() {
        Intent intent = new Intent(this, VRDlgActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void VRStateChangedNotify(VoiceRecgCtlCommand command, boolean succeed) {
        // A successful Off command is ignored; every other outcome becomes a handler message.
        if (succeed) {
            if (command == VoiceRecgCtlCommand.On) {
                // Bluetooth voice switched on
                handler.obtainMessage(7).sendToTarget();
            }
            else if (command == VoiceRecgCtlCommand.Off) {

            }
        }
        else {
            // Message 5 carries an error text
            if (command == VoiceRecgCtlCommand.On) {
                handler.obtainMessage(5, "蓝牙语音开启失败").sendToTarget();
            }
            else if (command == VoiceRecgCtlCommand.Off) {
                handler.obtainMessage(5, "蓝牙语音关闭失败").sendToTarget();
            }
        }
    }

    @Override
    public void onDone() {
        // Runs the deferred toggleVoice once and clears the flag, so later onDone calls do nothing
        // until ensureTrustedThenStart sets it again.
        if(needsTrustActivity){
            needsTrustActivity = false;
            toggleVoice();
        }
    }

    public void setDialogView(VRViewListener dialogView) {
        this.dialogView = dialogView;
    }

    public void startVR() {
        // Both startVR and stopVR do nothing when the voice control proxy is missing.
        IVRCtlProxy proxy = (IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy);
        if (proxy != null) {
            proxy.StartVR();
        }
    }

    public void stopVR() {
        IVRCtlProxy proxy = (IVRCtlProxy) ConnectivityHelper.getProxy(ProxyType.vrCtlProxy);
        if (proxy != null) {
            proxy.StopVR();
        }
    }

    /**
     * Stops speech output or running understanding if either is active, then starts recognition.
     * If neither is active and media is playing, asks the music controller to report back first.
     */
    public void toggleVoice() {
        // Speaking is checked before understanding. If text is being spoken, it is stopped, a Stop
        // state is reported, and recognition starts at once. If nothing is active and media is
        // playing, the method returns after callback request 1 without starting recognition here.
        if (synthesizer.isSpeaking()) {
            synthesizer.stopSpeaking();
            sendTtsState(TTSPlayState.Stop);
        }
        else if(understander.isUnderstanding()){
            understander.stopUnderstanding();
            understander.cancel();
        }
        else{
            waitingForSession = musicController.isPlaying();
            if(waitingForSession){
                musicController.setCallbackRequest(1);
                return;
            }
        }
        
        startRecognition();
    }

    /**
     * Does nothing when understanding is not running.
     */
    public void cancelUnderstanding() {
        if (understander.isUnderstanding()) {
            understander.stopUnderstanding();
            understander.cancel();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Any non-null value for the extra selects the local binder, as VRDlgActivity sends; other
        // clients get the IVoiceManager stub.
        if (intent != null && intent.getStringExtra("flag_key_local_binder") != null)
            return localBinder;
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();

        // SpeechUtility has to be created before the understander and synthesizer below.
        SpeechUtility.createUtility(getApplicationContext(), "engine_mode=msc,appid=" + "YOUR_IFLYTEK_APP_ID");

        understander = SpeechUnderstander.createUnderstander(this, understanderInitListener);
        synthesizer = SpeechSynthesizer.createSynthesizer(this, synthesizerInitListener);
        ConnectivityHelper.ConnectivityInit(getApplication());
        ConnectivityHelper.registerProtocolListener(this);
        // The dispatcher is built before the router, because the router receives it.
        dispatcher = new ResultDispatcher(eventListener, handler);
        router = new SemanticParser(appContext, dispatcher);
        connectivityReceiver = new NetworkReceiver(this);
        registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // beginSpeech, toggleVoice and startRecognition all use musicController, so they cannot run
        // before this point.
        musicController = MusicController.getInstance(appContext);
        musicController.connect(appContext);
        musicController.setCallback(new ServiceControlCallback(this));
        musicController.setHandler(handler);
        ((MyApp)getApplication()).setVoiceService(this);

        // Broadcasts sent through LocalBroadcastManager with this action reach openAppReceiver
        // only inside this app's process.
        android.support.v4.content.LocalBroadcastManager.getInstance(this).registerReceiver(openAppReceiver, new IntentFilter("action_open_cmfb_app"));
    }

    @Override
    public void onDestroy() {
        // Stops any running session before destroying each engine.
        if (understander.isUnderstanding()) understander.cancel();
        understander.destroy();
        if (synthesizer.isSpeaking()) synthesizer.stopSpeaking();
        synthesizer.destroy();
        ((MyApp)getApplication()).setVoiceService(null);
        ConnectivityHelper.unregisterProtocolListener(this);
        super.onDestroy();
        unregisterReceiver(connectivityReceiver);
        musicController.disconnect(appContext);

        android.support.v4.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(openAppReceiver);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_REDELIVER_INTENT means that if the process is killed, the system restarts the
        // service and redelivers the last intent; the intent is not read here.
        return START_REDELIVER_INTENT;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }


}

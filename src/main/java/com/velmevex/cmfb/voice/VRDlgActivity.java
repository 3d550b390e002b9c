/*
 * Dialog-style activity that shows voice recognition state while it is bound to
 * VoiceManagerService through the service's local binder. Each VRViewListener method sets which
 * views are visible: the voice image, recognize image, prompt text, repeat button and divider.
 * Each one also places the cancel button, either centred alone or to the right of the divider.
 * Pressing back cancels understanding and stops VR through the service. Destroying the dialog
 * detaches it from the service and unbinds.
 */
package com.velmevex.cmfb.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class VRDlgActivity extends Activity implements VRViewListener {
    private ListView hintList;
    private TextView messageText;
    private Button cancelButton;
    private RotateAnimation rotateAnimation;
    private int buttonWidth;
    VoiceManagerService service;
    private View recognizeLayout;
    private ImageView recognizeImage;
    private ImageView voiceImage;
    private TextView recognizeText;
    private View divider;
    private Button repeatButton;
    /**
     * One instance is kept so that bindService in onCreate and unbindService in onDestroy receive
     * the same connection object, as the framework requires.
     */
    private ServiceConnection connection = new VRServiceConnection(this);

    /**
     * Maps a volume level to one of ten icons in bands of three. Up to 3 gives ic_voice0 and 4 to
     * 6 gives ic_voice1; 10 falls in the 10 to 12 band and gives ic_voice3. Levels of 28 and above
     * give ic_voice9, and negative levels give ic_voice0.
     */
    private int getVoiceIconRes(int level) {
        return level <= 3 ? DrawableRes.ic_voice0 :
                level <= 6 ? DrawableRes.ic_voice1 :
                        level <= 9 ? DrawableRes.ic_voice2 :
                                level <= 12 ? DrawableRes.ic_voice3 :
                                        level <= 15 ? DrawableRes.ic_voice4 :
                                                level <= 18 ? DrawableRes.ic_voice5 :
                                                        level <= 21 ? DrawableRes.ic_voice6 :
                                                                level <= 24 ? DrawableRes.ic_voice7 :
                                                                        level <= 27 ? DrawableRes.ic_voice8 :
                                                                                DrawableRes.ic_voice9;
    }

    /**
     * Must run after setContentView, because every lookup reads the inflated layout. It ends with
     * onListening, which needs buttonWidth, set a few lines above.
     */
    private void initViews() {
        hintList = (ListView) findViewById(IdRes.voice_hint_list);
        recognizeText = (TextView) findViewById(IdRes.text_recognize);
        messageText = (TextView) findViewById(IdRes.text_message);
        voiceImage = (ImageView) findViewById(IdRes.img_voice);
        recognizeImage = (ImageView) findViewById(IdRes.img_recognize);
        cancelButton = (Button) findViewById(IdRes.button_cancel);
        repeatButton = (Button) findViewById(IdRes.button_repeat);
        divider = findViewById(IdRes.button_divider);
        recognizeLayout = findViewById(IdRes.layout_recognize);

        repeatButton.setOnClickListener(new RecognizeClickListener(this));

        Button cancelButton = (Button) findViewById(IdRes.button_cancel);
        cancelButton.setOnClickListener(new CloseClickListener(this));

        hintList.setAdapter(new ArrayAdapter<String>(this, LayoutRes.vr_dlg_hint_list_item_layout, getResources().getStringArray(VoiceHintRes.voice_hint)));
        buttonWidth = getResources().getDimensionPixelSize(DimenRes.vr_dialog_button_width);
        // Spins the recognizing image around its own centre once every 600 ms, repeating until
        // clearAnimation is called.
        rotateAnimation = new RotateAnimation(0.f, 360.f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setDuration(600);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        onListening();
    }

    /**
     * Resets to the listening state: default icon, title prompt, empty message, no repeat button,
     * and the cancel button alone in the centre.
     */
    @Override
    public void onListening() {
        voiceImage.setVisibility(View.GONE);
        recognizeLayout.setVisibility(View.VISIBLE);
        recognizeImage.clearAnimation();
        recognizeImage.setBackgroundResource(DrawableRes.ic_default_voice);
        recognizeText.setVisibility(View.VISIBLE);
        recognizeText.setText(StringRes.vr_dialog_title_text);
        messageText.setText("");
        repeatButton.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);

        // Fresh layout params replace the old ones, which drops the RIGHT_OF rule that onError or
        // onHint may have set.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
        cancelButton.setLayoutParams(layoutParams);
    }

    /**
     * Finishes the dialog on any progress report; the percentage is not read.
     */
    @Override
    public void onProgress(int percent) {
        finish();
    }

    /**
     * Shows the error text with the default icon and offers the repeat button. The cancel button
     * moves to the right of the divider so the two buttons share the row.
     */
    @Override
    public void onError(String message) {
        voiceImage.setVisibility(View.GONE);
        recognizeText.setVisibility(View.GONE);
        recognizeLayout.setVisibility(View.VISIBLE);
        recognizeImage.setBackgroundResource(DrawableRes.ic_default_voice);

        messageText.setText(message);
        repeatButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, IdRes.button_divider);
        cancelButton.setLayoutParams(layoutParams);

        recognizeImage.clearAnimation();
    }

    /**
     * Switches to the recognizing state with the rotating image and recognizing text; the message
     * text and button layout are left unchanged.
     */
    @Override
    public void onStopped() {
        voiceImage.setVisibility(View.GONE);
        recognizeLayout.setVisibility(View.VISIBLE);
        recognizeImage.setBackgroundResource(DrawableRes.ic_voice_recognizing);
        recognizeText.setVisibility(View.VISIBLE);
        recognizeText.setText(StringRes.vr_dialog_recognizing);
        recognizeImage.startAnimation(rotateAnimation);
    }

    /**
     * Only volumes above 4 swap the prompt for the level image; at 4 or below the image is updated
     * but keeps its current visibility. For example, volume 10 sets ic_voice3 and hides the
     * recognize layout.
     */
    @Override
    public void onVolume(int volume) {
        if (volume > 4) {
            recognizeLayout.setVisibility(View.GONE);
            recognizeText.setVisibility(View.GONE);
            voiceImage.setVisibility(View.VISIBLE);
        }
        voiceImage.setImageResource(getVoiceIconRes(volume));
    }

    /**
     * Same layout as onError, but with the hint text in the message area.
     */
    @Override
    public void onHint(String hintText) {
        voiceImage.setVisibility(View.GONE);
        recognizeText.setVisibility(View.GONE);
        recognizeLayout.setVisibility(View.VISIBLE);
        recognizeImage.setBackgroundResource(DrawableRes.ic_default_voice);

        messageText.setText(hintText);
        repeatButton.setVisibility(View.VISIBLE);
        divider.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(buttonWidth, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, IdRes.button_divider);
        cancelButton.setLayoutParams(layoutParams);
        recognizeImage.clearAnimation();
    }

    @Override
    public void onBackPressed() {
        // While no service has been assigned, back only closes the dialog.
        if(service != null){
            service.cancelUnderstanding();
            service.stopVR();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent bindIntent = new Intent(this, VoiceManagerService.class);
        // Makes the service hand out its local binder instead of the AIDL one
        bindIntent.putExtra("flag_key_local_binder", "whatever");
        // Binding before the views exist is fine, because connection callbacks reach the main
        // thread only after onCreate returns.
        bindService(bindIntent, connection, Context.BIND_AUTO_CREATE);

        setFinishOnTouchOutside(false);
        // The no-title feature must be requested before setContentView, which is why the content
        // is set only after these window calls.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setContentView(LayoutRes.vr_dialog_layout);
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        recognizeImage.clearAnimation();

        // Clears the service's reference to this activity so that no more state calls reach a
        // destroyed dialog.
        if(service != null)
            service.setDialogView(null);

        unbindService(connection);

        // Resets the flag that startRecognition set when it launched this dialog.
        VoiceManagerService.isForeground = false;
    }
}

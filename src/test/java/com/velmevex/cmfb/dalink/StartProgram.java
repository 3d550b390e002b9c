package com.velmevex.cmfb.dalink;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * The program's start (README): launches the manifest's MAIN/LAUNCHER activity (then -Dactivity=class
 * over it) under Robolectric with the app's Application, follows the activities it starts to the screen that
 * shows (on a car-sized landscape screen), prints that screen's visible texts and writes a screenshot to target/. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartProgram {

    @Test
    public void start() throws Exception {
        // the stand-in servers: the car's head unit, the weather/AQI API, the radio API
        new headunit.HeadUnitServer(headunit.HeadUnitServer.configuredPort()).start();
        stubs.weather.WeatherServer.start();
        stubs.radio.RadioServer.start();
        // where the phone is, unless -Dlocation.* says otherwise
        if (System.getProperty("location.latitude") == null) {
            System.setProperty("location.latitude", "39.9042");
            System.setProperty("location.longitude", "116.4074");
            System.setProperty("location.province", "北京");
            System.setProperty("location.city", "北京");
            System.setProperty("location.district", "东城");
        }
        // a phone has its storage mounted: the navigation SDK keeps its data there
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER).setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) {
            System.out.println("The manifest has no MAIN/LAUNCHER activity.");
            return;
        }
        intent.setComponent(new ComponentName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name));
        Activity shown = follow(intent);
        String name = System.getProperty("activity", "");
        if (!name.isEmpty()) {
            // another screen opens over the home screen, whose set-up (car link, navigation, voice) it relies on
            shown = follow(new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(RuntimeEnvironment.getApplication(), name)));
        }
        View decor = shown.getWindow().getDecorView();
        System.out.println("Screen: " + shown.getClass().getName());
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target", "screen-" + shown.getClass().getSimpleName() + ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
    }

    /** Starts the intent's activity and the ones it starts in turn; returns the one that shows. */
    private static Activity follow(Intent intent) throws Exception {
        Activity shown = null;
        for (int hops = 0; intent != null && hops < 5; hops++) {
            System.out.println("Starting " + intent.getComponent().getClassName());
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
            idle(3000);
            shown = controller.get();
            intent = shadowOf(shown).getNextStartedActivity();
            if (intent != null && intent.getComponent() == null) {
                System.out.println("It starts an outside screen: " + intent);
                intent = null;
            }
        }
        return shown;
    }

    /** Lets posted and delayed main-looper work of the first milliseconds run. */
    private static void idle(long millis) throws InterruptedException {
        for (long t = 0; t < millis; t += 100) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    private static void printTexts(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

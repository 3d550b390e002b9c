package com.draroren.connectivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draroren.connectivity.context.ConnectivityHelper;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.concurrent.Callable;

import headunit.HeadUnitServer;

/** Starts the car link the way the home screen does, against the stand-in head unit on the configured port. */
public final class HeadUnitLink {
    private HeadUnitLink() {
    }

    /** Init and start the link; returns once the head unit has the whole connect burst (lock status is last). */
    public static HeadUnitServer connect() throws Exception {
        // a link left by an earlier test in this JVM is stopped first
        ConnectivityHelper.StopConnectivity();
        HeadUnitServer unit = new HeadUnitServer(HeadUnitServer.configuredPort());
        unit.start();
        try {
            ConnectivityHelper.ConnectivityInit(RuntimeEnvironment.getApplication());
            ConnectivityHelper.StartConnectivity();
            // the burst's retries are timed on the Android clock, moved on here with real time
            for (long end = System.currentTimeMillis() + 10000; unit.await(0x39, 0x09, 50) == null; ) {
                assertTrue("connect burst", System.currentTimeMillis() < end);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            }
            return unit;
        } catch (Throwable e) {
            disconnect(unit);
            throw e;
        }
    }

    public static void disconnect(HeadUnitServer unit) {
        ConnectivityHelper.StopConnectivity();
        unit.stop();
    }

    /** Runs main-looper work until the condition holds or the time is up. */
    public static boolean idleUntil(Callable<Boolean> condition, long timeoutMillis) throws Exception {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            Thread.sleep(20);
        }
    }
}

package com.draroren.connectivity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draroren.connectivity.context.ConnectivityContext;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.ProtocolManager;

import org.robolectric.RuntimeEnvironment;

import java.net.BindException;
import java.time.Duration;
import java.util.concurrent.Callable;

import headunit.HeadUnitServer;

/** Starts the car link the way the home screen does, against the stand-in head unit on the configured port. */
public final class HeadUnitLink {
    private HeadUnitLink() {
    }

    /** Init and start the link; returns once the head unit has the whole connect burst (lock status is last). */
    public static HeadUnitServer connect() throws Exception {
        // a link left by an earlier test in this JVM is stopped first; one made on an earlier test's
        // Application can't unregister its receivers, so it is only dropped
        try {
            ConnectivityHelper.StopConnectivity();
        } catch (IllegalArgumentException e) {
            ConnectivityContext.release();
            ProtocolManager.resetInstance();
        }
        HeadUnitServer unit = new HeadUnitServer(HeadUnitServer.configuredPort());
        // the port is one for all; another test JVM may hold it for a while
        for (long end = System.currentTimeMillis() + 30000; ; Thread.sleep(200)) {
            try {
                unit.start();
                break;
            } catch (BindException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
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
        try {
            ConnectivityHelper.StopConnectivity();
        } finally {
            unit.stop();
        }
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

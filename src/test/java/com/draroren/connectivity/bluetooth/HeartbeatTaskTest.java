package com.draroren.connectivity.bluetooth;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.draroren.connectivity.HeadUnitLink;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import headunit.HeadUnitServer;
import headunit.HeadUnitServer.Frame;

@RunWith(RobolectricTestRunner.class)
public class HeartbeatTaskTest {

    /** The connect schedules the heartbeat every 120 s; one beat is an unacked 0x2F {00}. */
    @Test
    public void heartbeatReachesHeadUnit() throws Exception {
        HeadUnitServer unit = HeadUnitLink.connect();
        try {
            new HeartbeatTask().run();
            Frame beat = unit.await(0x2F, -1, 3000);
            assertNotNull(beat);
            assertTrue(beat.valid);
            assertEquals(0, beat.flag);
            assertArrayEquals(new byte[]{0}, beat.payload);
        } finally {
            HeadUnitLink.disconnect(unit);
        }
    }
}

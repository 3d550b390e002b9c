package com.draroren.connectivity.protocol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.draroren.connectivity.HeadUnitLink;
import com.draroren.connectivity.context.ConnectivityHelper;
import com.draroren.connectivity.protocol.listener.IParkListener;
import com.draroren.connectivity.proxy.IApplicationCtlProxy;
import com.draroren.connectivity.proxy.enums.ApplicationType;
import com.draroren.connectivity.proxy.enums.ParkState;
import com.draroren.connectivity.proxy.enums.ProxyType;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import headunit.HeadUnitServer;
import headunit.HeadUnitServer.Frame;

/** Framing, ack, duplicate filter and retransmission of the car link, over the stand-in head unit. */
@RunWith(RobolectricTestRunner.class)
public class FrameDeliveryTest {
    private HeadUnitServer unit;
    private final List<ParkState> parkStates = Collections.synchronizedList(new ArrayList<ParkState>());

    @Before
    public void connect() throws Exception {
        unit = HeadUnitLink.connect();
        // the park-state answer to the connect burst's request is acked and handled first
        assertNotNull(unit.await(0x2E, 0x3A, 3000));
        Thread.sleep(200);
        assertTrue(ConnectivityHelper.registerProtocolListener(new IParkListener() {
            @Override
            public void onParkState(ParkState state) {
                parkStates.add(state);
            }
        }));
        unit.clearReceived();
    }

    @After
    public void disconnect() {
        HeadUnitLink.disconnect(unit);
    }

    @Test
    public void framesInOneReadAreSplitAndBadOnesSkipped() throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bytes.write(HeadUnitServer.frame(0x3A, 1, 500, new byte[]{1}));
        byte[] badTrailer = HeadUnitServer.frame(0x3A, 1, 501, new byte[]{0});
        badTrailer[badTrailer.length - 1] = 0x00;
        bytes.write(badTrailer);
        bytes.write(HeadUnitServer.frame(0x3A, 1, 502, new byte[]{0}));
        byte[] overrun = HeadUnitServer.frame(0x3A, 1, 503, new byte[]{1});
        overrun[6] = 40; // length runs past the read
        bytes.write(overrun);
        unit.writeRaw(bytes.toByteArray());

        waitForParkStates(2);
        Thread.sleep(300);
        assertEquals("[Running, Park]", parkStates.toString());
        assertEquals("[500, 502]", ackedSeqs().toString());
    }

    @Test
    public void onlyReliableFramesAreAckedAndRepeatsDroppedBeforeAck() throws Exception {
        unit.sendFrame(0x3A, 0, 600, new byte[]{1});
        unit.sendFrame(0x3A, 1, 601, new byte[]{0});
        waitForParkStates(2);
        unit.sendFrame(0x3A, 1, 601, new byte[]{1});
        Thread.sleep(300);

        assertEquals("[Running, Park]", parkStates.toString());
        assertEquals("[601]", ackedSeqs().toString());
        Frame ack = unit.await(0x2E, -1, 0);
        assertEquals(0, ack.flag);
        assertEquals(0x3A, ack.sub());
    }

    @Test
    public void unackedFrameIsSentThreeTimesThenDropped() throws Exception {
        IApplicationCtlProxy app = (IApplicationCtlProxy) ConnectivityHelper.getProxy(ProxyType.applicationProxy);
        unit.setAckEnabled(false);
        app.notifyApplicationStarted(ApplicationType.Radio);
        // retries are timed on the Android clock, which the test moves on
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
        List<Frame> sent = framesOf(0x41);
        assertEquals(3, sent.size());
        assertEquals(sent.get(0).seq, sent.get(2).seq);

        // after the drop the next reliable frame goes out; acked, it is sent once
        unit.setAckEnabled(true);
        unit.clearReceived();
        app.notifyApplicationStarted(ApplicationType.News);
        assertNotNull(unit.await(0x41, 0x50, 2000));
        Thread.sleep(500);
        assertEquals(1, framesOf(0x41).size());
    }

    private List<Integer> ackedSeqs() {
        List<Integer> seqs = new ArrayList<Integer>();
        for (Frame f : framesOf(0x2E)) {
            seqs.add(f.seq);
        }
        return seqs;
    }

    private List<Frame> framesOf(int cmd) {
        List<Frame> frames = new ArrayList<Frame>();
        for (Frame f : unit.received()) {
            if (f.cmd == cmd) {
                frames.add(f);
            }
        }
        return frames;
    }

    private void waitForParkStates(int count) throws InterruptedException {
        long end = System.currentTimeMillis() + 3000;
        while (parkStates.size() < count && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        assertEquals(count, parkStates.size());
    }
}

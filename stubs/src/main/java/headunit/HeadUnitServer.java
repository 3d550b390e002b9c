// Stand-in for the car's head unit on the TCP car link: a local server that speaks the framed protocol
// (44 4C CMD FLAG SEQ_hi SEQ_lo LEN payload XOR 0D 0A), acks the phone's reliable frames, answers its
// park-state request from stubs/data/headunit.properties, records what it receives and sends head-unit commands.
package headunit;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

public class HeadUnitServer {

    /** One frame as it arrived from the phone. */
    public static class Frame {
        public final int cmd;
        public final int flag;
        public final int seq;
        public final byte[] payload;
        /** The XOR byte matched header and payload, and 0D 0A followed. */
        public final boolean valid;

        Frame(int cmd, int flag, int seq, byte[] payload, boolean valid) {
            this.cmd = cmd;
            this.flag = flag;
            this.seq = seq;
            this.payload = payload;
            this.valid = valid;
        }

        /** First payload byte (the sub-id of most commands), or -1. */
        public int sub() {
            return payload.length > 0 ? payload[0] & 0xff : -1;
        }

        @Override
        public String toString() {
            StringBuilder b = new StringBuilder(String.format("cmd=%02X flag=%d seq=%d payload=", cmd, flag, seq));
            for (byte p : payload) {
                b.append(String.format("%02X", p & 0xff));
            }
            return b.append(valid ? "" : " INVALID").toString();
        }
    }

    private final int port;
    private final Properties data = new Properties();
    private ServerSocket server;
    private volatile Socket client;
    private volatile boolean running;
    private volatile boolean ackEnabled = true;
    private int nextSeq = 0;
    /** Every frame received, repeats included, in order. */
    private final List<Frame> received = new ArrayList<Frame>();
    /** SEQs of the phone's last 100 frames, to act on a retransmitted frame only once. */
    private final List<Integer> recentSeqs = new ArrayList<Integer>();

    public HeadUnitServer(int port) {
        this.port = port;
        File file = new File(System.getProperty("stubs.data", "stubs/data"), "headunit.properties");
        try (InputStream in = new FileInputStream(file)) {
            data.load(in);
        } catch (IOException e) {
            System.err.println("HeadUnitServer: no " + file + ", parked by default");
        }
    }

    /** The port the phone side is set to (tcp.port of the classpath connector.properties). */
    public static int configuredPort() throws IOException {
        Properties p = new Properties();
        try (InputStream in = HeadUnitServer.class.getClassLoader()
                .getResourceAsStream("com/draroren/connectivity/transport/connector.properties")) {
            p.load(in);
        }
        return Integer.parseInt(p.getProperty("tcp.port").trim());
    }

    public synchronized void start() throws IOException {
        server = new ServerSocket();
        server.setReuseAddress(true);
        try {
            server.bind(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port));
        } catch (IOException e) {
            server.close();
            throw e;
        }
        running = true;
        Thread acceptor = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptLoop();
            }
        }, "HeadUnitAccept");
        acceptor.setDaemon(true);
        acceptor.start();
    }

    public void stop() {
        running = false;
        closeClient();
        try {
            server.close();
        } catch (IOException e) {
        }
    }

    /** Drops the link as a head unit that is switched off would. */
    public void closeClient() {
        Socket s = client;
        client = null;
        if (s != null) {
            try {
                s.close();
            } catch (IOException e) {
            }
        }
    }

    /** With false the head unit stops acking, so the phone's reliable frames go unanswered. */
    public void setAckEnabled(boolean enabled) {
        ackEnabled = enabled;
    }

    public void setParkState(int state) {
        data.setProperty("park.state", String.valueOf(state));
    }

    public boolean isConnected() {
        return client != null;
    }

    public boolean awaitConnection(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (client == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
        return client != null;
    }

    private void acceptLoop() {
        while (running) {
            try {
                final Socket s = server.accept();
                // Linked to one phone at a time: another phone is refused while one is linked.
                if (client != null) {
                    s.close();
                    continue;
                }
                client = s;
                Thread reader = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        readLoop(s);
                    }
                }, "HeadUnitRead");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                // server closed
            }
        }
    }

    /** Keeps the bytes of a frame split over reads until the rest arrives. */
    private void readLoop(Socket s) {
        ByteArrayOutputStream pending = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        try {
            InputStream in = s.getInputStream();
            int n;
            while ((n = in.read(buffer)) != -1) {
                pending.write(buffer, 0, n);
                byte[] bytes = pending.toByteArray();
                int used = parse(bytes);
                pending.reset();
                pending.write(bytes, used, bytes.length - used);
            }
        } catch (IOException e) {
            // link closed
        }
        if (client == s) {
            client = null;
        }
    }

    /** Handles each whole frame in bytes and returns how many bytes were used. */
    private int parse(byte[] bytes) {
        int i = 0;
        while (i + 1 < bytes.length) {
            if (bytes[i] != 0x44 || bytes[i + 1] != 0x4C) {
                i++;
                continue;
            }
            if (i + 7 > bytes.length) {
                break;
            }
            int len = bytes[i + 6] & 0xff;
            int end = i + 7 + len + 3;
            if (end > bytes.length) {
                break;
            }
            byte xor = 0;
            for (int k = i; k < i + 7 + len; k++) {
                xor ^= bytes[k];
            }
            boolean valid = xor == bytes[i + 7 + len] && bytes[end - 2] == 0x0D && bytes[end - 1] == 0x0A;
            Frame frame = new Frame(bytes[i + 2] & 0xff, bytes[i + 3], ((bytes[i + 4] & 0xff) << 8) | (bytes[i + 5] & 0xff),
                    Arrays.copyOfRange(bytes, i + 7, i + 7 + len), valid);
            onFrame(frame);
            i = end;
        }
        return i;
    }

    private void onFrame(Frame frame) {
        boolean repeat;
        synchronized (received) {
            received.add(frame);
            received.notifyAll();
            repeat = frame.cmd != 0x2E && frame.cmd != 0x2F && recentSeqs.contains(frame.seq);
            if (!repeat && frame.cmd != 0x2E && frame.cmd != 0x2F) {
                recentSeqs.add(frame.seq);
                if (recentSeqs.size() > 100) {
                    recentSeqs.remove(0);
                }
            }
        }
        if (!frame.valid) {
            System.err.println("HeadUnitServer: bad frame " + frame);
            return;
        }
        if (frame.flag == 1 && ackEnabled) {
            sendFrame(0x2E, 0, frame.seq, new byte[]{(byte) frame.cmd});
        }
        // A park-state request gets the car's park state.
        if (!repeat && frame.cmd == 0x3B) {
            send(0x3A, Integer.parseInt(data.getProperty("park.state", "0").trim()));
        }
    }

    /** Sends a reliable frame with the next SEQ; returns that SEQ. */
    public int send(int cmd, int... payload) {
        int seq;
        synchronized (this) {
            nextSeq = nextSeq % 65535 + 1;
            seq = nextSeq;
        }
        byte[] bytes = new byte[payload.length];
        for (int k = 0; k < payload.length; k++) {
            bytes[k] = (byte) payload[k];
        }
        sendFrame(cmd, 1, seq, bytes);
        return seq;
    }

    /** Writes one frame in one write. */
    public void sendFrame(int cmd, int flag, int seq, byte[] payload) {
        writeRaw(frame(cmd, flag, seq, payload));
    }

    /** The bytes of one frame. */
    public static byte[] frame(int cmd, int flag, int seq, byte[] payload) {
        byte[] f = new byte[payload.length + 10];
        f[0] = 0x44;
        f[1] = 0x4C;
        f[2] = (byte) cmd;
        f[3] = (byte) flag;
        f[4] = (byte) (seq >> 8);
        f[5] = (byte) seq;
        f[6] = (byte) payload.length;
        System.arraycopy(payload, 0, f, 7, payload.length);
        byte xor = 0;
        for (int k = 0; k < payload.length + 7; k++) {
            xor ^= f[k];
        }
        f[payload.length + 7] = xor;
        f[payload.length + 8] = 0x0D;
        f[payload.length + 9] = 0x0A;
        return f;
    }

    /** Writes bytes as they are (several frames, or part of one). */
    public synchronized void writeRaw(byte[] bytes) {
        Socket s = client;
        if (s == null) {
            throw new IllegalStateException("no phone connected");
        }
        try {
            OutputStream out = s.getOutputStream();
            out.write(bytes);
            out.flush();
        } catch (IOException e) {
            closeClient();
        }
    }

    /** Music control (0x3C sub 00): 0 playpause, 1 stop, 2 previous, 3 next, ... 9 play, 10 pause. */
    public int sendMusicCommand(int command) {
        return send(0x3C, 0x00, command);
    }

    /** Music query (0x3C sub 01): 0 play state, 1 repeat mode, 2 random, 3 item info, 4 list title. */
    public int sendMusicQuery(int query) {
        return send(0x3C, 0x01, query);
    }

    /** Park state (0x3A): 0 parked, 1 running. */
    public int sendParkState(int state) {
        return send(0x3A, state);
    }

    /** Touch (0xA0) at x, y: action 0 up, 1 down, 2 move. */
    public int sendTouch(int x, int y, int action, int pointerId) {
        return send(0xA0, x >> 8, x, y >> 8, y, action, pointerId);
    }

    /** Key (0xA2): 3 HOME, 4 BACK, 5 CALL, 6 ENDCALL, 8..13 digits 1..6; 0 short, 1 long press. */
    public int sendKey(int code, int action) {
        return send(0xA2, code, action);
    }

    /** Phone-parameter request (0x36): 0 resolution, 1 phone type, 2 model. */
    public int requestParameter(int type) {
        return send(0x36, type);
    }

    /** Phone-status request (0x38): 0 orientation, 2 window, 6 application, 7 screen, 9 lock. */
    public int requestStatus(int type) {
        return send(0x38, type);
    }

    public List<Frame> received() {
        synchronized (received) {
            return new ArrayList<Frame>(received);
        }
    }

    public void clearReceived() {
        synchronized (received) {
            received.clear();
        }
    }

    /** Waits for a frame with cmd (and first payload byte sub, or any with -1); null on timeout. */
    public Frame await(int cmd, int sub, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        synchronized (received) {
            while (true) {
                for (Frame f : received) {
                    if (f.cmd == cmd && (sub < 0 || f.sub() == sub)) {
                        return f;
                    }
                }
                long left = end - System.currentTimeMillis();
                if (left <= 0) {
                    return null;
                }
                received.wait(left);
            }
        }
    }

    /** Runs the head unit on the configured port and prints each frame the phone sends. */
    public static void main(String[] args) throws Exception {
        final HeadUnitServer unit = new HeadUnitServer(args.length > 0 ? Integer.parseInt(args[0]) : configuredPort());
        unit.start();
        System.out.println("Head unit listening on 127.0.0.1:" + unit.port);
        int shown = 0;
        while (true) {
            Thread.sleep(200);
            List<Frame> frames = unit.received();
            for (; shown < frames.size(); shown++) {
                System.out.println("from phone: " + frames.get(shown));
            }
        }
    }
}

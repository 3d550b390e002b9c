package app.socket;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import cn.bmob.v3.datatype.BmobFile;

import com.bmob.btp.callback.CommonListener;
import com.bmob.btp.callback.DeleteFileListener;
import com.bmob.btp.callback.DownloadListener;
import com.bmob.btp.callback.GetAccessUrlListener;
import com.bmob.btp.callback.UploadListener;
import com.bmob.btp.server.FileServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;

import app.bmob.BmobUserApiTest;
import app.config.RequestManager;
import storage.PrefStore;

@RunWith(RobolectricTestRunner.class)
public class FileClientTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private FileServer server;

    @Before
    public void startService() throws Exception {
        server = new FileServer(Files.createTempDirectory("files").toFile());
        new PrefStore(context).put("extra_ip", "127.0.0.1");
        new PrefStore(context).put("extra_port", String.valueOf(server.getPort()));
    }

    @After
    public void stopService() throws Exception {
        if (SocketClient.mSocket != null) {
            SocketClient.mSocket.close();
            SocketClient.mSocket = null;
        }
        server.close();
    }

    /** Collects the listener calls: [0] the result, [1] an error. */
    static class Calls implements CommonListener, UploadListener, DownloadListener, GetAccessUrlListener {
        final Object[] box = new Object[1];
        public void onSuccess() { box[0] = "ok"; }
        public void onError(int code, String msg) { box[0] = code; }
        public void onProgress(int percent) { }
        public void onSuccess(String url, String name, BmobFile file) { box[0] = file; }
        public void onSuccess(String value) { box[0] = value; }
        public void onProgress(String path, int percent) { }
    }

    private Object call(Calls calls) throws InterruptedException {
        Object result = BmobUserApiTest.await(calls.box);
        calls.box[0] = null;
        return result;
    }

    @Test
    public void connectsUploadsDownloadsTheSameAndDeletes() throws Exception {
        Calls calls = new Calls();
        new SocketClient() { }.checkConnection(context, true, calls);
        assertEquals("ok", call(calls));
        assertTrue(SocketClient.mSocket.isConnected());

        File local = new File(context.getFilesDir(), "note.txt");
        Files.write(local.toPath(), "hello car".getBytes("UTF-8"));
        RequestManager manager = RequestManager.getInstance(context);
        SocketClient.mSocket.send(manager.newUploadRequest(local.getPath(), calls).toBuffer());
        BmobFile stored = (BmobFile) call(calls);
        assertTrue(stored.getUrl().endsWith(stored.getFilename()));

        SocketClient.mSocket.send(manager.newDownloadRequest(stored.getFilename(), calls).toBuffer());
        assertArrayEquals(Files.readAllBytes(local.toPath()), Files.readAllBytes(new File((String) call(calls)).toPath()));

        SocketClient.mSocket.send(manager.newAccessUrlRequest(stored.getFilename(), calls).toBuffer());
        assertEquals(stored.getUrl(), call(calls));
        final Calls deleted = new Calls();
        DeleteFileListener delete = new DeleteFileListener() {
            public void onSuccess() { deleted.onSuccess(); }
            public void onError(int code, String msg) { deleted.onError(code, msg); }
        };
        SocketClient.mSocket.send(manager.newDeleteFileRequest(stored.getFilename(), delete).toBuffer());
        assertEquals("ok", call(deleted));
        SocketClient.mSocket.send(manager.newDeleteFileRequest(stored.getFilename(), delete).toBuffer());
        assertEquals(4, call(deleted));
    }

    @Test
    public void aServerThatIsNotListeningIsReportedAsAnError() throws Exception {
        server.close();
        Calls calls = new Calls();
        new SocketClient() { }.checkConnection(context, false, calls);
        assertEquals(9015, call(calls));
    }
}

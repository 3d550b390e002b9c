package com.velmevex.cmfb.kaola;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.draroren.kaola.SessionManager;
import com.draroren.kaola.play.PlayManager;
import com.draroren.kaola.util.DialogUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.concurrent.Callable;

import stubs.radio.RadioServer;

/** Shared set-up of the radio tests: the local radio server, players that know every source, the singletons reset. */
final class KaolaTestSupport {

    private KaolaTestSupport() {
    }

    static RadioServer setUp() throws Exception {
        RadioServer server = RadioServer.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(30000, 100));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        return server;
    }

    /** The state after the radio home's first start: the device is activated (HomeActivityTest runs that step). */
    static SessionManager activated() {
        SessionManager session = SessionManager.getInstance(RuntimeEnvironment.getApplication());
        session.setOpenId("o-test-device");
        return session;
    }

    static void tearDown() {
        ReflectionHelpers.setStaticField(SessionManager.class, "instance", null);
        PlayManager.getInstance().clearAll();
        PlayManager.getInstance().setPlayService(null);
        PlayManager.playingCid = null;
        PlayManager.playingIndex = 0;
        ReflectionHelpers.setStaticField(DialogUtils.class, "progressDialog", null);
        ReflectionHelpers.setStaticField(DialogUtils.class, "toast", null);
        HomeActivity.isActive = false;
    }

    /** Runs the main looper until the condition holds (network replies, downloads), at most 10 s. */
    static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.call()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out");
    }

    /** The rows of a list, without the header and footer views a pull-to-refresh list adds. */
    static int rows(ListView list) {
        ListAdapter adapter = list.getAdapter();
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        return adapter == null ? 0 : adapter.getCount();
    }

    /** A pull at the list's end, released: the list refreshes and hands itself to its refresh listener. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static void pull(PullToRefreshListView list) {
        list.setRefreshing(false);
        ((PullToRefreshBase.OnRefreshListener) ReflectionHelpers.getField(list, "mOnRefreshListener")).onRefresh(list);
    }

    /** Creates the screen that the activity started last, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", started " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}

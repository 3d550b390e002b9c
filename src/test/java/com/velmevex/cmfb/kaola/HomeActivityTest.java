package com.velmevex.cmfb.kaola;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.GridView;

import com.draroren.kaola.SessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Before
    public void setUp() throws Exception {
        KaolaTestSupport.setUp();
    }

    @After
    public void tearDown() {
        KaolaTestSupport.tearDown();
    }

    /** First start: activation (no device id here, so the init fallback) stores the openid, then the category grid loads. */
    @Test
    public void firstStartActivatesAndShowsCategories() throws Exception {
        HomeActivity activity = Robolectric.buildActivity(HomeActivity.class).setup().get();
        KaolaTestSupport.waitFor(() -> {
            GridView grid = activity.findViewById(ViewIds.list_category);
            return grid != null && grid.getAdapter() != null;
        });
        GridView grid = activity.findViewById(ViewIds.list_category);
        assertEquals(4, grid.getAdapter().getCount());
        assertFalse(SessionManager.getInstance(RuntimeEnvironment.getApplication()).getOpenId().isEmpty());
    }
}

package com.velmevex.cmfb.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ListView;

import com.baidu.mapapi.map.offline.MKOfflineMap;
import com.draroren.navigation.NavigationManager;
import com.draroren.navigation.model.DownloadItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.Callable;

/** Jobs 19-21: navigation settings, the city picker and offline-map downloads. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndOfflineMapTest extends NaviTestBase {

    @Test
    public void settingsRowsOpenTheirScreensAndTheNavigatorChoiceIsSaved() {
        PackageInfo amap = new PackageInfo();
        amap.packageName = "com.autonavi.minimap";
        amap.versionName = "8.0.0";
        shadowOf(app.getPackageManager()).installPackage(amap);
        ComponentName launcher = new ComponentName("com.autonavi.minimap", "com.autonavi.map.activity.SplashActivity");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        try {
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        } catch (Exception e) {
            throw new AssertionError(e);
        }

        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        ListView rows = (ListView) settings.findViewById(R.id.place_list);
        assertEquals(4, rows.getAdapter().getCount());
        settings.onItemClick(rows, null, 0, 0);
        assertEquals(DownloadActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onItemClick(rows, null, 1, 1);
        assertEquals(FavoriteManagerActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        settings.onItemClick(rows, null, 2, 2);
        assertEquals(PreferActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        settings.onItemClick(rows, null, 3, 3);
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        ListView choices = chooser.getListView();
        assertEquals(2, choices.getAdapter().getCount());
        assertEquals("高德地图", choices.getAdapter().getItem(1).toString());
        choices.performItemClick(null, 1, 1);
        assertEquals("com.autonavi.minimap", PreferenceManager.getDefaultSharedPreferences(app).getString("navi_key", null));
    }

    @Test
    public void cityPickerFiltersByTypedNameAndReturnsTheCity() {
        SelCityActivity picker = Robolectric.buildActivity(SelCityActivity.class).setup().get();
        ExpandableListView provinces = (ExpandableListView) picker.findViewById(R.id.expandable_city_list);
        assertTrue(provinces.getExpandableListAdapter().getGroupCount() > 10);
        ((EditText) picker.findViewById(R.id.search_edit)).setText("深");
        picker.onSearch(null);
        ListView filter = (ListView) picker.findViewById(R.id.filter_list);
        assertEquals(View.VISIBLE, filter.getVisibility());
        assertEquals(1, filter.getAdapter().getCount());
        filter.performItemClick(null, 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals("深圳", shadowOf(picker).getResultIntent().getStringExtra("curr_city_name"));
    }

    @Test
    public void offlineCityDownloadsPausesFinishesAndIsDeleted() throws Exception {
        final DownloadActivity download = Robolectric.buildActivity(DownloadActivity.class).setup().get();
        idle();
        assertTrue(download.downloadService != null);
        // groups: 全国概略图, 北京市, 上海市, 广东省 (广州市, 深圳市), 江苏省 (南京市, 苏州市)
        assertEquals("广东省", download.cityAdapter.getGroups().get(3).getName());
        final DownloadItem shenzhen = download.cityAdapter.getChildren().get(3).get(1);
        DownloadItem beijing = download.cityAdapter.getGroups().get(1);

        new DownloadGroupClickListener(download).onGroupClick(null, null, 1, 1);
        assertEquals(1, beijing.getStatus());
        new DownloadGroupClickListener(download).onGroupClick(null, null, 1, 1);
        assertEquals(3, beijing.getStatus());

        new DownloadChildClickListener(download).onChildClick(null, null, 3, 1, 0);
        assertEquals(1, shenzhen.getStatus());
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return shenzhen.getStatus() == 4;
            }
        });
        assertEquals(100, shenzhen.getProgress());
        assertEquals(3, beijing.getStatus());

        download.onDone(null);
        assertEquals(1, download.doneAdapter.getItemCount());
        assertEquals(View.VISIBLE, download.doneList.getVisibility());
        new DownloadDeleteHandler(download).onDelete(0);
        assertEquals(0, download.doneAdapter.getItemCount());
        assertEquals(View.VISIBLE, download.emptyView.getVisibility());
        assertNull(new MKOfflineMap().getUpdateInfo(340));
        assertEquals(0, shenzhen.getStatus());
        assertTrue(NavigationManager.getInstance().getUpdatingCities().isEmpty());
    }
}

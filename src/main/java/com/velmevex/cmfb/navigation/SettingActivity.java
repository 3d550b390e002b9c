/*
 * Shows the settings list. Positions 0 to 2 open other activities, and position 3 opens a chooser
 * of navigation apps. At creation it builds launcher intents for three map packages, keeps those
 * installed and recent enough, and lists them after a default entry. The chooser preselects the
 * package stored under navi_key.
 */
package com.velmevex.cmfb.navigation;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.draroren.activity.AnalyticsActivity;

import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends AnalyticsActivity implements AdapterView.OnItemClickListener {

    /**
     * Indexed by list position, so entries 0 to 2 must stay in the same order as the first rows of
     * setting_list.
     */
    private final Class<?>[] targetActivities = {DownloadActivity.class, FavoriteManagerActivity.class, PreferActivity.class};

    private List<Intent> mapIntents = new ArrayList<>();
    /**
     * mapLabels and mapPackages are filled in the same steps, so the same index gives a label and
     * its package.
     */
    private List<CharSequence> mapLabels = new ArrayList<>();
    List<String> mapPackages = new ArrayList<>();
    
    /**
     * Adds launcher intents in a fixed order, which sets the chooser order after the default
     * entry. It must run before loadAvailableMaps, which reads mapIntents.
     */
    private void buildMapIntents() {
        Intent baiduLBS = new Intent();
        baiduLBS.setPackage("com.baidu.navi");
        baiduLBS.setAction(Intent.ACTION_MAIN);
        baiduLBS.addCategory(Intent.CATEGORY_LAUNCHER);
        mapIntents.add(baiduLBS);
        
        Intent baiduMap = new Intent();
        baiduMap.setPackage("com.baidu.BaiduMap");
        baiduMap.setAction(Intent.ACTION_MAIN);
        baiduMap.addCategory(Intent.CATEGORY_LAUNCHER);
        mapIntents.add(baiduMap);
        
        Intent amap = new Intent();
        amap.setPackage("com.autonavi.minimap");
        amap.setAction(Intent.ACTION_MAIN);
        amap.addCategory(Intent.CATEGORY_LAUNCHER);
        mapIntents.add(amap);
    }
    
    private void showMapChooser() {
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // If nothing is stored, the app's own package is used, which matches the default entry at
        // index 0.
        String currMap = sp.getString("navi_key", "com.velmevex.cmfb.navigation");
        int defaultChoice = 0;
        // If no package matches, defaultChoice stays 0, so the default entry is preselected.
        for (int i = 0, count = mapPackages.size(); i < count; ++i) {
            if (mapPackages.get(i).equals(currMap)) {
                defaultChoice = i;
                break;
            }
        }
        
        // Choices go to SettingDialogClickListener, which holds this activity.
        new AlertDialog.Builder(this).setSingleChoiceItems(mapLabels.toArray(new CharSequence[0]), defaultChoice, new SettingDialogClickListener(this)).setTitle("支持百度导航、百度地图、高德地图").show();
    }
    
    /**
     * Adds the default entry first, then each installed map app in mapIntents order. Two packages
     * are skipped when their versionName is below a minimum version, compared number by number per
     * dotted part. If the version can't be read, the app is kept.
     */
    private void loadAvailableMaps() {
        mapLabels.add("默认");
        mapPackages.add("com.velmevex.cmfb.navigation");
        for (Intent mapIntent : mapIntents) {
            // An app that is not installed gives no match and is left out.
            List<ResolveInfo> infos = getPackageManager().queryIntentActivities(mapIntent, 0);
            if (infos != null && infos.size() > 0) {
                // Only the first matching activity's package is used.
                ResolveInfo info = infos.get(0);
                String packageName = info.activityInfo.packageName;
                String version = null;
                try {
                    version = getPackageManager().getPackageInfo(packageName, 0).versionName;
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (version != null) {
                    if (packageName.equals("com.autonavi.minimap")) {
                        if (compareVersions(version, "4.2.1") < 0) {
                            continue;
                        }
                    } else if (packageName.equals("com.baidu.navi")) {
                        if (compareVersions(version, "3.1.0") < 0) {
                            continue;
                        }
                    }
                }
                
                // The label for com.autonavi.minimap is set by the code, and every other app uses
                // its own label.
                if (packageName.equals("com.autonavi.minimap")) {
                    mapLabels.add("高德地图");
                } else {
                    mapLabels.add(info.loadLabel(getPackageManager()));
                }
                mapPackages.add(info.activityInfo.packageName);
            }
        }
    }

    /**
     * Returns -1, 0 or 1 by comparing dotted parts as numbers. Missing parts count as 0, so "3.1"
     * equals "3.1.0", and "4.1.9" against "4.2.1" stops at 1 < 2 and returns -1. Because the parts
     * are numbers, "10.0" ranks above "9.9".
     */
    private static int compareVersions(String a, String b) {
        String[] pa = a.split("\\.");
        String[] pb = b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); ++i) {
            long na = i < pa.length ? leadingNumber(pa[i]) : 0;
            long nb = i < pb.length ? leadingNumber(pb[i]) : 0;
            if (na != nb) {
                return na < nb ? -1 : 1;
            }
        }
        return 0;
    }

    /**
     * Reads only the leading digits: "2beta" gives 2, and "" or "beta" gives 0.
     */
    private static long leadingNumber(String s) {
        long n = 0;
        // The loop stops once n reaches Integer.MAX_VALUE, so n*10+9 always fits in a long.
        for (int i = 0; i < s.length() && s.charAt(i) >= '0' && s.charAt(i) <= '9' && n < Integer.MAX_VALUE; ++i) {
            n = n * 10 + (s.charAt(i) - '0');
        }
        return n;
    }

    public void onBack(View v) {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the history place layout, then sets its title to the settings text.
        setContentView(R.layout.history_place_layout);
        ((TextView) findViewById(R.id.title_text)).setText(R.string.main_text_setting);
        ListView listView = (ListView) findViewById(R.id.place_list);
        listView.setOnItemClickListener(this);
        // The rows come from the setting_list string array.
        listView.setAdapter(new ArrayAdapter<String>(this, R.layout.setting_item_layout, getResources().getStringArray(StringResourceIds.setting_list)));
        
        // These run in this order on each creation, so the chooser lists the apps installed at
        // that time.
        buildMapIntents();
        loadAvailableMaps();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.AdapterView$OnItemClickListener#onItemClick(android.widget
     * .AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // Position 3 opens the chooser, and any other position indexes targetActivities, which
        // covers 0 to 2.
        if (position == 3) {
            {
                showMapChooser();
            }
        } else {
            startActivity(new Intent(this, targetActivities[position]));
        }
    }
}

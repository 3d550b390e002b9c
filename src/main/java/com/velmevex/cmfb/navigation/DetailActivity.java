/*
 * Shows place details as ViewPager pages with a page indicator and a rotating page transformer,
 * filling them through DetailLoadTask after reading all saved favorites. FavoriteManager is
 * initialised in onCreate and destroyed in onDestroy, along with shareSearch when it was set.
 */
package com.velmevex.cmfb.navigation;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.baidu.mapapi.favorite.FavoriteManager;
import com.baidu.mapapi.favorite.FavoritePoiInfo;
import com.baidu.mapapi.search.share.ShareUrlSearch;
import com.draroren.activity.NetBaseActivity;
import com.draroren.view.PagerIndicator;
import com.velmevex.cmfb.navigation.model.PlaceItem;
import com.velmevex.cmfb.navigation.view.DetailItemListener;

import java.util.ArrayList;
import java.util.List;

public class DetailActivity extends NetBaseActivity {

    ViewPager pager;
    PagerIndicator indicator;

    List<FavoritePoiInfo> favorites;
    ShareUrlSearch shareSearch;

    List<View> pageViews = new ArrayList<View>();
    List<PlaceItem> pageItems = new ArrayList<PlaceItem>();

    DetailItemListener pageListener = new DetailItemActionListener(this);

    private void loadDetails() {
        new DetailLoadTask(this).execute(new Void[0]);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.detail_layout);

        // 初始化FavoriteManager
        FavoriteManager.getInstance().init();

        // 获取收藏点列表
        favorites = FavoriteManager.getInstance().getAllFavPois();

        pager = (ViewPager) findViewById(ViewId.detail_pager);
        // The true argument makes ViewPager draw pages in reverse order while the transformer
        // runs.
        pager.setPageTransformer(true, new RotatePageTransformer(this));
        indicator = (PagerIndicator) findViewById(ViewId.detail_indicator);
        indicator.setPagerListener(pager);

        // Loading starts last, once the favorites list and pager exist.
        loadDetails();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        FavoriteManager.getInstance().destroy();
        // shareSearch stays null until something assigns it, hence the check.
        if (shareSearch != null) {
            shareSearch.destroy();
        }
    }

}

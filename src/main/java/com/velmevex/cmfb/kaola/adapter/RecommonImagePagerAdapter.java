/*
 * Pages through a list of ImageViews, adding the view for a position to the pager container when
 * the page is created and removing that same view when it is destroyed. The key returned for each
 * page is the view itself, which is why isViewFromObject compares by identity.
 */
package com.velmevex.cmfb.kaola.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class RecommonImagePagerAdapter extends PagerAdapter {
    private List<ImageView> imageViews;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        System.out.println("instantiateItem  ::"+position);
        // With getCount equal to the list size, positions run from 0 to size-1, so the modulo
        // leaves them unchanged; with 3 views, position 2 maps to view 2.
        container.addView(imageViews.get(position % imageViews.size()));
        return imageViews.get(position % imageViews.size());
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        System.out.println("destroyItem  ::"+position);
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return imageViews.size();
    }
}

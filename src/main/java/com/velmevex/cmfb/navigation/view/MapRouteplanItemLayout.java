/*
 * Bottom panel of the route-plan map screen that shows either a locating message or an address
 * title and detail, together with a destination button. onFinishInflate binds the views and routes
 * button clicks through DestButtonClickListener to whatever DestClickListener is set.
 */
package com.velmevex.cmfb.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.StringIds;
import com.velmevex.cmfb.navigation.ViewId;

/**
 * 地图界面底部的自定义item，带有选择目的地按钮
 */
public class MapRouteplanItemLayout extends RelativeLayout {
    // 地址信息布局
    private LinearLayout addressLayout;
    // 定位文本
    private TextView locateText;
    // 地址标题
    private TextView titleText;
    // 地址详细信息
    private TextView infoText;
    // 选择目的地按钮
    private Button destButton;
    // 目的地的监听
    DestClickListener destListener;

    /**
     * Child views are null until onFinishInflate runs, so the other methods need inflation to have
     * finished.
     */
    public MapRouteplanItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 显示无法定位文本
     */
    public void showNoLocateText() {
        // Changes the text only, not visibility.
        locateText.setText(getResources().getString(StringIds.map_bottom_no_locate_text));
    }

    /**
     * 显示定位或者地址
     *
     * @param isLocate 是否是显示定位信息
     * @param title    地址标题
     * @param info     地址详细信息
     */
    public void showLocateOrAddress(boolean isLocate, String title, String info) {
        // 显示定位
        if (isLocate) {
            // Exactly one of the two views is left visible; title and info are ignored when
            // isLocate is true.
            addressLayout.setVisibility(View.GONE);
            locateText.setVisibility(View.VISIBLE);
            locateText.setText(getResources().getString(StringIds.map_bottom_locate_text));
        } else {
            locateText.setVisibility(View.GONE);
            addressLayout.setVisibility(View.VISIBLE);
            titleText.setText(title);
            infoText.setText(info);
        }
    }

    /**
     * 获取底部地址详细信息的值
     *
     * @return 地址详细信息
     */
    public String getInfo() {
        // Returns the text last set, which after a locate-only display is whatever an earlier
        // address left there.
        return infoText.getText().toString();
    }

    /**
     * 获取底部地址标题
     *
     * @return 地址标题
     */
    public String getTitle() {
        return titleText.getText().toString();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        addressLayout = (LinearLayout) findViewById(ViewId.address_layout);
        locateText = (TextView) findViewById(ViewId.locate_text);
        titleText = (TextView) findViewById(ViewId.address_title);
        infoText = (TextView) findViewById(ViewId.address_info);
        // The button's listener reads destListener on each click, so setOnDestClickListener can be
        // called before or after inflation.
        destButton = (Button) findViewById(ViewId.dest_btn);

        // 当用户点击选择目的地的按钮后
        destButton.setOnClickListener(new DestButtonClickListener(this));
    }

    /**
     * 设置目的地点击的监听
     *
     * @param l 监听
     */
    public void setOnDestClickListener(DestClickListener l) {
        destListener = l;
    }

}

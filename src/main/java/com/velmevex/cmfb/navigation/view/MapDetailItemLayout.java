/*
 * Bottom panel of a map screen that shows either a locating message or an address, plus an order
 * number, a distance and a go area. Display texts come from bindItem or showLocateOrAddress, while
 * coordinates, phone number and uid are stored through setters. getDetail gathers both kinds into
 * one list. Clicks on the detail area or the go area turn the order text into a 0-based position
 * for the MapItemListener.
 */
package com.velmevex.cmfb.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.mapapi.model.LatLng;
import com.velmevex.cmfb.navigation.StringIds;
import com.velmevex.cmfb.navigation.ViewId;
import com.velmevex.cmfb.navigation.model.PlaceItem;

import java.util.ArrayList;

public class MapDetailItemLayout extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout goLayout;
    //滚动文本
    private TextView rollText;
    private TextView locateText;
    private TextView orderText;
    //地址
    private LinearLayout addressLayout;
    private TextView titleText;
    private TextView infoText;
    //go图标
    private TextView goText;
    //距离
    private TextView disText;

    private MapItemListener itemClickListener;

    /**
     * Coordinates and phone number default to empty strings, but uid stays null until setUid is
     * called.
     */
    private String longitude = "";
    private String latitude = "";
    private String uid;
    private String phoneNum = "";

    public MapDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * After this call, getDis returns an empty string because the distance view is GONE.
     */
    public void hideOptionalViews() {
        rollText.setVisibility(View.GONE);
        orderText.setVisibility(View.GONE);
        disText.setVisibility(View.GONE);
    }

    /**
     * Only sets texts; views hidden by hideOptionalViews stay hidden.
     */
    public void bindItem(PlaceItem placeItem) {
        orderText.setText(placeItem.getType());
        titleText.setText(placeItem.getTitle());
        infoText.setText(placeItem.getSubtitle());
        goText.setText(placeItem.getProgress());
        disText.setText(placeItem.getKeyword());
    }

    /**
     * 显示底部定位或者地址
     *
     * @param isLocate
     * @param title
     * @param info
     */
    public void showLocateOrAddress(boolean isLocate, String title, String info) {
        // Exactly one of locateText and addressLayout is left visible. Title and info are applied
        // only in the address case.
        if (isLocate) {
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
     * 显示无法定位
     */
    public void showNoLocateText() {
        // Changes the text only, so it shows only if locateText is already visible.
        locateText.setText(getResources().getString(StringIds.map_bottom_no_locate_text));
    }

    public ArrayList<String> getDetail() {
        // The list has a fixed order: title, info, distance, phone, latitude, longitude, uid.
        // Readers must index by these positions, and the uid entry can be null.
        ArrayList<String> detailList = new ArrayList<String>();
        detailList.add(getTitle());
        detailList.add(getInfo());
        detailList.add(getDis());
        detailList.add(getPhoneNum());
        detailList.add(getLati());
        detailList.add(getLongi());
        detailList.add(getUid());
        return detailList;
    }

    public String getDis() {
        return disText.getVisibility() == View.GONE ? "" : disText.getText().toString();
    }

    public View getGoView() {
        return goLayout;
    }

    public String getInfo() {
        return infoText.getText().toString();
    }

    public String getLati() {
        return latitude;
    }

    public String getLongi() {
        return longitude;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public String getTitle() {
        return titleText.getText().toString();
    }

    public String getUid() {
        return uid;
    }

    @Override
    public void onClick(View v) {
        if (itemClickListener != null) {
            if (v.getId() == ViewId.click2viewdetail_layout) {
                // The order text is 1-based and must parse as an integer; for example, "1" gives
                // position 0.
                itemClickListener.onViewDetail(Integer.parseInt(orderText.getText().toString()) - 1);
            } else if (v.getId() == ViewId.go_layout) {
                itemClickListener.onNavigate(Integer.parseInt(orderText.getText().toString()) - 1);
            }
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        rollText = (TextView) findViewById(ViewId.roll_text);
        locateText = (TextView) findViewById(ViewId.locate_text);
        addressLayout = (LinearLayout) findViewById(ViewId.address_layout);
        orderText = (TextView) findViewById(ViewId.order_text);
        titleText = (TextView) findViewById(ViewId.address_title);
        infoText = (TextView) findViewById(ViewId.address_info);
        goLayout = (RelativeLayout) findViewById(ViewId.go_layout);
        disText = (TextView) findViewById(ViewId.dis_text);
        goText = (TextView) findViewById(ViewId.go_text);

        // The detail area is not kept in a field; it is only wired for clicks.
        findViewById(ViewId.click2viewdetail_layout).setOnClickListener(this);
        goLayout.setOnClickListener(this);
    }

    public void setLongiLati(LatLng latlng) {
        // Stored as decimal strings; for example, 116.4 becomes "116.4".
        longitude = String.valueOf(latlng.longitude);
        latitude = String.valueOf(latlng.latitude);
    }

    /**
     * Overloads View.setOnClickListener with a MapItemListener parameter, so it does not replace
     * any View click listener on this layout.
     */
    public void setOnClickListener(MapItemListener itemListener) {
        itemClickListener = itemListener;
    }

    public void setPhoneNum(String number) {
        phoneNum = number;
    }

    public void setUid(String string) {
        uid = string;
    }
}

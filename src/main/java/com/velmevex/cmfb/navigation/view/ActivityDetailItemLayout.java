/*
 * List row for the place-detail screen that shows one place and six action buttons.
 * onFinishInflate finds the child views and makes this object their click listener. bindItem fills
 * the texts and sets the call and favorite states from a PlaceItem. onClick turns the row's
 * displayed order number into a 0-based position and forwards it to the DetailItemListener method
 * matching the clicked button.
 */
package com.velmevex.cmfb.navigation.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velmevex.cmfb.navigation.Drawable2;
import com.velmevex.cmfb.navigation.StringIds;
import com.velmevex.cmfb.navigation.ViewId;
import com.velmevex.cmfb.navigation.model.PlaceItem;

/**
 * 位置详情界面的列表item layout，包含了一个位置以及各种按钮
 */
public class ActivityDetailItemLayout extends RelativeLayout implements View.OnClickListener {
    private View callButton, shareButton, searchButton, favoriteButton, goButton, backButton;
    // 距离
    private TextView distanceText;
    // 当前位置顺序
    private TextView orderText;
    // 当前位置标题
    private TextView titleText;
    // 当前位置信息
    private TextView infoText;
    // 拨打电话按钮
    private TextView callText;
    // 收藏按钮
    private TextView favoriteText;

    private DetailItemListener itemListener;

    /**
     * Inflation constructor only. Child views are null until onFinishInflate runs, so bindItem and
     * clicks depend on inflation having finished.
     */
    public ActivityDetailItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 把位置详细的信息展现到页面上并且进行简单处理
     *
     * @param placeItem
     */
    public void bindItem(PlaceItem placeItem) {
        // orderText also serves as the source of the list position read back in onClick.
        orderText.setText(placeItem.getType());
        titleText.setText(placeItem.getTitle());
        infoText.setText(placeItem.getSubtitle());

        // 处理拨打电话按钮的enable状态
        if (placeItem.getPath() == null || placeItem.getPath().equals("")) {
            // getPath() is null-checked before equals, so a missing path and an empty one both
            // disable calling. A disabled button delivers no click to onClick.
            callText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.ic_detail_call_disable, 0, 0);
            callButton.setEnabled(false);
        } else {
            callText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.ic_detail_call_enable, 0, 0);
            callButton.setEnabled(true);
        }

        // 处理距离（为空时隐藏）
        if (placeItem.getKeyword().equals("")) {
            // getKeyword() supplies the distance text and, unlike getPath(), is not null-checked,
            // so it must be non-null.
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(placeItem.getKeyword());
        }

        // isSelected() chooses between the favorited and not-favorited label and icon.
        if (placeItem.isSelected()) {
            favoriteText.setText(StringIds.detail_favorite_done);
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.ic_detail_favorite_successed, 0, 0);
        } else {
            favoriteText.setText(StringIds.detail_favorite_undone);
            favoriteText.setCompoundDrawablesWithIntrinsicBounds(0, Drawable2.ic_detail_favorite_failed, 0, 0);
        }
    }

    @Override
    public void onClick(View v) {
        // The order text is 1-based and must parse as an integer; for example, "3" gives position
        // 2.
        int i = v.getId();
        // 当前位置在列表中的下标
        int position = Integer.parseInt(orderText.getText().toString()) - 1;
        if (i == ViewId.detail_back) {
            // itemListener is not null-checked, so setOnItemClickListener must be called before
            // the row can be clicked.
            itemListener.onBack(position);
        } else if (i == ViewId.detail_go) {
            itemListener.onGo(position);
        } else if (i == ViewId.detail_search) {
            itemListener.onSearch(position);
        } else if (i == ViewId.detail_favorite) {
            itemListener.onFavorite(position);
        } else if (i == ViewId.detail_share) {
            itemListener.onShare(position);
        } else if (i == ViewId.detail_call) {
            itemListener.onCall(position);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The layout must contain every id looked up here, since each view is used without a null
        // check.
        callButton = findViewById(ViewId.detail_call);
        shareButton = findViewById(ViewId.detail_share);
        searchButton = findViewById(ViewId.detail_search);
        favoriteButton = findViewById(ViewId.detail_favorite);
        goButton = findViewById(ViewId.detail_go);
        backButton = findViewById(ViewId.detail_back);

        distanceText = (TextView) findViewById(ViewId.detail_dis);
        orderText = (TextView) findViewById(ViewId.detail_order);
        titleText = (TextView) findViewById(ViewId.detail_title);
        infoText = (TextView) findViewById(ViewId.detail_info);
        callText = (TextView) findViewById(ViewId.detail_call_text);
        favoriteText = (TextView) findViewById(ViewId.detail_favorite_text);

        // 设置item上按钮的监听
        callButton.setOnClickListener(this);
        // All six buttons share this object as their listener, and onClick tells them apart by
        // view id.
        shareButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);
        favoriteButton.setOnClickListener(this);
        goButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
    }

    public void setOnItemClickListener(
            DetailItemListener l) {
        itemListener = l;
    }
}

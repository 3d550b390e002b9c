// Stand-in for the Baidu map SDK's marker image: remembers its drawable resource.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
    private int resId;

    BitmapDescriptor(int resId) {
        this.resId = resId;
    }

    public int getResId() {
        return resId;
    }

    public void recycle() {
        resId = 0;
    }
}

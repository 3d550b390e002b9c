package com.velmevex.cmfb.contacts;

import android.graphics.Bitmap;

/**
 * One call-log entry of the call-log tab: the newest call of a number, with the number of calls.
 */
class FragmentCallRecordItem {
    final FragmentCallRecord fragment;
    private String name;
    private String number;
    private int type;
    private String date;
    private int count = 1;
    private Bitmap icon;

    FragmentCallRecordItem(FragmentCallRecord fragment) {
        this.fragment = fragment;
    }

    FragmentCallRecordItem(FragmentCallRecord fragment, FragmentCallRecordItem item) {
        this.fragment = fragment;
        name = item.name;
        number = item.number;
        type = item.type;
        date = item.date;
        count = item.count;
        icon = item.icon;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }
}

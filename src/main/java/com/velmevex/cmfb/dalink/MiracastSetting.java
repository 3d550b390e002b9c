package com.velmevex.cmfb.dalink;

import cn.bmob.v3.BmobObject;

/**
 * Backend row: one intent action that opens a phone's screen-projection settings.
 */
public class MiracastSetting extends BmobObject {
    private String miracastsetting;

    public String getMiracastsetting() {
        return miracastsetting;
    }
}

package com.velmevex.cmfb.dalink;

import cn.bmob.v3.BmobObject;

/**
 * Backend row: where an app of the grid is downloaded from. Its columns are read by nothing.
 */
public class AppToAddress extends BmobObject {
}

/*
 * Data holder for one app tile, read and updated by the adapters. In AppListAdapter, type selects
 * the launch action and status selects how the tile is drawn. className stays null until
 * bindLauncherApp finds a launchable activity.
 */
package com.velmevex.cmfb.dalink.model;

import android.graphics.Bitmap;

public class AppItem {
    private String name;
    private String packageName;
    private Bitmap icon = null;
    private int type;
    private String className = null;
    /**
     * Starts at 0, so AppListAdapter checks the item against installed packages on its first bind.
     */
    private int status = 0;

    private int flag;
    private int extra;

    public AppItem() {
    }

    /**
     * Copies every field, but icon refers to the same Bitmap object, so a change to that bitmap
     * shows in both items.
     */
    public AppItem(AppItem orig) {
        name = orig.getName();
        packageName = orig.getPackageName();
        type = orig.getType();
        icon = orig.getIcon();
        status = orig.getStatus();
        className = orig.getClassName();
        flag = orig.getFlag();
        extra = orig.getExtra();
    }

    /**
     * Leaves status at 0, className null and extra at 0.
     */
    public AppItem(String name, String packageName, int type, Bitmap icon, int flag) {
        this.name = name;
        this.packageName = packageName;
        this.type = type;
        this.icon = icon;
        this.flag = flag;
    }

    public String getName() {
        return name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getType() {
        return type;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setExtra(int extra) {
        this.extra = extra;
    }

    public int getStatus() {
        return status;
    }

    public String getClassName() {
        return className;
    }

    public int getFlag() {
        return flag;
    }

    public int getExtra() {
        return extra;
    }

    /**
     * Only the exact value 1 counts as on. AppListAdapter also requires badgeVisible before it
     * shows the badge.
     */
    public boolean isFlagOn() {
        return flag == 1;
    }
}

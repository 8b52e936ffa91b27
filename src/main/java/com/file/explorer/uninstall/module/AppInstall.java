/*
 * Holds one launcher app's details for the uninstaller list together with its UI state: whether it
 * is selected, queued for uninstall or already removed, and its index in the adapter's display
 * list. Natural ordering is by size, largest first.
 */
package com.file.explorer.uninstall.module;

import android.graphics.drawable.Drawable;

import java.io.Serializable;

public class AppInstall implements Serializable, Comparable<AppInstall> {

    private String appPkgName;
    private String appClassName;
    private Drawable appIcon;
    private String appName;
    private long appSize;
    private long installTime;
    private boolean isSelected;
    /**
     * True from the moment an uninstall run queues the app until it is removed or its uninstall is
     * cancelled.
     */
    private boolean needUninstall;
    private boolean isRemoved;
    /**
     * Index in the adapter's display list, set when the row is clicked; it is 0 until then.
     */
    private int position;

    /**
     * Compares the other size against this one, which reverses the usual order. With this at 10
     * and other at 50 the result is positive, so this app sorts after the larger one.
     */
    @Override
    public int compareTo(AppInstall other) {
        return Long.compare(other.getAppSize(), this.appSize);
    }

    public String getAppClassName() {
        return appClassName;
    }

    public Drawable getAppIcon() {
        return appIcon;
    }

    public String getAppName() {
        return appName;
    }

    public String getAppPkgName() {
        return appPkgName;
    }

    public long getAppSize() {
        return appSize;
    }

    public long getInstallTime() {
        return installTime;
    }

    public int getPosition() {
        return position;
    }

    public boolean isRemoved() {
        return isRemoved;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean needUninstall() {
        return needUninstall;
    }

    public void setAppClassName(String className) {
        this.appClassName = className;
    }

    public void setAppIcon(Drawable icon) {
        this.appIcon = icon;
    }

    public void setAppName(String name) {
        this.appName = name;
    }

    public void setAppPkgName(String pkgName) {
        this.appPkgName = pkgName;
    }

    public void setAppSize(long size) {
        this.appSize = size;
    }

    public void setInstallTime(long time) {
        this.installTime = time;
    }

    public void setNeedUninstall(boolean uninstall) {
        this.needUninstall = uninstall;
    }

    public void setPosition(int pos) {
        this.position = pos;
    }

    public void setRemoved(boolean removed) {
        this.isRemoved = removed;
    }

    public void setSelected(boolean selected) {
        this.isSelected = selected;
    }
}

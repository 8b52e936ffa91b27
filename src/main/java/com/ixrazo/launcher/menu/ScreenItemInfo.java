/*
 * Holds an item type and a class name. create takes the user handle before the class name and
 * passes them on in constructor order.
 */
package com.ixrazo.launcher.menu;

public class ScreenItemInfo {

    public final int itemType;
    private String className;

    public ScreenItemInfo(int itemType, String className, int userHandle) {
        this.itemType = itemType;
        this.className = className;
    }

    public static ScreenItemInfo create(int itemType, int userHandle, String className) {
        return new ScreenItemInfo(itemType, className, userHandle);
    }


    public String getClassName() {
        return className;
    }
}

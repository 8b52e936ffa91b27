/*
 * The kinds of launcher item, with an int lookup that follows declaration order and returns null
 * when the int is out of range.
 */
package com.calculator.velrevel.launcher.config;

public enum Definitions$ItemType {
    SHORTCUT, //快捷方式
    GROUP, //文件夹
    ACTION, //动捷操作
    WIDGET, //Widget
    APP;

    /**
     * Returns the constant at ordinal pos, so 0 is SHORTCUT and 4 is APP; anything outside 0 to 4
     * gives null.
     */
    public static Definitions$ItemType get(int pos) {
        Definitions$ItemType[] ts = values();
        if (pos < ts.length && pos >= 0) {
            return ts[pos];
        }
        return null;
    }
}

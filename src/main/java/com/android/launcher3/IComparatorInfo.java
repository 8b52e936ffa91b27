package com.android.launcher3;

/**
 * An item the app drawer sorts. Content index: 0 title, 1 tie-break key, 2 custom order key,
 * 3 install or creation time (a long), 4 click count (an int).
 */
public interface IComparatorInfo {
    String getComparatorContent(int index);
}

package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The dock at the bottom (or side) of the desktop. With dock scrolling on it holds several pages
 * of apps, paged like the workspace.
 */
public class Hotseat extends PagedView {

    public Hotseat(Context context) {
        super(context);
    }

    public Hotseat(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Hotseat(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}

package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.TextView;

import galbetor.LauncherBadgeDrawer;

/**
 * A label with an icon on top that can carry a count badge (unread notifications of its app),
 * drawn by the launcher's badge painter over the icon's corner.
 */
public class BadgeTextView extends TextView {
    private int mBadgeCount;

    public BadgeTextView(Context context) {
        this(context, null);
    }

    public BadgeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getBadgeCount() {
        return mBadgeCount;
    }

    public void setBadgeCount(int count) {
        setBadgeCount(count, false);
    }

    /**
     * Shows the count on the badge; 0 or less removes the badge. With setNull the badge is removed
     * whatever the count.
     */
    public void setBadgeCount(int count, boolean setNull) {
        int newCount = setNull ? 0 : Math.max(0, count);
        if (newCount != mBadgeCount) {
            mBadgeCount = newCount;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mBadgeCount <= 0) {
            return;
        }
        Launcher launcher = Launcher.getLauncher(getContext());
        LauncherBadgeDrawer painter = launcher == null ? null : launcher.getBadgePainter();
        if (painter != null) {
            painter.draw(this, canvas, mBadgeCount, getIconSize(), 1.0f);
        }
    }

    /** The size of the icon the badge sits on. */
    protected int getIconSize() {
        Launcher launcher = Launcher.getLauncher(getContext());
        return launcher == null ? getWidth() : launcher.getDeviceProfile().iconSizePx;
    }
}

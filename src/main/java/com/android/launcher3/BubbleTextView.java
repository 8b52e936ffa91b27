package com.android.launcher3;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;

/**
 * An app or shortcut icon with its label below, as the desktop, the dock and the drawer show it.
 * The item it shows is its tag.
 */
public class BubbleTextView extends BadgeTextView {

    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
        setSingleLine(true);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    public void applyFromApplicationInfo(AppInfo info, DeviceProfile profile, boolean showLabel) {
        applyIconAndLabel(info.iconBitmap, info.title, profile.allAppsIconSizePx,
                profile.allAppsIconDrawablePaddingPx, profile.allAppsIconTextSizePx, showLabel);
        setTag(info);
    }

    public void applyFromShortcutInfo(ShortcutInfo info, DeviceProfile profile, boolean showLabel) {
        applyIconAndLabel(info.iconBitmap, info.title, profile.iconSizePx,
                profile.iconDrawablePaddingPx, profile.iconTextSizePx, showLabel);
        setTag(info);
    }

    private void applyIconAndLabel(Bitmap icon, CharSequence title, int iconSize, int padding,
            float textSizePx, boolean showLabel) {
        if (icon != null) {
            FastBitmapDrawable drawable = new FastBitmapDrawable(icon);
            drawable.setFilterBitmap(true);
            drawable.setBounds(0, 0, iconSize, iconSize);
            setCompoundDrawables(null, drawable, null, null);
        }
        setCompoundDrawablePadding(padding);
        if (textSizePx > 0) {
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx);
        }
        setText(showLabel ? title : null);
        setContentDescription(title);
    }

    /** The icon drawn above the label. */
    public FastBitmapDrawable getIcon() {
        return (FastBitmapDrawable) getCompoundDrawables()[1];
    }

    @Override
    protected int getIconSize() {
        FastBitmapDrawable icon = getIcon();
        return icon != null ? icon.getBounds().width() : super.getIconSize();
    }
}

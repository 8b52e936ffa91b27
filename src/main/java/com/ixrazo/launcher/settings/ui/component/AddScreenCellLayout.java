/*
 * A workspace page that draws an add icon centred on itself and treats a finger lifted inside that
 * icon as a request to add a screen, which it passes to the launcher given through setLauncher.
 * The icon is loaded and placed in onDraw, so taps are tested only after at least one draw, and
 * setShowAddIcon switches both the drawing and the tap on or off.
 */
package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.ixrazo.launcher.R;
import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;

public class AddScreenCellLayout extends CellLayout {
    private Launcher launcher;
    private boolean showAddIcon = true;
    private Drawable addIcon;

    public AddScreenCellLayout(Context context) {
        this(context, null);
    }

    public AddScreenCellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AddScreenCellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);
    }

    public void setShowAddIcon(boolean showAddIcon) {
        this.showAddIcon = showAddIcon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showAddIcon) {
            int x = getWidth() / 2;
            int y = getHeight() / 2;
            // The icon is loaded again on every draw, and the bounds set below are the ones
            // onTouchEvent tests against.
            addIcon = getResources().getDrawable(R.drawable.ic_add_screen);
            int width = addIcon.getIntrinsicWidth();
            int height = addIcon.getIntrinsicHeight();
            // This centres the icon on the view. For example, a 48px icon in a 400x600 view spans
            // x 176 to 224 and y 276 to 324.
            addIcon.setBounds(x - width / 2, y - height / 2, x + width / 2, y + height / 2);
            addIcon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is matched, so down and move events still reach CellLayout. A lift inside
        // the icon is consumed even when no launcher is set.
        if (event.getAction() == MotionEvent.ACTION_UP && showAddIcon && addIcon != null
                && event.getX() >= addIcon.getBounds().left && event.getX() <= addIcon.getBounds().right
                && event.getY() >= addIcon.getBounds().top && event.getY() <= addIcon.getBounds().bottom) {
            if (launcher != null) {
                launcher.onEmptyScreenCommitToAdd();
            }
            return true;
        } else {
            return super.onTouchEvent(event);
        }
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
}

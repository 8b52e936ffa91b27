/*
 * A cell layout that draws an add icon centered on the page and, when a finger lifts inside that
 * icon, asks the attached launcher to commit adding the empty screen. onDraw sets the bounds that
 * onTouchEvent hit-tests, so taps work only after a draw.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;

public class EmptyScreenLayout extends CellLayout {
    private Drawable addIcon;
    private Launcher launcher;
    private boolean showIcon = true;

    public EmptyScreenLayout(Context context) {
        this(context, null);
    }

    public EmptyScreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmptyScreenLayout(Context context, AttributeSet attrs, int i) {
        super(context, attrs, i);
        setHapticFeedbackEnabled(false);
    }

    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.showIcon) {
            int width = getWidth() / 2;
            int height = getHeight() / 2;
            // The drawable is reloaded on every draw; the bounds set below are the area
            // onTouchEvent tests.
            this.addIcon = getResources().getDrawable(R.drawable.ic_add_screen);
            int intrinsicWidth = this.addIcon.getIntrinsicWidth();
            int intrinsicHeight = this.addIcon.getIntrinsicHeight();
            Drawable drawable = this.addIcon;
            int i = intrinsicWidth / 2;
            int i2 = intrinsicHeight / 2;
            // Centers the icon: on a 1080x1920 view with a 96x96 icon, the bounds run from 492,912
            // to 588,1008.
            drawable.setBounds(width - i, height - i2, width + i, height + i2);
            this.addIcon.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent motionEvent) {
        // Only an ACTION_UP (action 1) inside the icon's bounds, edges included, is handled here;
        // any other event, a hidden icon or an icon not yet drawn falls through to the cell
        // layout.
        if (motionEvent.getAction() != 1 || !this.showIcon || this.addIcon == null || motionEvent.getX() < this.addIcon.getBounds().left || motionEvent.getX() > this.addIcon.getBounds().right || motionEvent.getY() < this.addIcon.getBounds().top || motionEvent.getY() > this.addIcon.getBounds().bottom) {
            return super.onTouchEvent(motionEvent);
        }
        Launcher launcher = this.launcher;
        // The tap is still consumed when no launcher has been set, so it never reaches the cell
        // layout.
        if (launcher == null) {
            return true;
        }
        launcher.onEmptyScreenCommitToAdd();
        return true;
    }

    public void setLauncher(Launcher launcher) {
        this.launcher = launcher;
    }
}

/*
 * Cell-layout page that shows a switch for turning a custom screen on or off. It measures and
 * places its children the way a frame layout would, all at the top-start corner. The constructor
 * inflates the content into this view, reads the stored setting into the switch and remembers it
 * as the starting value. A toggle can come from the switch itself or from a touch that ends over
 * it; either way it goes through onSwitchChanged, which logs an event, saves the setting, and
 * marks or clears a pending restart by comparing against that starting value.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import com.android.launcher3.CellLayout;
import com.android.launcher3.LauncherApplication;

import java.util.ArrayList;
import java.util.HashMap;

public class CustomScreenLayout extends CellLayout {
    private Switch switchButton;
    private ViewGroup container;
    /**
     * Setting as read at construction; each later toggle is compared with this, not with the
     * previous toggle.
     */
    private boolean initialChecked;
    private DrawerPrefs preferences;
    /**
     * Children with MATCH_PARENT found during a measure pass that is not exact in both dimensions;
     * the list is cleared and refilled on every onMeasure.
     */
    private final ArrayList<View> matchParentChildren = new ArrayList<>(1);

    public CustomScreenLayout(Context context) {
        this(context, null);
    }

    public CustomScreenLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomScreenLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHapticFeedbackEnabled(false);
        // With attachToRoot true, inflate returns the root, so container is this view itself and
        // the lookup below searches the inflated children.
        container = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.layout_empty_custom, this, true);
        switchButton = (Switch) container.findViewById(R.id.switchBtn);
        preferences = AppSettings.getInstance(LauncherApplication.getAppContext()).getManager();
        initialChecked = preferences.isCustomScreenShown();
        switchButton.setChecked(initialChecked);
        // The listener is registered after setChecked, so setting the initial state does not fire
        // onSwitchChanged.
        switchButton.setOnCheckedChangeListener(this::onSwitchChanged);
        setBackgroundResource(R.drawable.bg_celllayout);
        setBackgroundAlpha(51.0F);
    }

    private void onSwitchChanged(CompoundButton compoundButton, boolean checked) {
        HashMap<String, String> p = new HashMap<>();
        p.put("to", checked ? "open" : "close");
        EventTracker.logEventWithValues("sl_screen_manager_news_switch_click", p);
        preferences.putBoolean(R.string.pref_show_custom_screen_key, checked);
        // Example: if the setting starts off, turning it on flags a restart; turning it off again
        // clears the restart flag and asks for a preference sync instead. The preference itself is
        // written on every change.
        if (initialChecked != checked) {
            AppRestarter.markRebootRequired(true, "custom_screen_changed");
        } else {
            LauncherApplication.setNeedReboot(false);
            LauncherApplication.sShouldSyncPreference = true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        // When either side is not exact, this view's final size is unknown until every child is
        // measured, so MATCH_PARENT children may need a second pass against it.
        boolean measureMatchParentChildren = MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY ||
                MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY;
        matchParentChildren.clear();

        int maxWidth = 0;
        int maxHeight = 0;
        int childState = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                maxWidth = Math.max(maxWidth, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
                maxHeight = Math.max(maxHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                childState = View.combineMeasuredStates(childState, child.getMeasuredState());
                if (measureMatchParentChildren && (lp.width == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.MATCH_PARENT)) {
                    matchParentChildren.add(child);
                }
            }
        }

        // Check against our minimum height and width
        maxWidth = Math.max(maxWidth, getSuggestedMinimumWidth());
        maxHeight = Math.max(maxHeight, getSuggestedMinimumHeight());

        // getMeasuredState keeps the height flags shifted down to the width position; this shift
        // moves them back to the height bits that resolveSizeAndState expects.
        setMeasuredDimension(View.resolveSizeAndState(maxWidth, widthMeasureSpec, childState),
                View.resolveSizeAndState(maxHeight, heightMeasureSpec, childState << MEASURED_HEIGHT_STATE_SHIFT));

        count = matchParentChildren.size();
        // The second pass runs only when more than one child matches the parent; a single such
        // child keeps its first measurement.
        if (count > 1) {
            for (int i = 0; i < count; i++) {
                final View child = matchParentChildren.get(i);
                final ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
                int childWidthMeasureSpec;
                int childHeightMeasureSpec;
                if (lp.width == LayoutParams.MATCH_PARENT) {
                    // Exact width is this view's measured width less the margins, floored at 0: a
                    // width of 1080 with margins of 16 and 16 gives 1048.
                    childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0, getMeasuredWidth() - lp.leftMargin - lp.rightMargin),
                            MeasureSpec.EXACTLY);
                } else {
                    childWidthMeasureSpec = getChildMeasureSpec(widthMeasureSpec,
                            lp.leftMargin + lp.rightMargin,
                            lp.width);
                }

                if (lp.height == LayoutParams.MATCH_PARENT) {
                    childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(
                            Math.max(0, getMeasuredHeight() - lp.topMargin - lp.bottomMargin),
                            MeasureSpec.EXACTLY);
                } else {
                    childHeightMeasureSpec = getChildMeasureSpec(heightMeasureSpec,
                            lp.topMargin + lp.bottomMargin,
                            lp.height);
                }

                child.measure(childWidthMeasureSpec, childHeightMeasureSpec);
            }
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        layoutChildrenGravity(left, top, right, bottom, false);
    }

    void layoutChildrenGravity(int left, int top, int right, int bottom, boolean forceLeftGravity) {
        final int count = getChildCount();

        // Positions are relative to this view, so the left and top edges are 0 and the right edge
        // is the width, right - left.
        final int parentLeft = 0;
        final int parentRight = right - left;

        final int parentTop = 0;

        for (int i = 0; i < count; i++) {
            final View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                final ViewGroup.MarginLayoutParams lp =
                        (ViewGroup.MarginLayoutParams) child.getLayoutParams();

                final int width = child.getMeasuredWidth();
                final int height = child.getMeasuredHeight();

                int childLeft;
                int childTop;
                // Children are always placed with top-start gravity
                final int gravity = Gravity.TOP | Gravity.START;

                final int layoutDirection = getLayoutDirection();
                // START resolves to LEFT in left-to-right layouts and to RIGHT in right-to-left
                // ones, so which horizontal case runs depends on layout direction.
                final int absoluteGravity = Gravity.getAbsoluteGravity(gravity, layoutDirection);

                switch (absoluteGravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
                    case Gravity.CENTER_HORIZONTAL:
                        childLeft = (parentLeft + parentRight - width) / 2 +
                                lp.leftMargin - lp.rightMargin;
                        break;
                    case Gravity.RIGHT:
                        if (!forceLeftGravity) {
                            // Right-to-left example: a parent width of 1080, a child width of 400
                            // and a right margin of 20 give childLeft 660. With forceLeftGravity,
                            // the left-edge case below runs instead.
                            childLeft = parentRight - width - lp.rightMargin;
                            break;
                        }
                        // fall-through
                    case Gravity.LEFT:
                    default:
                        childLeft = parentLeft + lp.leftMargin;
                }

                // Vertical placement is always the top edge plus the top margin; the bottom margin
                // never moves the child.
                childTop = parentTop + lp.topMargin;

                child.layout(childLeft, childTop, childLeft + width, childTop + height);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only ACTION_UP is checked here; other actions, and ups outside the switch, go to
        // CellLayout's own handling.
        if (event.getAction() == MotionEvent.ACTION_UP && switchButton != null) {
            Rect hitRect = new Rect();
            switchButton.getGlobalVisibleRect(hitRect);
            if (hitRect.contains((int) event.getRawX(), (int) event.getRawY())) {
                // setChecked fires the change listener, so this touch takes the same path as
                // touching the switch, and returning true consumes the event.
                switchButton.setChecked(!switchButton.isChecked());
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    /**
     * The empty body replaces CellLayout's drawing; View still draws the background and the
     * children around this call.
     */
    @Override
    protected void onDraw(Canvas canvas) {

    }
}

/*
 * Text view that draws a check drawable beside its text and tracks a CheckedState instead of a
 * boolean, so it can also show INDETERMINATE. onCreateDrawableState turns that state into
 * state_checked or the custom indeterminate attribute, and drawableStateChanged pushes it into the
 * stateful button drawable so the drawable shows it. The button sits on the right, or on the left
 * in right-to-left locales; the compound padding reserves its width, and onDraw places it at that
 * edge. A click toggles between checked and unchecked before listeners run, and the state survives
 * save and restore through SavedState.
 */
package com.file.explorer.clean.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SoundEffectConstants;
import android.view.View;
import android.widget.Checkable;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.text.TextUtilsCompat;
import androidx.core.view.ViewCompat;

import com.file.explorer.clean.R;
import com.file.explorer.clean.module.CheckedState;

import java.util.Locale;

public final class CheckBox extends AppCompatTextView implements Checkable {

    /**
     * One-entry state sets that onCreateDrawableState appends: the platform checked state, and the
     * app's own attribute for INDETERMINATE.
     */
    private static final int[] CHECKED_STATE_SET = {
            android.R.attr.state_checked
    };

    private static final int[] INDETERMINATE_STATE_SET = {
            R.attr.check_state_indeterminate
    };

    /**
     * The button drawable after DrawableCompat.wrap; when it is null, nothing is drawn and no
     * padding is reserved for it.
     */
    private Drawable buttonDrawable;
    private CheckedState checkedState = CheckedState.UNCHECKED;
    /**
     * True puts the button at the left edge. It is set from the locale direction in the
     * constructor or by setButtonLeft.
     */
    private boolean buttonLeft;
    /**
     * The button is tinted only when both tintList and tintMode are non-null; otherwise
     * applyButtonTint clears the tint list.
     */
    private ColorStateList tintList;
    private PorterDuff.Mode tintMode;
    /**
     * The gap between button and text, added to the compound padding on the button's side.
     */
    private float drawablePadding;

    public CheckBox(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final Locale locale = Locale.getDefault();
        int direction = TextUtilsCompat.getLayoutDirectionFromLocale(locale);
        //如果是从右往左的排版，就把按钮放在左边
        if (direction == ViewCompat.LAYOUT_DIRECTION_RTL) {
            buttonLeft = true;
        } else {
            buttonLeft = false;
        }
        // Attributes resolve from the layout, then defStyleAttr, then the FileCheckBox style; if
        // none sets a button, the resource id falls back to foundation_checkbox_anim.
        final TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.CheckBox, defStyleAttr, R.style.FileCheckBox);
        //获取自定义的button
        setButtonDrawable(ContextCompat.getDrawable(context, ta.getResourceId(R.styleable.CheckBox_android_button, R.drawable.foundation_checkbox_anim)));
        //获取自定义的着色

        ColorStateList tintList = null;
        PorterDuff.Mode tintMode = null;
        // Only attributes that are actually present are visited, so any that are unset keep their
        // field defaults.
        final int count = ta.getIndexCount();
        for (int i = 0; i < count; i++) {
            final int index = ta.getIndex(i);
            if (index == R.styleable.CheckBox_tint) {
                tintList = ta.getColorStateList(R.styleable.CheckBox_tint);
            } else if (index == R.styleable.CheckBox_tintMode) {
                final int mode = ta.getInt(R.styleable.CheckBox_tintMode, -1);
                // A mode of 0 or below leaves tintMode null. A positive code that parseTintMode
                // does not list throws out of the constructor.
                if (mode > 0) {
                    tintMode = parseTintMode(mode);
                }
            } else if (index == R.styleable.CheckBox_android_checked) {
                setChecked(ta.getBoolean(index, false));
            } else if (index == R.styleable.CheckBox_android_drawablePadding) {
                drawablePadding = ta.getDimension(index, 0);
            }

        }
        //执行染色
        ta.recycle();
        // A list without a mode is stored through setTintList, and applyButtonTint tints only once
        // a mode is also set.
        if (tintMode != null) {
            setTintWithMode(tintList, tintMode);
        } else if (tintList != null) {
            setTintList(tintList);
        }
    }

    /**
     * Removes only the tint list and leaves the drawable's tint mode as it was.
     */
    public static void clearTint(Drawable d) {
        d.setTintList(null);
    }

    /**
     * Maps the integer tintMode codes 3, 5, 9, 14, 15 and 16 to PorterDuff modes; for example, 5
     * gives SRC_IN. Any other code throws UnsupportedOperationException.
     */
    private static PorterDuff.Mode parseTintMode(int value) {
        switch (value) {
            case 3:
                return PorterDuff.Mode.SRC_OVER;
            case 5:
                return PorterDuff.Mode.SRC_IN;
            case 9:
                return PorterDuff.Mode.SRC_ATOP;
            case 14:
                return PorterDuff.Mode.MULTIPLY;
            case 15:
                return PorterDuff.Mode.SCREEN;
            case 16:
                return PorterDuff.Mode.ADD;
            default:
                throw new UnsupportedOperationException("UnSupport tintMode:" + value);
        }
    }

    private boolean isButtonLeft() {
        return buttonLeft;
    }

    public static void applyTint(Drawable d, ColorStateList l, PorterDuff.Mode m) {
        d.setTintList(l);
        d.setTintMode(m);
    }

    /**
     * Re-tints the current button from the stored fields, then copies the view's drawable state
     * into it if it is stateful, so the re-tinted drawable shows the current check state. A null
     * button makes this a no-op.
     */
    protected void applyButtonTint() {
        final Drawable d = buttonDrawable;
        if (d != null) {
            final ColorStateList l = tintList;
            final PorterDuff.Mode m = tintMode;
            if (l != null && m != null) {
                applyTint(d, l, m);
            } else {
                clearTint(d);
            }
            if (d.isStateful()) {

                d.setState(getDrawableState());
            }
        }
    }

    public boolean isIndeterminate() {
        return checkedState == CheckedState.INDETERMINATE;
    }


    /**
     * A null list returns at once: neither field changes, so an earlier tint stays, and the mode
     * passed in is dropped.
     */
    public void setTintWithMode(ColorStateList list, PorterDuff.Mode mode) {
        if (list == null) {
            return;
        }
        this.tintList = list;
        this.tintMode = mode;
        applyButtonTint();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        final Drawable d = buttonDrawable;
        if (d != null) {
            if (d.isStateful()) {
                if (d.setState(getDrawableState())) {
                    invalidateDrawable(d);
                }
            }
        }
    }

    public CheckedState getCheckedState() {
        return checkedState;
    }

    @Override
    public int getCompoundPaddingLeft() {
        int padding = super.getCompoundPaddingLeft();
        if (isButtonLeft()) {
            final Drawable buttonDrawable = this.buttonDrawable;
            if (buttonDrawable != null) {
                padding += (int) (buttonDrawable.getIntrinsicWidth() + drawablePadding);
            }
        }
        return padding;
    }

    @Override
    public int getCompoundPaddingRight() {
        int padding = super.getCompoundPaddingRight();
        final Drawable buttonDrawable;
        // Mirror of the left case: the assignment inside the condition runs only when the button
        // is not on the left.
        if (!isButtonLeft() && (buttonDrawable = this.buttonDrawable) != null) {
            padding += (int) (buttonDrawable.getIntrinsicWidth() + drawablePadding);
        }
        return padding;
    }

    /**
     * Returns the current checked state of the view.
     *
     * @return The current checked state of the view
     */
    @Override
    public boolean isChecked() {
        return checkedState == CheckedState.CHECKED;
    }

    @Override
    public void jumpDrawablesToCurrentState() {
        super.jumpDrawablesToCurrentState();
        final Drawable buttonDrawable = this.buttonDrawable;
        if (buttonDrawable != null) {
            buttonDrawable.jumpToCurrentState();
        }
    }

    @Override
    protected int[] onCreateDrawableState(int extraSpace) {
        int[] drawableState = super.onCreateDrawableState(extraSpace);
        if (isChecked()) {
            int[] newDrawableState = new int[drawableState.length + 1];
            System.arraycopy(drawableState, 0, newDrawableState, 0, drawableState.length);
            mergeDrawableStates(newDrawableState, CHECKED_STATE_SET);
            drawableState = newDrawableState;
        }
        if (isIndeterminate()) {
            int[] newDrawableState = new int[drawableState.length + 1];
            System.arraycopy(drawableState, 0, newDrawableState, 0, drawableState.length);
            mergeDrawableStates(newDrawableState, INDETERMINATE_STATE_SET);
            drawableState = newDrawableState;
        }
        return drawableState;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Drawable buttonDrawable = this.buttonDrawable;
        int top = 0;
        if (buttonDrawable != null) {
            final int verticalGravity = getGravity() & Gravity.VERTICAL_GRAVITY_MASK;
            final int drawableHeight = buttonDrawable.getIntrinsicHeight();
            final int drawableWidth = buttonDrawable.getIntrinsicWidth();

            switch (verticalGravity) {
                case Gravity.CENTER_VERTICAL:
                    top = (getHeight() - drawableHeight) / 2;
                    break;
                case Gravity.BOTTOM:
                    top = getHeight() - drawableHeight;
                    break;
            }

            int bottom = top + drawableHeight;
            final int left = isButtonLeft() ? getPaddingLeft() : getWidth() - drawableWidth - getPaddingRight();
            final int right = isButtonLeft() ? drawableWidth + getPaddingLeft() : getWidth() - getPaddingRight();
            buttonDrawable.setBounds(left, top, right, bottom);
        }
        super.onDraw(canvas);
        if (buttonDrawable != null) {
            // The canvas arrives shifted by the scroll offset, so translating by scrollX and
            // scrollY keeps the button fixed in the view while scrolled text moves; the second
            // translate undoes the first.
            final int scrollX = getScrollX();
            final int scrollY = getScrollY();
            if ((scrollX | scrollY) == 0) {
                buttonDrawable.draw(canvas);
            } else {
                canvas.translate(scrollX, scrollY);
                buttonDrawable.draw(canvas);
                canvas.translate(-scrollX, -scrollY);
            }
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the Parcelable made by onSaveInstanceState of this class; setChecked
        // then reapplies the state and refreshes the drawable.
        final CheckBox.SavedState s = (CheckBox.SavedState) state;
        super.onRestoreInstanceState(s.getSuperState());
        setChecked(s.checkedState);
        requestLayout();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        final Parcelable p = super.onSaveInstanceState();
        final CheckBox.SavedState ss = new CheckBox.SavedState(p);
        ss.checkedState = this.checkedState;
        return ss;
    }

    @Override
    public boolean performClick() {
        // toggle runs before super.performClick, so an OnClickListener that reads getCheckedState
        // sees the new value: CHECKED becomes UNCHECKED, while UNCHECKED and INDETERMINATE both
        // become CHECKED.
        toggle();
        final boolean handled = super.performClick();
        if (!handled) {
            // View only makes a sound effect if the onClickListener was
            // called, so we'll need to make one here instead.
            playSoundEffect(SoundEffectConstants.CLICK);
        }
        return handled;
    }

    /**
     * Swapping drawables detaches the old one's callback and unschedules it so it stops redrawing
     * this view. The new drawable's visibility follows the view, its intrinsic height becomes the
     * view's minimum height, and the tint is reapplied. Passing null clears the button, and
     * passing the current drawable does nothing.
     */
    public void setButtonDrawable(Drawable d) {
        if (buttonDrawable != d) {
            if (buttonDrawable != null) {
                buttonDrawable.setCallback(null);
                unscheduleDrawable(buttonDrawable);
            }
            buttonDrawable = d;
            if (d != null) {
                buttonDrawable = DrawableCompat.wrap(d);
                d.setCallback(this);
                if (d.isStateful()) {
                    d.setState(getDrawableState());
                }
                d.setVisible(getVisibility() == VISIBLE, false);
                setMinHeight(d.getIntrinsicHeight());
                applyButtonTint();
            }
        }
    }

    public void setButtonLeft(boolean left) {
        // Only the flag changes; no layout or redraw is requested here.
        buttonLeft = left;
    }

    public void setChecked(CheckedState state) {
        // An equal state is ignored and triggers no refresh. A change calls refreshDrawableState,
        // which leads to onCreateDrawableState and drawableStateChanged.
        if (checkedState != state) {
            checkedState = state;
            refreshDrawableState();
        }
    }


    /**
     * <p>Changes the checked state of this text view.</p>
     *
     * @param checked true to check the text, false to uncheck it
     */
    @Override
    public void setChecked(boolean checked) {
        setChecked(checked ? CheckedState.CHECKED : CheckedState.UNCHECKED);
    }

    /**
     * <p>Accepts a checked state listener; the listener is currently ignored.</p>
     *
     * @param onCheckedChangeListener the listener, not stored
     */
    public void setOnCheckedChangeListener(OnCheckedChangeListener onCheckedChangeListener) {
    }

    /**
     * Shorthand for a one-color list; as with setTintList, nothing is tinted until a mode is also
     * set.
     */
    public void setTint(int tintColor) {
        setTintList(ColorStateList.valueOf(tintColor));
    }

    public void setTintList(ColorStateList list) {
        this.tintList = list;
        applyButtonTint();
    }

    public void setTintMode(@NonNull PorterDuff.Mode tintMode) {
        this.tintMode = tintMode;
        applyButtonTint();
    }

    /**
     * <p>Changes the checked state of the button. If the button is
     * checked, it will become unchecked. If it is unchecked,
     * it will become checked.</p>
     */
    @Override
    public void toggle() {
        setChecked(!isChecked());
    }

    @Override
    protected boolean verifyDrawable(@NonNull Drawable who) {
        // Claiming the button drawable lets its invalidations and scheduled animation frames reach
        // this view, since setButtonDrawable registers the view as its callback.
        return super.verifyDrawable(who) || who == buttonDrawable;
    }

    /**
     * <p>Marker type for checked state change listeners.</p>
     */
    public interface OnCheckedChangeListener {
    }

    /**
     * Saves the checked state as the ordinal of the CheckedState enum, so a parcel restores
     * correctly only while the constants keep the same order.
     */
    static class SavedState extends View.BaseSavedState {
        public static final Creator<CheckBox.SavedState> CREATOR = new Creator<CheckBox.SavedState>() {
            @Override
            public CheckBox.SavedState createFromParcel(Parcel in) {
                return new CheckBox.SavedState(in);
            }

            @Override
            public CheckBox.SavedState[] newArray(int size) {
                return new CheckBox.SavedState[size];
            }
        };

        CheckedState checkedState;

        private SavedState(Parcel source) {
            super(source);
            // Reads the ordinal written by writeToParcel; an ordinal past the end of values()
            // throws ArrayIndexOutOfBoundsException.
            checkedState = CheckedState.values()[source.readInt()];
        }

        SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public String toString() {
            return "CheckBox.SavedState{" +
                    Integer.toHexString(System.identityHashCode(this)) +
                    " checked=" + checkedState + "}";
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(checkedState.ordinal());
        }
    }

}

/*
 * Abstract base holding sizing, alpha, scale and timing values for a calculator button layout,
 * plus helpers that style the ImageView and TextView buttons built for it. Subclasses supply the
 * layout resource and an AnimatorSet for a CalculatorButtonsView4, given a callback that takes an
 * Animator and a Boolean. Fields with setters start at zero, or at true for animated, until a
 * caller sets them; the final fields are fixed values read through getters. Every style helper
 * makes its view focusable and clickable and gives it the id passed in.
 */
package galbetor;
import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.graphics.Typeface;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.calculator.velrevel.calculator2.view.CalculatorButtonsView4;

import java.util.Locale;

public abstract class PreviewLayoutConfig {
    /**
     * Mutable sizes below hold 0 until their setters run; the values stored are whatever the
     * caller passes.
     */
    private int iconSize;
    private int rowHeight;
    private int rowPadding;
    private int buttonWidth;
    private int buttonMargin;
    private int labelOffset;
    private int shadowRadius;
    private int textSize;
    private int pressedAlpha;
    private int maxAlpha;
    /**
     * These three floats have no setter, so in this class their getters return 0f.
     */
    private float slideAlpha;
    private float revealAlpha;
    private float revealScale;
    // drawable resource id
    private final int iconRes = 2131231364;
    private int leadingCount = 7;
    private int trailingCount = 5;
    private final int columnCount = 12;
    private final int cellPadding = 70;
    private final int buttonHeight = 70;
    private final int maxColumns = 165;
    private final int shadowOffset = 10;
    private final int iconScale = 10;
    private final int animDuration = 2;
    private final int fadeDuration = 8;
    private final int minAlpha = 2;
    private final int iconPadding = 5;
    /**
     * Ratios kept as fractions: 12f / 14f is about 0.857, 10f / 14f about 0.714, 10f / 12f about
     * 0.833 and 3f / 4f exactly 0.75.
     */
    private final float slideScale = 12f / 14f;
    private final float disabledAlpha = 10f / 14f;
    private final float focusScale = 10f / 12f;
    private final float bounceScale = 3f / 4f;
    private final float overshoot = 1f;

    /**
     * Starts true, so isAnimated reports animation on until setAnimated(false) is called.
     */
    private boolean animated = true;
    /**
     * Same ratio as focusScale, about 0.833, but read through a final getter that subclasses
     * cannot override.
     */
    private final float hiddenScale = 10f / 12f;
    private final float pressScale = 0.8f;

    /**
     * Each subclass supplies its own layout resource id.
     */
    public abstract int getLayoutRes();

    public int getIconRes() {
        return iconRes;
    }

    public int getButtonWidth() {
        return buttonWidth;
    }

    public int getButtonMargin() {
        return buttonMargin;
    }

    public int getIconSize() {
        return iconSize;
    }

    public int getButtonHeight() {
        return buttonHeight;
    }

    public int getColumnCount() {
        return columnCount;
    }

    public int getRowPadding() {
        return rowPadding;
    }

    public int getRowHeight() {
        return rowHeight;
    }

    public int getCellPadding() {
        return cellPadding;
    }

    public int getTextSize() {
        return textSize;
    }

    public int getIconPadding() {
        return iconPadding;
    }

    public int getLabelOffset() {
        return labelOffset;
    }

    public int getAnimDuration() {
        return animDuration;
    }

    public int getFadeDuration() {
        return fadeDuration;
    }

    public int getShadowRadius() {
        return shadowRadius;
    }

    public int getShadowOffset() {
        return shadowOffset;
    }

    public int getIconScale() {
        return iconScale;
    }

    /**
     * Final, unlike most getters here, so every subclass sees the same hidden scale.
     */
    public final float getHiddenScale() {
        return hiddenScale;
    }

    public int getPressedAlpha() {
        return pressedAlpha;
    }

    public float getDisabledAlpha() {
        return disabledAlpha;
    }

    public float getFocusScale() {
        return focusScale;
    }

    /**
     * Final as well; pressScale is fixed at 0.8 for every subclass.
     */
    public final float getPressScale() {
        return pressScale;
    }

    public float getRevealScale() {
        return revealScale;
    }

    public float getRevealAlpha() {
        return revealAlpha;
    }

    /**
     * Setters store the value as given with no range check, so zero or negative sizes pass
     * straight through.
     */
    public void setButtonWidth(int width) {
        this.buttonWidth = width;
    }

    public float getSlideScale() {
        return slideScale;
    }

    public float getSlideAlpha() {
        return slideAlpha;
    }

    public float getOvershoot() {
        return overshoot;
    }

    public float getBounceScale() {
        return bounceScale;
    }

    public int getMinAlpha() {
        return minAlpha;
    }

    public int getMaxAlpha() {
        return maxAlpha;
    }

    public boolean isAnimated() {
        return animated;
    }

    public int getMaxColumns() {
        return maxColumns;
    }

    public void setRowHeight(int height) {
        this.rowHeight = height;
    }

    public void setIconSize(int i) {
        this.iconSize = i;
    }

    public void setButtonMargin(int i) {
        this.buttonMargin = i;
    }

    public void setRowPadding(int i) {
        this.rowPadding = i;
    }

    public void setTextSize(int i) {
        this.textSize = i;
    }

    public void setShadowRadius(int i) {
        this.shadowRadius = i;
    }

    public void setPressedAlpha(int i) {
        this.pressedAlpha = i;
    }

    public void setAnimated(boolean z) {
        this.animated = z;
    }

    public void setMaxAlpha(int i) {
        this.maxAlpha = i;
    }

    public void setLabelOffset(int i) {
        this.labelOffset = i;
    }

    /**
     * The FrameLayout argument must be non-null, as checked below, though the styling applies only
     * to the ImageView.
     */
    public void applyImageStyleAlt(ImageView imageView, int i, FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(frameLayout, "bg");
        // FIT_XY stretches the drawable to fill the view in both directions, ignoring its aspect
        // ratio.
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setFocusable(true);
        imageView.setClickable(true);
        imageView.setId(i);
    }

    public void applyImageStyleBasic(ImageView imageView, int i, FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(frameLayout, "bg");
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setFocusable(true);
        imageView.setClickable(true);
        imageView.setId(i);
    }

    public void applyImageStyle(ImageView imageView, int i, FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(frameLayout, "bg");
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setFocusable(true);
        imageView.setClickable(true);
        imageView.setId(i);
    }

    /**
     * Same styling as the other image helpers, but first sets a fixed drawable so the view has
     * content before any later change.
     */
    public void applyImageResStyle(ImageView imageView, int i, FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(imageView, "view");
        Intrinsics.checkNotNullParameter(frameLayout, "bg");
        // drawable resource id
        imageView.setImageResource(2131231679);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        imageView.setFocusable(true);
        imageView.setClickable(true);
        imageView.setId(i);
    }

    /**
     * Builds an upper-case label: string i is looked up and upper-cased with Locale.ROOT, so the
     * result does not vary with the device locale (a Turkish locale would otherwise map i to a
     * dotted capital).
     */
    public void applyUpperTextStyle(TextView textView, int i, int i2) {
        Intrinsics.checkNotNullParameter(textView, "view");
        // Dropping font padding and clearing the minimum width and height let the text box shrink
        // to the glyphs, so the centered label sits in the visual middle.
        textView.setIncludeFontPadding(false);
        // font resource id
        Typeface font = ResourcesCompat.getFont(textView.getContext(), 2131296257);
        textView.setTypeface(font);
        textView.setText(textView.getResources().getString(i).toUpperCase(Locale.ROOT));
        // setTextSize with a bare float uses sp units, so the label scales with the user's font
        // size setting.
        textView.setTextSize(20f);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setId(i2);
        textView.setMinWidth(0);
        textView.setMinHeight(0);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Same steps as applyTextStyle but with 32 sp text, giving a larger label with the string
     * shown as stored.
     */
    public void applyLargeTextStyle(TextView textView, int i, int i2) {
        Intrinsics.checkNotNullParameter(textView, "view");
        textView.setIncludeFontPadding(false);
        Typeface font = ResourcesCompat.getFont(textView.getContext(), 2131296257);
        textView.setTypeface(font);
        textView.setText(textView.getResources().getString(i));
        textView.setTextSize(32.0f);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setId(i2);
        textView.setMinWidth(0);
        textView.setMinHeight(0);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Sets string i as stored, in the shared font at 20 sp, centered, with id i2.
     */
    public void applyTextStyle(TextView textView, int i, int i2) {
        Intrinsics.checkNotNullParameter(textView, "view");
        textView.setIncludeFontPadding(false);
        Typeface font = ResourcesCompat.getFont(textView.getContext(), 2131296257);
        textView.setTypeface(font);
        textView.setText(textView.getResources().getString(i));
        textView.setTextSize(20f);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setId(i2);
        textView.setMinWidth(0);
        textView.setMinHeight(0);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Applies the same font, size, centering and id settings as applyTextStyle.
     */
    public void applyTextStyleAlt(TextView textView, int i, int i2) {
        Intrinsics.checkNotNullParameter(textView, "view");
        textView.setIncludeFontPadding(false);
        Typeface font = ResourcesCompat.getFont(textView.getContext(), 2131296257);
        textView.setTypeface(font);
        textView.setText(textView.getResources().getString(i));
        textView.setTextSize(20f);
        textView.setFocusable(true);
        textView.setClickable(true);
        textView.setId(i2);
        textView.setMinWidth(0);
        textView.setMinHeight(0);
        textView.setGravity(Gravity.CENTER);
    }

    /**
     * Subclasses build the button animation for the given view; the callback takes an Animator and
     * a Boolean and returns Unit.
     */
    public abstract AnimatorSet createAnimator(CalculatorButtonsView4 calculatorButtonsView4, dz0<? super Animator, ? super Boolean, Unit> binaryFunction);
}

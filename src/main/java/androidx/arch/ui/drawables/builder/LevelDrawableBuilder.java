/*
 * Builds a LevelListDrawable, which shows the child whose minimum to maximum level range contains
 * the current level, from XML item slots or a fluent Builder. The XML path adds up to five items
 * in slot order and then sets the starting level. The Builder adds items to one shared
 * LevelListDrawable and offers color and single-level shortcuts that all end in the same addLevel
 * call.
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.arch.ui.drawables.R;
import androidx.arch.ui.drawables.xml.DrawableClient;

public final class LevelDrawableBuilder {

    private LevelDrawableBuilder() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Items are added in slot order from 0 to 4, and LevelListDrawable picks the first item whose
     * range holds the level, so an earlier slot wins where ranges overlap.
     */
    public static LevelListDrawable newLevel(Context context, AttributeSet attributeSet) {
        LevelListDrawable levelListDrawable = new LevelListDrawable();
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Level);

        // Minimum and maximum both default to 0, so an item with no range attributes matches level
        // 0 only.
        if (ta.hasValue(R.styleable.Level_levelItem0Drawable)) {
            levelListDrawable.addLevel(
                ta.getInt(R.styleable.Level_levelItem0MinLevel, 0),
                ta.getInt(R.styleable.Level_levelItem0MaxLevel, 0),
                DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Level_levelItem0Drawable));

        }

        if (ta.hasValue(R.styleable.Level_levelItem1Drawable)) {
            levelListDrawable.addLevel(
                ta.getInt(R.styleable.Level_levelItem1MinLevel, 0),
                ta.getInt(R.styleable.Level_levelItem1MaxLevel, 0),
                DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Level_levelItem1Drawable));

        }

        if (ta.hasValue(R.styleable.Level_levelItem2Drawable)) {
            levelListDrawable.addLevel(
                ta.getInt(R.styleable.Level_levelItem2MinLevel, 0),
                ta.getInt(R.styleable.Level_levelItem2MaxLevel, 0),
                DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Level_levelItem2Drawable));

        }

        if (ta.hasValue(R.styleable.Level_levelItem3Drawable)) {
            levelListDrawable.addLevel(
                ta.getInt(R.styleable.Level_levelItem3MinLevel, 0),
                ta.getInt(R.styleable.Level_levelItem3MaxLevel, 0),
                DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Level_levelItem3Drawable));

        }

        if (ta.hasValue(R.styleable.Level_levelItem4Drawable)) {
            levelListDrawable.addLevel(
                ta.getInt(R.styleable.Level_levelItem4MinLevel, 0),
                ta.getInt(R.styleable.Level_levelItem4MaxLevel, 0),
                DrawableClient.getDrawable(context, ta, attributeSet, R.styleable.Level_levelItem4Drawable));

        }
        // Applied after all items are added so the matching child can be chosen; with no
        // levelCurrentLevel the level is 0.
        levelListDrawable.setLevel(ta.getInt(R.styleable.Level_levelCurrentLevel, 0));
        ta.recycle();
        return levelListDrawable;
    }

    /**
     * Holds one LevelListDrawable for its whole life, so build() returns that same instance and
     * further addLevel or defaultLevel calls still change it.
     */
    public static class Builder {
        private final LevelListDrawable levelListDrawable = new LevelListDrawable();

        private Builder() {
            //do nothing
        }

        /**
         * Wraps the color in a ColorDrawable that matches level 0 only.
         */
        public Builder addLevel(@ColorInt int drawable) {
            return addLevel(0, 0, drawable);
        }

        /**
         * Uses the level as both ends of the range; for example, addLevel(3, color) matches level
         * 3 only.
         */
        public Builder addLevel(int level, @ColorInt int drawable) {
            return addLevel(level, level, drawable);
        }

        public Builder addLevel(int minLevel, int maxLevel, @ColorInt int drawable) {
            levelListDrawable.addLevel(minLevel, maxLevel, new ColorDrawable(drawable));
            return this;
        }

        public Builder addLevel(int minLevel, int maxLevel, Drawable drawable) {
            levelListDrawable.addLevel(minLevel, maxLevel, drawable);
            return this;
        }

        public Builder addLevel(int level, Drawable drawable) {
            return addLevel(level, level, drawable);
        }

        public Builder addLevel(Drawable drawable) {
            return addLevel(0, 0, drawable);
        }

        public LevelListDrawable build() {
            return levelListDrawable;
        }

        /**
         * Applies the level at once, unlike a value kept until build(); items added later are
         * still matched against this level by LevelListDrawable.
         */
        public Builder defaultLevel(int level) {
            levelListDrawable.setLevel(level);
            return this;
        }
    }
}

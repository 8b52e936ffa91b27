/*
 * Builds an AnimationDrawable frame by frame, either from styled XML attributes or through a
 * fluent Builder. The static path reads up to ten numbered frame slots from the Animation
 * styleable, each with its own duration or a shared fallback, then applies one-shot mode and may
 * start playback. The Builder keeps one AnimationDrawable, appends each frame to it as it is
 * added, and applies one-shot and autoplay only in build().
 */
package androidx.arch.ui.drawables.builder;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.arch.ui.drawables.R;

import java.util.Objects;

public final class AnimationDrawableBuilder {

    private AnimationDrawableBuilder() {
    }

    /**
     * Reads one-shot, autoplay and a shared duration, then appends each frame slot that is
     * present, in index order from 0 to 9. A missing slot is skipped rather than leaving a gap, so
     * frames 0 and 3 alone give a two-frame animation. The TypedArray is recycled before start()
     * is called and before the drawable is returned.
     */
    public static AnimationDrawable newAnimation(Context context, AttributeSet attributeSet) {
        AnimationDrawable animation = new AnimationDrawable();
        TypedArray ta = context.obtainStyledAttributes(attributeSet, R.styleable.Animation);
        boolean autoPlay = ta.getBoolean(R.styleable.Animation_animAutoPlay, false);
        // Shared fallback for every frame that has no duration of its own, itself -1 when
        // animDuration is absent. For example, with animDuration=100 and animDuration2=300, frame
        // 2 lasts 300 ms and every other present frame lasts 100 ms.
        int duration = ta.getInt(R.styleable.Animation_animDuration, -1);
        animation.setOneShot(ta.getBoolean(R.styleable.Animation_animOneShot, false));

        // hasValue only says the attribute was written; if getDrawable still yields null,
        // requireNonNull throws a NullPointerException instead of adding an empty frame.
        if (ta.hasValue(R.styleable.Animation_animFrame0)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame0)),
                ta.getInt(R.styleable.Animation_animDuration0, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame1)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame1)),
                ta.getInt(R.styleable.Animation_animDuration1, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame2)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame2)),
                ta.getInt(R.styleable.Animation_animDuration2, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame3)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame3)),
                ta.getInt(R.styleable.Animation_animDuration3, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame4)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame4)),
                ta.getInt(R.styleable.Animation_animDuration4, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame5)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame5)),
                ta.getInt(R.styleable.Animation_animDuration5, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame6)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame6)),
                ta.getInt(R.styleable.Animation_animDuration6, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame7)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame7)),
                ta.getInt(R.styleable.Animation_animDuration7, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame8)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame8)),
                ta.getInt(R.styleable.Animation_animDuration8, duration));
        }

        if (ta.hasValue(R.styleable.Animation_animFrame9)) {
            animation.addFrame(Objects.requireNonNull(ta.getDrawable(R.styleable.Animation_animFrame9)),
                ta.getInt(R.styleable.Animation_animDuration9, duration));
        }

        // The TypedArray must not be read after recycle(), so every attribute, autoPlay included,
        // is read into a local or applied before this point.
        ta.recycle();
        if (autoPlay) {
            animation.start();
        }
        return animation;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Not reusable: frames go straight into the single ad instance, so a second build() returns
     * the same drawable with every frame added so far.
     */
    public static class Builder {
        private final AnimationDrawable ad = new AnimationDrawable();
        /**
         * Defaults to true, while the XML path defaults animAutoPlay to false, so built animations
         * start unless autoPlay(false) is called.
         */
        private boolean autoPlay = true;
        private int duration = -1;
        private boolean animateOneShot = false;

        private Builder() {
            // Do nothing
        }

        public Builder addFrame(@ColorInt int drawable) {
            return addFrame(new ColorDrawable(drawable));
        }

        public Builder addFrame(@ColorInt int drawable, int duration) {
            return addFrame(new ColorDrawable(drawable), duration);
        }

        /**
         * Needs duration() to have set a non-negative value first; at the initial -1 it throws
         * IllegalArgumentException. Only frames added after a duration() call use that value,
         * because it is read here and not at build() time.
         */
        public Builder addFrame(Drawable frame) {
            if (duration < 0) {
                throw new IllegalArgumentException("call duration method first please!");
            }
            return addFrame(frame, duration);
        }

        /**
         * The explicit duration overrides the builder's shared duration and skips the check above.
         */
        public Builder addFrame(Drawable frame, int duration) {
            ad.addFrame(frame, duration);
            return this;
        }

        public Builder animateOneShot(boolean animateOneShot) {
            this.animateOneShot = animateOneShot;
            return this;
        }

        public Builder autoPlay(boolean autoPlay) {
            this.autoPlay = autoPlay;
            return this;
        }

        /**
         * setOneShot is applied here rather than in animateOneShot(), so only the last value set
         * before build() has any effect.
         */
        public AnimationDrawable build() {
            ad.setOneShot(animateOneShot);
            if (autoPlay) {
                ad.start();
            }
            return ad;
        }

        public Builder duration(int duration) {
            this.duration = duration;
            return this;
        }
    }
}

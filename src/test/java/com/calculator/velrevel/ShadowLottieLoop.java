package com.calculator.velrevel;

import android.animation.ValueAnimator;
import android.view.Choreographer;

import com.airbnb.lottie.utils.LottieValueAnimator;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowPausedChoreographer;
import org.robolectric.shadows.ShadowValueAnimator;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: a Lottie animation set to repeat without end (INFINITE) loops for good, as on a device; Robolectric's
 * shadow makes it two passes, which one idle of the main looper runs through, so a loop that an app ends at its next
 * repeat (the hide dialog's) may end unrepeated. Its frames ({@link Frames}) come as the phone's time passes, so an
 * idle does not run the endless loop for good.
 */
@Implements(ValueAnimator.class)
public class ShadowLottieLoop extends ShadowValueAnimator {
    @RealObject private ValueAnimator real;

    @Implementation
    @Override
    protected void setRepeatCount(int count) {
        super.setRepeatCount(count);
        if (count == ValueAnimator.INFINITE && real instanceof LottieValueAnimator) ReflectionHelpers.setField(real, "mRepeatCount", count);
    }

    /** The frame of an endless Lottie loop comes a frame's time later (the phone's clock), not within the same idle. */
    @Implements(Choreographer.class)
    public static class Frames extends ShadowPausedChoreographer {
        @RealObject private Choreographer real;

        @Implementation
        protected void postFrameCallback(Choreographer.FrameCallback callback) {
            boolean loop = callback instanceof LottieValueAnimator && ((ValueAnimator) callback).getRepeatCount() == ValueAnimator.INFINITE;
            real.postFrameCallbackDelayed(callback, loop ? ShadowChoreographer.getFrameDelay().toMillis() : 0);
        }
    }
}

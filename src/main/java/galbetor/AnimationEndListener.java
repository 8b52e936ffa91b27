/*
 * Adapts an AnimatorListenerAdapter so that, on animation end, a two-argument callback receives
 * the animator and the direction flag given at construction.
 */
package galbetor;

import kotlin.Unit;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import kotlin.Unit;

public final class AnimationEndListener extends AnimatorListenerAdapter {
    AnimationEndListener(
            final BinaryFunction<? super Animator, ? super Boolean, Unit> onAnimationEnd,
            final boolean collapsing
    ) {
        super();
        // The unchecked cast drops the wildcards, which is enough for invoke to accept an Animator
        // and a Boolean.
        this.onAnimationEnd = (BinaryFunction<Animator, Boolean, Unit >) onAnimationEnd;
        this.collapsing = collapsing;
    }

    final BinaryFunction<Animator, Boolean, Unit> onAnimationEnd;
    final boolean collapsing;

    @Override
    public void onAnimationEnd(Animator animation)
    {
        Intrinsics.checkNotNullParameter(animation, "animation");
        onAnimationEnd.invoke(animation, collapsing);
    }
}

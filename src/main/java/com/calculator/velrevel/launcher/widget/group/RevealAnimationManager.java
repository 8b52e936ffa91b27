/*
 * Tracks circular-reveal animations per view and clips a view's drawing to the animated circle
 * while one runs. prepareAnimator builds an ObjectAnimator that drives a RevealState's radius
 * through revealProperty, and records the state in two maps: one keyed by view, one keyed by
 * animator. The shared listener marks the state active when the animation starts, and clears it
 * from both maps when it ends or is cancelled. A host's draw code calls drawReveal, which clips
 * through the RevealStrategy only while that view's state is active.
 */
package com.calculator.velrevel.launcher.widget.group;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class RevealAnimationManager {

    /**
     * Shared Property through which ObjectAnimator reads and writes RevealState.radius by calling
     * get and set directly.
     */
    public static final CircularRevealProperty revealProperty = new CircularRevealProperty();
    /**
     * Holds the latest state prepared for each view; a second prepareAnimator call for the same
     * view replaces the entry.
     */
    private final Map<View, RevealState> stateByView = new HashMap<>();
    /**
     * Lets the listener map an Animator back to its state; each entry is removed when its
     * animation ends or is cancelled.
     */
    private final Map<Animator, RevealState> stateByAnimator = new HashMap<>();
    private final AnimatorListenerAdapter animatorListener = new AnimatorListenerAdapter() {

        private void finish(Animator animator) {
            RevealState state = getState(animator);
            if (state == null) {
                return;
            }
            state.setActive(false);
            // Removes the view entry only if it still points to this state, so finishing an older
            // animator does not drop a newer reveal prepared on the same view.
            if (stateByView.get(state.view) == state) {
                stateByView.remove(state.view);
            }
            stateByAnimator.remove(animator);
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            finish(animator);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            finish(animator);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            // Expects the animator to have been registered by prepareAnimator; one built by
            // createAnimator alone has no entry in stateByAnimator.
            RevealState state = getState(animator);
            state.setActive(true);
        }
    };
    private final RevealStrategy clipStrategy;

    public RevealAnimationManager() {
        this(new ClipCircleStrategy());
    }

    public RevealAnimationManager(RevealStrategy strategy) {
        this.clipStrategy = strategy;
    }

    protected Animator createAnimator(RevealState state) {
        // Animates radius from startRadius to endRadius, e.g. 0 to 200 grows the circle; each
        // frame goes through CircularRevealProperty.set, which invalidates the view.
        Animator animator = ObjectAnimator.ofFloat(state, RevealAnimationManager.revealProperty, new float[]{state.startRadius, state.endRadius});
        animator.addListener(getListener());
        return animator;
    }

    /**
     * Registers the state in both maps after creating the animator, so the listener can find it
     * once the animation starts.
     */
    Animator prepareAnimator(RevealState state) {
        Animator revealAnimator = createAnimator(state);
        stateByView.put(state.getView(), state);
        stateByAnimator.put(revealAnimator, state);
        return revealAnimator;
    }

    protected final RevealState getState(Animator animator) {
        return stateByAnimator.get(animator);
    }

    protected final AnimatorListenerAdapter getListener() {
        return this.animatorListener;
    }

    protected boolean isRevealEnabled() {
        return false;
    }

    /**
     * Returns false without clipping when the view has no state or its animation is not running;
     * otherwise returns the strategy's result.
     */
    public final boolean drawReveal(Canvas canvas, View view) {
        RevealState state = stateByView.get(view);
        if (state == null) {
            return false;
        }
        // The view map must only hold a state under its own view; a mismatch throws rather than
        // clipping with another view's geometry.
        if (state.view != view) {
            throw new IllegalStateException("Inconsistency detected, contains incorrect target view");
        } else if (!state.active) {
            return false;
        } else {
            return clipStrategy.clip(canvas, view, state);
        }
    }

    interface RevealStrategy {
        boolean clip(Canvas canvas, View view, RevealState state);
    }

    /**
     * Switches the view to targetLayerType when an animation starts, and restores the layer type
     * read at construction when it ends or is cancelled.
     */
    static class LayerTypeListener extends AnimatorListenerAdapter {
        private RevealState state;
        private int targetLayerType;
        private int originalLayerType;

        LayerTypeListener(RevealState state, int targetLayerType) {
            this.state = state;
            this.targetLayerType = targetLayerType;
            // Read at construction, so the listener must be created before the view's layer type
            // is changed.
            originalLayerType = state.view.getLayerType();
        }

        @Override
        public void onAnimationCancel(Animator animator) {
            state.getView().setLayerType(originalLayerType, null);
        }

        @Override
        public void onAnimationEnd(Animator animator) {
            state.getView().setLayerType(originalLayerType, null);
        }

        @Override
        public void onAnimationStart(Animator animator) {
            state.getView().setLayerType(targetLayerType, null);
        }
    }

    private static final class CircularRevealProperty extends Property<RevealState, Float> {
        CircularRevealProperty() {
            super(Float.class, "supportCircularReveal");
        }

        @Override
        public Float get(RevealState revealState) {
            return revealState.getRadius();
        }

        @Override
        public void set(RevealState revealState, Float value) {
            // Writes the radius and invalidates the view, so the next draw clips with the new
            // circle.
            revealState.radius = value.floatValue();
            revealState.view.invalidate();
        }
    }

    public static final class RevealState {
        private static final Paint debugPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float endRadius;
        final float startRadius;
        final int centerX;
        final int centerY;
        View view;
        /**
         * Stays 0 until the animator's first frame sets it.
         */
        float radius;
        /**
         * Set by the manager's listener; drawReveal clips only while it is true.
         */
        boolean active;

        public RevealState(View view, int centerX, int centerY, float startRadius, float endRadius) {
            this.view = view;
            this.centerX = centerX;
            this.centerY = centerY;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
        }

        static {
            debugPaint.setColor(Color.GREEN);
            debugPaint.setStyle(Paint.Style.FILL);
            debugPaint.setStrokeWidth(2.0f);
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        public float getRadius() {
            return radius;
        }

        public View getView() {
            return view;
        }
    }

    public static class ClipCircleStrategy implements RevealStrategy {
        private final Path path = new Path();
        private Region.Op clipOp = Region.Op.INTERSECT;

        @Override
        public boolean clip(Canvas canvas, View view, RevealState state) {
            path.reset();
            // Adds the view's position to the state's centre offset, placing the circle in the
            // parent's coordinates; e.g. a view at x=100 with centerX 40 gives a centre at x=140.
            path.addCircle(view.getX() + state.centerX, view.getY() + state.centerY, state.radius, Path.Direction.CW);
            // INTERSECT keeps only what lies inside the circle.
            canvas.clipPath(path, clipOp);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // View.invalidateOutline exists only from API 21, hence the version check.
                view.invalidateOutline();
            }
            // Reports false even after clipping, so with this strategy drawReveal returns false in
            // every case.
            return false;
        }
    }
}

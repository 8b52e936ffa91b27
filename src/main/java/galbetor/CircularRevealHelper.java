/*
 * Drives a circular reveal of a View by animating a radius on a RevealInfo and clipping the view's
 * drawing to a circle of that radius. startReveal builds an ObjectAnimator on the shared
 * SUPPORT_CIRCULAR_REVEAL property and records the info under both its target view and its
 * animator. The shared listener marks the info as revealing when the animator starts, and clears
 * it and drops the map entries when the animator ends or is cancelled. While the info is
 * revealing, clipForView hands drawing to the ClipStrategy, and each radius update invalidates the
 * target so the clip is drawn again.
 */
package galbetor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.Property;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public class CircularRevealHelper {

    /**
     * Maps each target View to its current RevealInfo; a second startReveal on the same view
     * replaces the earlier entry.
     */
    private final Map targetToInfo;
    /**
     * Maps each animator from startReveal to its RevealInfo; the listener finds infos only here,
     * so an animator must be registered before it starts.
     */
    private final Map animatorToInfo;
    private final AnimatorListenerAdapter animatorListener;
    /**
     * Shared by every reveal animator; setting it writes RevealInfo.radius and invalidates the
     * target view.
     */
    public static final RevealProperty SUPPORT_CIRCULAR_REVEAL;
    private final ClipStrategy clipStrategy;

    public CircularRevealHelper()
    {
        // Defaults to DefaultClipStrategy, which intersects the canvas clip with the reveal
        // circle.
        this(new DefaultClipStrategy());
    }

    public CircularRevealHelper(ClipStrategy clipstrategy)
    {
        targetToInfo = new HashMap();
        animatorToInfo = new HashMap();
        animatorListener = new AnimatorListenerAdapter() {

            private void endAnimation(Animator animator)
            {
                // Null when the animator was never registered or was already removed; Android
                // calls onAnimationEnd right after onAnimationCancel, so that second call reaches
                // this check and returns.
                RevealInfo revealinfo = getRevealInfo(animator);
                if(revealinfo == null)
                {
                    return;
                }
                revealinfo.setRevealing(false);
                // Removes the view entry only if it still belongs to this info; if a newer reveal
                // on the same view replaced it, the newer entry is kept.
                if(targetToInfo.get(revealinfo.getTarget()) == revealinfo)
                {
                    targetToInfo.remove(revealinfo.getTarget());
                }
                animatorToInfo.remove( animator);
            }

            public void onAnimationCancel(Animator animator)
            {
                endAnimation(animator);
            }

            public void onAnimationEnd(Animator animator)
            {
                endAnimation(animator);
            }

            public void onAnimationStart(Animator animator)
            {
                // Requires an animator registered by startReveal; for any other animator
                // getRevealInfo returns null and this line throws NullPointerException.
                getRevealInfo(animator).setRevealing(true);
            }

        };
        clipStrategy = clipstrategy;
    }

    protected Animator createAnimator(RevealInfo revealinfo)
    {
        // Animates the radius between the two values, for example from 0 to 300, calling
        // RevealProperty.set on each frame.
        Animator animator = ObjectAnimator.ofFloat(revealinfo, SUPPORT_CIRCULAR_REVEAL, new float[] {
            revealinfo.startRadius, revealinfo.endRadius
        });
        animator.addListener(getAnimatorListener());
        return animator;
    }

    /**
     * Returns the animator without starting it, so the caller must start it before the info
     * becomes revealing; both map entries are added only after createAnimator returns, so an
     * override of createAnimator cannot look this info up yet.
     */
    Animator startReveal(RevealInfo revealinfo)
    {
        Animator animator = createAnimator(revealinfo);
        targetToInfo.put( revealinfo.getTarget(), revealinfo);
        animatorToInfo.put( animator, revealinfo);
        return animator;
    }

    protected final RevealInfo getRevealInfo(Animator animator)
    {
        return (RevealInfo)animatorToInfo.get(animator);
    }

    protected final AnimatorListenerAdapter getAnimatorListener()
    {
        return animatorListener;
    }

    /**
     * Returns false in this class; subclasses can override it.
     */
    protected  boolean isCircularRevealEnabled()
    {
        return false;
    }

    /**
     * Returns false without clipping when the view has no registered reveal, or when its animator
     * has not started or has already ended; otherwise it returns the strategy's result.
     */
    public final boolean clipForView(Canvas canvas, View view)
    {
        RevealInfo revealinfo = (RevealInfo)targetToInfo.get( view);
        if(revealinfo == null)
        {
            return false;
        }
        // The map is keyed by this same view, so a target that differs means an info was stored
        // under some other view.
        if(revealinfo.target != view)
        {
            throw new IllegalStateException("Inconsistency detected, contains incorrect target view");
        }
        if(!revealinfo.revealing)
        {
            return false;
        } else
        {
            return clipStrategy.clip(canvas, view, revealinfo);
        }
    }

    static  {
        SUPPORT_CIRCULAR_REVEAL = new RevealProperty();
    }

    interface ClipStrategy
    {

        public abstract boolean clip(Canvas canvas, View view, RevealInfo revealinfo);
    }

    public static class DefaultClipStrategy
        implements ClipStrategy
    {

        private final Path path;
        private android.graphics.Region.Op clipOp;

        public boolean clip(Canvas canvas, View view, RevealInfo revealinfo)
        {
            // Clears the previous frame's circle; without the reset, the reused path would keep
            // every earlier circle.
            path.reset();
            // Shifts the center by the view's position in its parent, so the canvas must use
            // parent coordinates: a view at x=100, y=50 with center (20, 30) and radius 40 clips
            // to a circle at (120, 80) with radius 40.
            path.addCircle(view.getX() + revealinfo.centerX, view.getY() + revealinfo.centerY, revealinfo.radius, android.graphics.Path.Direction.CW);
            canvas.clipPath(path, clipOp);
            view.invalidateOutline();
            // Returns false whatever was clipped.
            return false;
        }

        public DefaultClipStrategy()
        {
            path = new Path();
            clipOp = android.graphics.Region.Op.INTERSECT;
        }
    }

    /**
     * Holds one reveal's fixed center and radius range, plus the animated radius and the revealing
     * flag; radius stays 0 until the animator first sets it, and revealing starts as false.
     */
    public static final class RevealInfo
    {

        final float startRadius;
        final float endRadius;
        final int centerX;
        final int centerY;
        private View target;
        private boolean revealing;
        private float radius;
        private static final Paint DEBUG_PAINT;

        public void setRevealing(boolean flag)
        {
            revealing = flag;
        }

        public float getRadius()
        {
            return radius;
        }

        public View getTarget()
        {
            return target;
        }

        /**
         * centerX and centerY are the center in view-local pixels.
         */
        public RevealInfo(View view, int centerX, int centerY, float startRadius, float endRadius)
        {
            target = view;
            this.centerX = centerX;
            this.centerY = centerY;
            this.startRadius = startRadius;
            this.endRadius = endRadius;
        }

        static
        {
            DEBUG_PAINT = new Paint(Paint.ANTI_ALIAS_FLAG);
            DEBUG_PAINT.setColor(0xff00ff00);
            DEBUG_PAINT.setStyle(android.graphics.Paint.Style.FILL);
            DEBUG_PAINT.setStrokeWidth(2.0F);
        }
    }

    /**
     * Switches the target's layer type for the length of an animation: it applies layerType on
     * start and restores the captured original type on end or cancel.
     */
    static class LayerTypeListener extends AnimatorListenerAdapter
    {

        private RevealInfo info;
        private int originalLayerType;
        private int layerType;

        public void onAnimationCancel(Animator animator)
        {
            info.getTarget().setLayerType(originalLayerType, null);
        }

        public void onAnimationEnd(Animator animator)
        {
            info.getTarget().setLayerType(originalLayerType, null);
        }

        public void onAnimationStart(Animator animator)
        {
            info.getTarget().setLayerType(layerType, null);
        }

        LayerTypeListener(RevealInfo revealinfo, int layerType)
        {
            info = revealinfo;
            this.layerType = layerType;
            // Captured when the listener is built, not when the animation starts, so a layer type
            // set in between is replaced on end.
            originalLayerType = revealinfo.target.getLayerType();
        }
    }

    /**
     * Float property named supportCircularReveal; get and set box and unbox between Float and
     * RevealInfo.radius.
     */
    private static final class RevealProperty extends Property
    {

        public Float getRadius(RevealInfo revealinfo)
        {
            return Float.valueOf(revealinfo.getRadius());
        }

        public void setRadius(RevealInfo revealinfo, Float radius)
        {
            revealinfo.radius =  radius.floatValue();
            // Invalidating schedules a redraw, so clipForView runs again with the new radius.
            revealinfo.target.invalidate();
        }

        public Object get(Object object)
        {
            return getRadius((RevealInfo)object);
        }

        public void set(Object object, Object value)
        {
            setRadius( (RevealInfo)object, (Float)value);
        }

        RevealProperty()
        {
            super(Float.class, "supportCircularReveal");
        }
    }

}

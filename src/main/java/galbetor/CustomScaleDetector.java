/*
 * Turns a stream of MotionEvents into pinch-zoom callbacks on a ScaleGestureListener, in the
 * manner of the platform ScaleGestureDetector. onTouchEvent must receive every event of the view.
 * Each call recomputes a focus point and a span from the pointers, then begins, continues or ends
 * a gesture, and the listener reads getScaleFactor and the span getters during its callbacks.
 * Besides two-finger pinching, it supports one-finger quick scale, started either by a double tap
 * seen through an inner GestureDetector or by holding the stylus button; there the focus is pinned
 * at an anchor and vertical drag sets the span.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewConfiguration;


public class CustomScaleDetector {
   private boolean doubleTapEnabled;
   private GestureDetector doubleTapDetector;
   private boolean quickScaleEnabled;
   private float anchorX;
   private float anchorY;
   /**
    * 0 means no quick scale; a double tap sets 1 and pressing the stylus button sets 2, and only
    * state 2 is ended by releasing that button.
    */
   private int quickScaleState;
   private float spanX;
   private float spanY;
   /**
    * Spans from the last accepted event; getScaleFactor divides currentSpan by previousSpan, so
    * these advance only when the listener accepts an onScale call.
    */
   private float prevSpanX;
   private float prevSpanY;
   private float currentSpan;
   private float previousSpan;
   /**
    * Span when the current pointer layout started; a gesture begins only once the span moves more
    * than spanSlop away from it.
    */
   private float initialSpan;
   private long previousEventTime;
   private boolean inProgress;
   /**
    * Twice the platform touch slop, in pixels; also the minimum span at which a quick scale may
    * begin.
    */
   private int spanSlop;
   /**
    * Smallest span, in pixels, at which a two-finger gesture may run; below it an active gesture
    * ends.
    */
   private int minSpan;
   private final Handler handler;
   private float focusX;
   private float focusY;
   private final CustomScaleDetector.ScaleGestureListener listener;
   private final Context context;
   /**
    * Whether the primary pointer is above the anchor during quick scale; it flips the direction of
    * the factor.
    */
   private boolean focusMovingUp;
   private long eventTime;

   public CustomScaleDetector(Context context, CustomScaleDetector.ScaleGestureListener listener) {
      this(context, listener, null);
   }

   public CustomScaleDetector(Context context, CustomScaleDetector.ScaleGestureListener listener, Handler handler) {
      this.quickScaleState = 0;
      this.context = context;
      this.listener = listener;
      this.spanSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 2;
      Resources resources = context.getResources();
      // Prefers the platform's own minimum scaling span; minSpan stays 0 if the identifier is
      // missing or the lookup throws.
      int identifier = Resources.getSystem().getIdentifier("config_minScalingSpan", "dimen", "android");
      if (identifier > 0) {
         try {
            this.minSpan = Resources.getSystem().getDimensionPixelSize(identifier);
         } catch (Resources.NotFoundException e) {
            // Falls back to the app's own dimension below.
         }
      }

      // Zero here, from a failed lookup or a zero system value, falls back to the app resource.
      if (this.minSpan == 0) {
         this.minSpan = resources.getDimensionPixelSize(R.dimen.config_minScalingSpan);
      }

      this.handler = handler;
      int targetSdkVersion = context.getApplicationInfo().targetSdkVersion;
      // Both quick-scale modes are switched on by default only for target API levels above 18 and
      // above 22 respectively; otherwise callers must enable them.
      if (targetSdkVersion > 18) {
         this.setDoubleTapEnabled(true);
      }

      if (targetSdkVersion > 22) {
         this.setQuickScaleEnabled(true);
      }

   }

   private boolean isQuickScaling() {
      boolean quickScaling;
      if (this.quickScaleState != 0) {
         quickScaling = true;
      } else {
         quickScaling = false;
      }

      return quickScaling;
   }

   public void setDoubleTapEnabled(boolean enabled) {
      this.doubleTapEnabled = enabled;
      // Creates the inner detector once and keeps it when disabled, so re-enabling reuses it;
      // onTouchEvent skips it while the flag is false.
      if (enabled && this.doubleTapDetector == null) {
         GestureDetector.SimpleOnGestureListener gestureListener = new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent event) {
               // A double tap pins the quick-scale focus at the tap position.
               CustomScaleDetector.this.anchorX = event.getX();
               CustomScaleDetector.this.anchorY = event.getY();
               CustomScaleDetector.this.quickScaleState = 1;
               return true;
            }
         };
         this.doubleTapDetector = new GestureDetector(this.context, gestureListener, this.handler);
      }

   }

   public float getCurrentSpan() {
      return this.currentSpan;
   }

   /**
    * In quick scale the factor is half the relative span change, signed by drag direction:
    * previousSpan 200 and currentSpan 180 give spanDiff 0.05, so 1.05 when the finger is above the
    * anchor and 0.95 when below. A two-finger gesture returns the plain ratio, e.g. 180/200 = 0.9.
    * A previousSpan of 0 or less yields 1.
    */
   public float getScaleFactor() {
      float factor = 1.0F;
      if (this.isQuickScaling()) {
         boolean scaleUp;
         if (this.focusMovingUp && this.currentSpan < this.previousSpan || !this.focusMovingUp && this.currentSpan > this.previousSpan) {
            scaleUp = true;
         } else {
            scaleUp = false;
         }

         // Computed before the zero check; with previousSpan 0 this result is discarded and factor
         // stays 1.
         float spanDiff = Math.abs(1.0F - this.currentSpan / this.previousSpan) * 0.5F;
         if (!(this.previousSpan <= 0.0F)) {
            if (scaleUp) {
               factor = 1.0F + spanDiff;
            } else {
               factor = 1.0F - spanDiff;
            }
         }

         return factor;
      }

      if (this.previousSpan > 0.0F) {
         factor = this.currentSpan / this.previousSpan;
      }

      return factor;
   }

   public float getPreviousSpan() {
      return this.previousSpan;
   }

   /**
    * Always returns true. Per event it feeds the double-tap detector, closes the gesture on stream
    * end, may start a button quick scale, computes focus and span, restarts on pointer changes,
    * begins once past the thresholds and reports moves.
    */
   public boolean onTouchEvent(MotionEvent event) {
      this.eventTime = event.getEventTime();
      int action = event.getActionMasked();
      if (this.doubleTapEnabled) {
         this.doubleTapDetector.onTouchEvent(event);
      }

      int pointerCount = event.getPointerCount();
      boolean buttonPressed;
      // Bit 32 of the button state is MotionEvent.BUTTON_STYLUS_PRIMARY.
      if ((event.getButtonState() & 32) != 0) {
         buttonPressed = true;
      } else {
         buttonPressed = false;
      }

      boolean buttonScaleEnded;
      if (this.quickScaleState == 2 && !buttonPressed) {
         buttonScaleEnded = true;
      } else {
         buttonScaleEnded = false;
      }

      boolean streamComplete;
      // Actions 1 and 3 are ACTION_UP and ACTION_CANCEL; releasing the stylus button during a
      // button quick scale also ends the stream.
      if (action != 1 && action != 3 && !buttonScaleEnded) {
         streamComplete = false;
      } else {
         streamComplete = true;
      }

      // ACTION_DOWN (0) also resets here, so a gesture left open by a lost UP gets onScaleEnd
      // before the new stream starts.
      if (action == 0 || streamComplete) {
         if (this.inProgress) {
            this.listener.onScaleEnd(this);
            this.inProgress = false;
            this.initialSpan = 0.0F;
            this.quickScaleState = 0;
         } else if (this.isQuickScaling() && streamComplete) {
            this.inProgress = false;
            this.initialSpan = 0.0F;
            this.quickScaleState = 0;
         }

         if (streamComplete) {
            return true;
         }
      }

      // A button quick scale starts only from idle and pins the anchor at the primary pointer.
      if (!this.inProgress && this.quickScaleEnabled && !this.isQuickScaling() && !streamComplete && buttonPressed) {
         this.anchorX = event.getX();
         this.anchorY = event.getY();
         this.quickScaleState = 2;
         this.initialSpan = 0.0F;
      }

      boolean configChanged;
      // ACTION_DOWN (0), ACTION_POINTER_DOWN (5) and ACTION_POINTER_UP (6) change the pointer set,
      // so baselines are reset to avoid a jump in the factor.
      if (action != 0 && action != 6 && action != 5 && !buttonScaleEnded) {
         configChanged = false;
      } else {
         configChanged = true;
      }

      boolean pointerUp;
      if (action == 6) {
         pointerUp = true;
      } else {
         pointerUp = false;
      }

      int skipIndex;
      // The lifting pointer is still in this ACTION_POINTER_UP event but is left out; e.g. three
      // pointers with one lifting are averaged over the other two.
      if (pointerUp) {
         skipIndex = event.getActionIndex();
      } else {
         skipIndex = -1;
      }

      int divisor;
      if (pointerUp) {
         divisor = pointerCount - 1;
      } else {
         divisor = pointerCount;
      }

      float newFocusX;
      float newFocusY;
      if (this.isQuickScaling()) {
         newFocusX = this.anchorX;
         newFocusY = this.anchorY;
         // Screen Y grows downward, so a smaller Y means the finger is above the anchor.
         if (event.getY() < newFocusY) {
            this.focusMovingUp = true;
         } else {
            this.focusMovingUp = false;
         }
      } else {
         float sumX = 0.0F;
         float sumY = 0.0F;

         for(int i = 0; i < pointerCount; ++i) {
            if (skipIndex != i) {
               sumX += event.getX(i);
               sumY += event.getY(i);
            }
         }

         float count = (float)divisor;
         newFocusY = sumY / count;
         newFocusX = sumX / count;
      }

      float deviationX = 0.0F;
      float deviationY = 0.0F;

      // Span per axis is twice the mean distance from the focus: pointers at x 100 and 300 with
      // focus 200 give (100+100)/2*2 = 200, their actual separation.
      for(int i = 0; i < pointerCount; ++i) {
         if (skipIndex != i) {
            deviationX += Math.abs(event.getX(i) - newFocusX);
            deviationY += Math.abs(event.getY(i) - newFocusY);
         }
      }

      float count = (float)divisor;
      float newSpanX = deviationX / count * 2.0F;
      float newSpanY = deviationY / count * 2.0F;
      float span;
      // Quick scale uses only vertical drag: one finger at y 500 with anchor 400 gives span 200.
      if (this.isQuickScaling()) {
         span = newSpanY;
      } else {
         span = (float)Math.hypot((double)newSpanX, (double)newSpanY);
      }

      boolean wasInProgress = this.inProgress;
      this.focusX = newFocusX;
      this.focusY = newFocusY;
      // A pinch ends when the fingers get too close or the pointer set changes; wasInProgress then
      // lets the begin step below restart it in the same event without passing the slop again.
      if (!this.isQuickScaling() && this.inProgress && (span < (float)this.minSpan || configChanged)) {
         this.listener.onScaleEnd(this);
         this.inProgress = false;
         this.initialSpan = span;
      }

      // Fresh baselines make the first factor after a pointer change exactly 1.
      if (configChanged) {
         this.spanX = newSpanX;
         this.prevSpanX = newSpanX;
         this.spanY = newSpanY;
         this.prevSpanY = newSpanY;
         this.currentSpan = span;
         this.previousSpan = span;
         this.initialSpan = span;
      }

      int minSpanThreshold;
      if (this.isQuickScaling()) {
         minSpanThreshold = this.spanSlop;
      } else {
         minSpanThreshold = this.minSpan;
      }

      // inProgress takes the listener's answer, so a refused begin is retried on the next
      // qualifying event.
      if (!this.inProgress && span >= (float)minSpanThreshold && (wasInProgress || Math.abs(span - this.initialSpan) > (float) this.spanSlop)) {
         this.spanX = newSpanX;
         this.prevSpanX = newSpanX;
         this.spanY = newSpanY;
         this.prevSpanY = newSpanY;
         this.currentSpan = span;
         this.previousSpan = span;
         this.previousEventTime = this.eventTime;
         this.inProgress = this.listener.onScaleBegin(this);
      }

      // ACTION_MOVE (2).
      if (action == 2) {
         this.spanX = newSpanX;
         this.spanY = newSpanY;
         this.currentSpan = span;
         boolean updatePrevious;
         if (this.inProgress) {
            updatePrevious = this.listener.onScale(this);
         } else {
            updatePrevious = true;
         }

         // When onScale returns false the previous values stay, so later factors measure change
         // from the last accepted event.
         if (updatePrevious) {
            this.prevSpanX = this.spanX;
            this.prevSpanY = this.spanY;
            this.previousSpan = this.currentSpan;
            this.previousEventTime = this.eventTime;
         }
      }

      return true;
   }

   public void setQuickScaleEnabled(boolean enabled) {
      this.quickScaleEnabled = enabled;
   }

   /**
    * Default listener: accepts every begin and returns false from onScale, so factors keep
    * measuring from the gesture start.
    */
   public static class SimpleOnScaleGestureListener implements CustomScaleDetector.ScaleGestureListener {
      @Override
      public boolean onScale(CustomScaleDetector detector) {
         return false;
      }

      @Override
      public boolean onScaleBegin(CustomScaleDetector detector) {
         return true;
      }

      @Override
      public void onScaleEnd(CustomScaleDetector detector) {
      }
   }

   /**
    * The onScaleBegin result decides whether a gesture starts; the onScale result decides whether
    * the previous spans advance.
    */
   public interface ScaleGestureListener {
      boolean onScale(CustomScaleDetector detector);

      boolean onScaleBegin(CustomScaleDetector detector);

      void onScaleEnd(CustomScaleDetector detector);
   }
}

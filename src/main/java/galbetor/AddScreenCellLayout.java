/*
 * A workspace cell layout that can paint an add-screen icon centred in itself and turn a tap on
 * that icon into a request to the launcher. onDraw recomputes the icon's bounds on each pass, and
 * onTouchEvent hit-tests against those stored bounds, so the icon becomes tappable only after it
 * has been drawn once. showAddIcon controls both drawing and tapping. setLauncher must be called
 * for a tap to reach onEmptyScreenCommitToAdd, but the tap is consumed either way.
 */
package galbetor;

import com.ixrazo.launcher.R;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.android.launcher3.CellLayout;
import com.android.launcher3.Launcher;

public class AddScreenCellLayout extends CellLayout {
   /**
    * Reloaded in every onDraw. It stays null until the first draw with showAddIcon true, and the
    * touch handler checks for that.
    */
   private Drawable addScreenIcon;
   private Launcher launcher;
   private boolean showAddIcon = true;

   public AddScreenCellLayout(Context context) {
      this(context, null);
   }

   public AddScreenCellLayout(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public AddScreenCellLayout(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.setHapticFeedbackEnabled(false);
   }

   /**
    * Takes effect on the next draw and the next touch; this setter does not call invalidate, so
    * the icon can stay on screen until something else redraws the view.
    */
   public void setShowAddIcon(boolean show) {
      this.showAddIcon = show;
   }

   @Override
   protected void onDraw(Canvas canvas) {
      super.onDraw(canvas);
      if (this.showAddIcon) {
         // Bounds are centred by subtracting and adding half the intrinsic size; for example, a
         // width of 1080 and a 96-px icon give left 492 and right 588. With an odd size the
         // integer halves lose a pixel, so a 97-px icon gets bounds 96 wide.
         int centerX = this.getWidth() / 2;
         int centerY = this.getHeight() / 2;
         this.addScreenIcon = this.getResources().getDrawable(R.drawable.ic_add_screen);
         int iconWidth = this.addScreenIcon.getIntrinsicWidth();
         int iconHeight = this.addScreenIcon.getIntrinsicHeight();
         int halfWidth = iconWidth / 2;
         int halfHeight = iconHeight / 2;
         this.addScreenIcon.setBounds(centerX - halfWidth, centerY - halfHeight, centerX + halfWidth, centerY + halfHeight);
         this.addScreenIcon.draw(canvas);
      }

   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      boolean tappedIcon = false;
      // Action 1 is MotionEvent.ACTION_UP, so only the release is tested, and the bounds check is
      // inclusive on all four edges.
      if (event.getAction() == 1 && this.showAddIcon && this.addScreenIcon != null) {
         if (event.getX() >= this.addScreenIcon.getBounds().left && event.getX() <= this.addScreenIcon.getBounds().right && event.getY() >= this.addScreenIcon.getBounds().top && event.getY() <= this.addScreenIcon.getBounds().bottom) {
            tappedIcon = true;
         }
      }

      if (tappedIcon) {
         Launcher currentLauncher = this.launcher;
         if (currentLauncher != null) {
            currentLauncher.onEmptyScreenCommitToAdd();
         }

         // Returning true consumes the event even when no launcher has been set.
         return true;
      } else {
         // Every other event, including taps outside the icon, goes to CellLayout's normal
         // handling.
         return super.onTouchEvent(event);
      }
   }

   public void setLauncher(Launcher launcher) {
      this.launcher = launcher;
   }
}

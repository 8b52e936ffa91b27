/*
 * Layout-size helpers for Views, plus a full-rotation constant of 360.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

public final class ViewSizeUtils {
   public static final ViewSizeUtils INSTANCE = new ViewSizeUtils();

   private ViewSizeUtils() {
   }

   public static final int getFullRotation() {
      return 360;
   }

   public static final void setViewSize(View mView, int width, int height) {
      // Only positive sizes are applied, so 0 or a negative value leaves that dimension unchanged.
      // For example, (v, 0, 200) changes only the height. A null view, or a view with no layout
      // params, is a no-op.
      if (width > 0 || height > 0) {
         ViewGroup.LayoutParams lp = mView != null ? mView.getLayoutParams() : null;
         if (width > 0 && lp != null) {
            lp.width = width;
         }

         if (height > 0 && lp != null) {
            lp.height = height;
         }

         if (lp != null) {
            // Passing the params back through setLayoutParams makes the view pick up the changed
            // size.
            mView.setLayoutParams(lp);
         }
      }

   }
}

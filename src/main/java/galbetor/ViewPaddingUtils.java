package galbetor;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ViewPaddingUtils {
  /**
   * Replaces all padding: left, top and right become 0. Bottom becomes the inset from
   * ImmersionBar.getNavigationBarHeight plus toDp, taken as pixels.
   */
  public static final void setBottomInsetPadding(View view, int toDp) {
    Intrinsics.checkNotNullParameter(view, "<this>");
    view.setPadding(0, 0, 0, com.gyf.immersionbar.ImmersionBar.getNavigationBarHeight(view.getContext()) + toDp);
  }

  public static void setBottomInsetPaddingDefault$default(View view, int toDp, int mask, Object marker) {
    // When bit 0 of mask is set, toDp is replaced by 20dp converted to pixels.
    if ((mask & 1) != 0) {
      toDp = DensityUtils.dpToPxInt(20);
    }
    setBottomInsetPadding(view, toDp);
  }
}

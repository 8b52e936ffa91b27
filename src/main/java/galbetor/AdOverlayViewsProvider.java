/*
 * Returns an empty immutable list of overlay views and ignores the given AdViewProvider.
 */
package galbetor;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public final class AdOverlayViewsProvider {

  public static List getOverlayViews(AdViewProvider adViewProvider) {
    return ImmutableList.of();
  }

}

/*
 * Returns an empty immutable overlay list for any provider; the argument is not read.
 */
package galbetor;

import com.google.android.exoplayer2.ui.AdViewProvider;
import com.google.common.collect.ImmutableList;

import java.util.List;

public abstract class AdOverlayUtil {

    public static List getOverlays(AdViewProvider adViewProvider) {
    return ImmutableList.of();
  }

}

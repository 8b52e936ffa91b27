/*
 * Abstract base for ad views built on a LoadableAd controller. Subclasses create the view and its
 * view holder, and register either the whole view or chosen views for clicks.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

public abstract class AdViewBase extends NativeAdBase2 {
   protected boolean durationSet = false;
   /**
    * Holds the default of 60000 ms until setDuration runs.
    */
   protected long durationMillis = 60000L;
   protected boolean durationFixed = false;

   public AdViewBase(@NonNull LoadableAd adController) {
      super(adController);
   }

   protected abstract void registerClickableViews(@Nullable View adView, @Nullable List<View> clickableViews);

   public boolean isDurationSet() {
      return this.durationSet;
   }

   protected abstract void registerWholeView(@Nullable View adView);

   @Nullable
   protected abstract View createAdView(@Nullable ViewGroup parent);

   /**
    * Also sets both flags, so isDurationSet reports true even when the new value equals the
    * default.
    */
   public void setDuration(long durationMillis) {
      this.durationMillis = durationMillis;
      this.durationSet = true;
      this.durationFixed = true;
   }

   protected abstract ViewHolder createViewHolder(@Nullable View adView);
}

/*
 * Ad manager that inflates a placeholder space view from the configured layout once ads are
 * filtered, then notifies spaceViewCallback. Controllers come from
 * ChainControllerFactory.createTemplateAd. Inside the space view, a badge view is resized to a
 * 1.91:1 width-to-height ratio after layout. If a container view is set, it is given the larger of
 * the content height and a minimum that depends on layoutType. The layout listener stays attached
 * until the badge has a height.
 */
package galbetor;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.tools.ToolUtils;
import com.lanbelor.ads.data.AdData;
import com.lanbelor.ads.data.ControllerData;
import com.lanbelor.ads.excetion.AdException;

import java.util.List;

public class NativeAdSpaceView extends AdManager implements PrivacyDialogContract {
   @Nullable
   private ItemStyle layoutConfig;
   private int layoutType;
   private View spaceView;
   private ViewGroup containerView;

   /**
    * extraParams is stored as layoutType, which chooses the minimum container height and is
    * returned by getLayoutType.
    */
   NativeAdSpaceView(@NonNull Activity activity, @NonNull String adData, @NonNull String adStyle, @NonNull ItemStyle layoutConfig, int extraParams, @NonNull AdListenerGroup extras) {
      super(activity, 5, adData, adStyle, extras);
      this.layoutConfig = layoutConfig;
      this.layoutType = extraParams;
   }

   @Override
   protected void onAdsFiltered(@NonNull List<AdData> ads) {
      // Without a layout config, no space view is inflated and the callback is not invoked.
      if (this.layoutConfig != null) {
         this.spaceView = this.inflateSpaceView(ads);
         spaceViewCallback.onSpaceViewInflated(this);
         AdLog.debug("inflateSpaceView");
      }

   }

   @Override
   public AdController createController(@NonNull AdManager manager, int index, @NonNull ControllerData controllerData, @NonNull AdData adData) throws  AdException {
      // adOptions is cast to DoubleArrayGeometry, so the base class options must be of that type
      // for template ads.
      return ChainControllerFactory.createTemplateAd(manager, index, this.layoutConfig, this.layoutType, controllerData, adData, (DoubleArrayGeometry)this.adOptions);
   }

   private View inflateSpaceView(@NonNull List<AdData> adDataList) {
      if (this.layoutConfig == null) {
         return null;
      } else {
         Context context = this.getContext();
         // Inflated with no parent, so the layout params set below replace whatever the root
         // element declared.
         View spaceView = LayoutInflater.from(context).inflate(this.layoutConfig.layoutId, (ViewGroup)null);
         spaceView.setVisibility(View.VISIBLE);
         spaceView.setBackgroundColor(0);
         // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: full width, with height following the
         // content.
         ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(-1, -2);
         spaceView.setLayoutParams(layoutParams);
         View badgeView = spaceView.findViewById(this.layoutConfig.badgeId);
         if (badgeView != null) {
            // The badge width is known only after layout, so sizing waits for a global layout
            // pass.
            badgeView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
               private static boolean isTargetAd(AdData data) {
                  // Only ads with platform 50002 and style 2 raise the minimum height for
                  // layoutType 1001.
                  return data != null && data.getPlatform() == 50002 && data.getAdStyle() == 2;
               }

               @Override
               public void onGlobalLayout() {
                  int width = badgeView.getWidth();
                  if (width > 0) {
                     // Height is width divided by 1.91, truncated. For example, a width of 1000 px
                     // gives a height of 523 px.
                     badgeView.getLayoutParams().height = (int)(width / 1.91F);
                     badgeView.requestLayout();
                  }

                  if (NativeAdSpaceView.this.containerView != null) {
                     ViewGroup.LayoutParams containerLayoutParams = NativeAdSpaceView.this.containerView.getLayoutParams();
                     // Adds the badge height just computed to the space view's measured height.
                     int wrapBadgeHeight = NativeAdSpaceView.this.spaceView.getMeasuredHeight() + (int)(width / 1.91F);
                     int maxAdSize;
                     // For layoutType 1001 the minimum is 52 dp, raised to the adaptive ad size
                     // height when any ad matches isTargetAd. Other layout types use a fixed 252
                     // dp minimum.
                     if (NativeAdSpaceView.this.layoutType == 1001) {
                        int adaptiveHeight = NativeAdSpaceView.this.anyMatch(adDataList, (data) -> isTargetAd(data)) ? AdSdkVersionHelper.getInstance().getAdaptiveAdSizeHeight() : 0;
                        maxAdSize = Math.max(ToolUtils.dp2px(context, 52.0F), adaptiveHeight);
                     } else {
                        maxAdSize = ToolUtils.dp2px(context, 252.0F);
                     }

                     int calculateHeight;
                     // The container takes the larger value. For example, a 52 dp minimum of 156
                     // px on a 3x screen with a content height of 200 px gives 200 px.
                     if (wrapBadgeHeight <= maxAdSize) {
                        calculateHeight = maxAdSize;
                     } else {
                        calculateHeight = wrapBadgeHeight;
                     }

                     containerLayoutParams.height = calculateHeight;
                     NativeAdSpaceView.this.containerView.setLayoutParams(containerLayoutParams);
                     // Cleared so the container is sized only once, even though the listener may
                     // keep running.
                     NativeAdSpaceView.this.containerView = null;
                  }

                  // A pass with zero width leaves the badge height unset, so the listener stays
                  // registered for the next layout.
                  if (badgeView.getLayoutParams().height > 1) {
                     badgeView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                  }

               }
            });
         }

         // The whole inflated tree is cast to ViewGroup here, so the layout root must be a
         // ViewGroup.
         LayoutStyler.apply((ViewGroup)spaceView);
         return spaceView;
      }
   }

   @Override
   public int getLayoutType() {
      return this.layoutType;
   }

}

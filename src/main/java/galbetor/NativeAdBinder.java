/*
 * Inflates a styled native ad layout, fills its text and image views from a NativeFlowAd, and
 * registers click views and exposure tracking. inflate2 produces the view, bindView fills it, and
 * bind or bindWithViews register clicks and start an ExposureTracker. The binder keeps the last
 * bound view holder and the last ad reported as exposed in fields that every call shares.
 */
package galbetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import java.util.List;

public class NativeAdBinder {
  private LoadableAd provider;
  private ViewStyle layout;
  private AdViewHolder viewHolder = null;
  /**
   * The ad whose exposure has been reported, shared by every tracker made for it.
   */
  private NativeFlowAd exposedAd = null;



  public NativeAdBinder(ViewStyle layout, LoadableAd provider) {
    this.layout = layout;
    this.provider = provider;
  }

  public View inflate2(Context context, ViewGroup container) {
    if (layout == null) {
      return null;
    }

    if (container != null) {
      // The container is emptied first so the new view is not stacked on an earlier one; inflating
      // with attachToRoot false leaves attaching the view to the caller.
      container.removeAllViewsInLayout();
    }

    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(layout.layoutId, container, false);
    layout.applyStyle(view);
    return view;
  }

  public void bind(View container, NativeFlowAd ad) {
    bindWithViews(container, null, ad);
  }

  public AdViewHolder bindView(View container, NativeFlowAd ad) {
    if (layout == null || container == null) {
      return null;
    }

    // This replaces the holder from any earlier bind, and each layout listener keeps its own
    // view.
    viewHolder = AdViewHolder.bind(container, layout);
    // bindFields reads the viewHolder field, so it must run after the assignment above.
    bindFields(ad);
    return viewHolder;
  }

  private void bindFields(final NativeFlowAd ad) {
    AdViewUtils.setTextSafely(viewHolder.titleView, ad.getTitle());
    AdViewUtils.setTextSafely(viewHolder.bodyView, ad.getDescription());
    AdViewUtils.setTextSafely(viewHolder.ctaView, ad.getCallToAction());

    // Here mediaView receives the icon URL, while iconView receives the main image below.
    AdViewUtils.loadImage(viewHolder.mediaView, ad.getIconImageUrl());

    final View mainView = viewHolder.iconView;
    if (mainView != null) {
      mainView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
          ViewGroup.LayoutParams layoutParams = mainView.getLayoutParams();
          // Height is width divided by 1.91, so a view 382 pixels wide gets 200; before layout the
          // width is 0, which gives a height of 0.
          layoutParams.height = (int) (mainView.getWidth() / 1.91f);
          mainView.setLayoutParams(layoutParams);

          // The listener stays registered until a height above 1 results, and the main image is
          // loaded on every layout pass until then.
          if (layoutParams.height > 1) {
            ViewTreeObserver observer = mainView.getViewTreeObserver();
            observer.removeOnGlobalLayoutListener(this);
          }
          AdViewUtils.loadImage(mainView, ad.getMainImageUrl());
        }
      });
    }
  }

  public void bindWithViews(View container, List clickableViews, NativeFlowAd ad) {
    if (container == null) {
      return;
    }

    // A null container returns before the ad is touched; clicks are registered before exposure
    // tracking starts.
    ad.bindClickViews(container, clickableViews);
    trackVisibility(container, ad);
  }

  public void trackVisibility(View view, final NativeFlowAd ad) {
    // A new tracker is created on every call, so reporting only once rests on the shared exposedAd
    // field rather than on the tracker.
    ExposureTracker tracker = new ExposureTracker(view.getContext());
    // Exposure uses a threshold of 50 percent and a duration of 1000, and is reported once per ad
    // however often its view is bound.
    tracker.track(view, new ExposureCallback() {
      @Override
      public int getExposurePercent() {
        return 50;
      }

      @Override
      public int getExposureDuration() {
        return 1000;
      }

      @Override
      public boolean isExposed() {
        // Compares by reference; binding a different ad replaces exposedAd, so returning to the
        // first ad later would report its impression again.
        return exposedAd == ad;
      }

      @Override
      public void markExposed() {
        if (exposedAd == ad) {
          return;
        }
        exposedAd = ad;
        // The impression is reported through the ad's tracker.
        ad.tracker.onAdImpression(ad);
      }

      @Override
      public void onExposed(View id) {
        // Nothing to do
      }
    });
  }
}

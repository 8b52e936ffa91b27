/*
 * Inflates the publisher's ad layout and fills a given view from a ParamsHolder. render finds or
 * creates the AdViewHolder for the target, sets text and images through AdContentLoader, binds the
 * binder's extra name-to-id mappings and makes the view visible. Holders are cached per view, so
 * rendering the same view again reuses the earlier lookups.
 */
package com.lanbelor.ads.avazusdk.nativeads;

import galbetor.LandavikLog;
import galbetor.ParamsHolder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import java.util.WeakHashMap;

class NativeAdRenderer {
    private final NativeAdViewBinder binder;
    /**
     * Maps each rendered view to its AdViewHolder, so the findViewById lookups run once per target
     * view.
     */
    final WeakHashMap viewHolders;

    public NativeAdRenderer(NativeAdViewBinder binder) {
        this.binder = binder;
        viewHolders = new WeakHashMap();
    }

    public View createView(Context context, ViewGroup parent) {
        // attachToRoot is false, so parent only supplies layout parameters and the caller adds the
        // returned view itself.
        View adView = LayoutInflater.from(context).inflate(binder.layoutId, parent, false);
        return adView;
    }

    public void render(View target, ParamsHolder data) {
        AdViewHolder styleParams = (AdViewHolder) viewHolders.get(target);
        if (styleParams == null) {
            styleParams = AdViewHolder.create(target, binder);
            viewHolders.put(target, styleParams);
        }

        bindViews(styleParams, data);
        AdContentLoader.bindExtras(styleParams.view, binder.extras, data.getParams());
        // view is null only for the shared EMPTY holder. Because that holder is cached for the
        // target, the target stays unbound on later renders too.
        if (null != styleParams.view) {
            styleParams.view.setVisibility(View.VISIBLE);
        }
    }

    private void bindViews(final AdViewHolder adViewHolder, ParamsHolder adData) {
        AdContentLoader.setText(adViewHolder.titleView, adData.getPrimaryId());
        AdContentLoader.setText(adViewHolder.textView, adData.getOctonaryValue());
        AdContentLoader.setText(adViewHolder.callToActionView, adData.getSecondaryValue());
        AdContentLoader.loadImage(adViewHolder.mainImageView, adData.getSenaryValue());
        AdContentLoader.loadImage(adViewHolder.iconImageView, adData.getQuaternaryValue());
        AdContentLoader.loadPrivacyIcon(adViewHolder.privacyInformationIconImageView, adData
                .getSeptenaryValue(), adData.getQuinaryValue());
        final ImageView imageView;
        if (null != adViewHolder.mainImageView) {
            imageView = adViewHolder.mainImageView;
            ViewTreeObserver treeObserver = imageView.getViewTreeObserver();
            // Keeps the main image at a 1.91:1 aspect ratio once its width is known.
            treeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    ViewGroup.LayoutParams ll = imageView.getLayoutParams();
                    int width = imageView.getMeasuredWidth();
                    LandavikLog.logFine("change view size width:" + width);
                    // For a measured width of 382 px the height becomes 382 / 1.91 = 200. Before
                    // measurement the width is 0, so the height is 0 and the listener stays. It
                    // removes itself only once the computed height exceeds 1, that is from a width
                    // of 4 px up.
                    ll.height = (int) (width / 1.91f);

                    imageView.setLayoutParams(ll);

                    if (ll.height > 1)
                        imageView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            });
        }
    }
}

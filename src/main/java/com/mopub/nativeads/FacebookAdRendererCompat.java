/*
 * Renders native ads of type FacebookNative.a through an AmberViewBinder. createAdView inflates
 * the binder's layout into a new NativeAdLayout and returns that wrapper. renderAdView looks up or
 * builds a view holder for the given view and copies the ad's extras into the bound views. Holders
 * are cached per view, so repeated renders reuse them.
 */
package com.mopub.nativeads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.natived.helper.AmberNativeViewHolder;
import com.dorroto.sdk.amberadsdk.natived.helper.AmberViewBinder;
import com.facebook.ads.NativeAdLayout;
import com.mopub.common.Preconditions;

import java.util.WeakHashMap;

public class FacebookAdRendererCompat implements MoPubAdRenderer<FacebookNative.a> {

    /**
     * Weak keys let a discarded view and its holder be collected. Lookups depend on the exact view
     * instance passed to renderAdView.
     */
    @NonNull
    public final WeakHashMap<View, AmberNativeViewHolder> holderCache;

    /**
     * Replaced on every createAdView call, so it refers only to the most recently created wrapper.
     */
    @NonNull
    public NativeAdLayout adLayout;

    public final AmberViewBinder viewBinder;

    public FacebookAdRendererCompat(AmberViewBinder viewBinder) {
        this.viewBinder = viewBinder;
        holderCache = new WeakHashMap<>();
    }

    @NonNull
    @Override
    public View createAdView(@NonNull Context context, ViewGroup parent) {
        Preconditions.checkNotNull(context);
        adLayout = new NativeAdLayout(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false so it can be added to the NativeAdLayout instead of the
        // parent; parent only supplies layout params.
        View adView = inflater.inflate(viewBinder.layoutId, parent, false);
        adLayout.addView(adView);
        return adLayout;
    }

    @Override
    public boolean supports(@NonNull BaseNativeAd osNativeAd) {
        Preconditions.checkNotNull(osNativeAd);
        return osNativeAd instanceof FacebookNative.a;
    }

    @Override
    public void renderAdView(@NonNull View view,
                             @NonNull FacebookNative.a nativeAd) {
        Preconditions.checkNotNull(nativeAd);
        Preconditions.checkNotNull(view);
        AmberNativeViewHolder viewHolder = holderCache.get(view);
        if (viewHolder == null) {
            viewHolder = AmberNativeViewHolder.fromViewBinder(view, viewBinder);
            holderCache.put(view, viewHolder);
        }
        NativeRendererHelper.updateExtras(viewHolder.mMainView, viewBinder.extras,
                nativeAd.getExtras());
    }
}

/*
 * Decides whether an ad may be shown under the user's privacy choices. A caller first records with
 * setPersonalized whether the ad was requested as personalized. Each later check then asks
 * gatekeep, which lets non-personalized ads through and, for personalized ones, defers to
 * PrivacyUtils. canShowAd and runByConsent use that answer at once, while hideViewIfNotAllowed
 * applies it when an ad view is attached.
 */
package com.lanbelor.ads.admob.utils;

import galbetor.AdContainerLayout;
import galbetor.Ad;
import galbetor.PrivacyUtils;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.utils.AdLogger;
import com.lanbelor.ads.utils.AdTrackingUtils;

public class AdPersonalizationGuard<T> {

    @NonNull private Ad adInfo;
    /**
     * Defaults to false, so before setPersonalized is called every check passes.
     */
    private boolean personalized;

    public AdPersonalizationGuard(@NonNull Ad adInfo) {
        this.adInfo = adInfo;
    }

    private void log(@NonNull String message) {
        AdLogger.i(String.format("%s:%s=>%s, %s, 用户是否开启广告限制跟踪: %s",
               AdPersonalizationGuard.class.getSimpleName(),
                adInfo.getClass().getSimpleName(), adInfo.getAdUnitId() + "_" + adInfo.getPlacementId(), message, AdTrackingUtils.isLimitAdTrackingEnabled()));
    }

    /**
     * Consent is read again on every call rather than cached, so a change in privacy settings
     * between two checks takes effect on the second.
     */
    private boolean gatekeep() {
        boolean passed = true;
        if (personalized) {
            passed = PrivacyUtils.isPersonalizedAdAllowed(GlobalConfig.getInstance().getGlobalContext());
        }

        if (!passed) {
            log("请求了个性化广告，但是用户又拒绝了隐私政策或者开启了广告限制跟踪，个性化广告不予展示");
        }
        return passed;
    }

    public boolean canShowAd(@Nullable T ad) {
        return ad != null && gatekeep();
    }

    public void runByConsent(Runnable personalizedAction, Runnable nonPersonalizedAction) {
        if (gatekeep()) {
            personalizedAction.run();
        } else {
            nonPersonalizedAction.run();
        }
    }

    public void setPersonalized(boolean isPersonalized) {
        this.personalized = isPersonalized;
        if (isPersonalized) {
            log("请求个性化广告");
        } else {
            log("请求非个性化广告");
        }
    }

    public void hideViewIfNotAllowed(@Nullable View ad) {
        if (ad != null) {
            ad.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {

                @Override
                public void onViewAttachedToWindow(View v) {
                    // The check runs at attach time, not when the listener is added. On failure
                    // the ad leaves its parent, and if that parent sits in an AdContainerLayout,
                    // the whole container is removed from its own parent too.
                    if (!gatekeep()) {
                        ViewGroup border = (ViewGroup) ad.getParent();
                        if (border != null) {
                            border.removeView(ad);
                            ViewGroup container = (ViewGroup) border.getParent();
                            if (container instanceof AdContainerLayout) {
                                ViewGroup adParent = (ViewGroup) container.getParent();
                                if (adParent != null) {
                                    adParent.removeView(container);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself on the first detach, so a later reattach of the
                    // same view is not checked again.
                    ad.removeOnAttachStateChangeListener(this);
                }
            });
        }
    }
}

/*
 * Gates showing an ad on privacy consent: personalized ads show only when PrivacyHelper allows it,
 * and non-personalized ads always show. setPersonalized records which kind was requested. canShow,
 * runIfAllowed and guardView all apply the same check at the moment they run. guardView repeats
 * the check when the ad view is attached, and on failure removes the view and, when present, its
 * ContainerLayout wrapper.
 */
package com.lanbelor.ads.admob.utils;

import galbetor.AdUnitConfig;
import galbetor.ContainerLayout;
import galbetor.PrivacyHelper;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;
import com.lanbelor.ads.utils.AdIdentifier;
import com.lanbelor.ads.utils.AdLog;

public class AdMobViewGuard<T> {

    @NonNull
    private AdUnitConfig ad;
    /**
     * Defaults to false, so every check passes until setPersonalized(true) is called.
     */
    private boolean personalized;

    public AdMobViewGuard(@NonNull AdUnitConfig ad) {
        this.ad = ad;
    }

    private void logDecision(@NonNull String decision) {
        AdLog.debug(String.format("%s:%s=>%s, %s, 用户是否开启广告限制跟踪: %s",
                AdMobViewGuard.class.getSimpleName(), ad.getClass().getSimpleName(), ad.getAdUnitId()
                        + "_" + ad.getAdFormat(), decision, AdIdentifier.isLimitAdTracking()));
    }

    /**
     * PrivacyHelper is called again on every check rather than cached.
     */
    private boolean shouldShowAd() {
        boolean canShow = true;
        if (personalized) {
            canShow = PrivacyHelper.isAdAllowed(GlobalConfig.getInstance().getGlobalContext());
        }
        if (!canShow) {
            logDecision("请求了个性化广告，但是用户又拒绝了隐私政策或者开启了广告限制跟踪，个性化广告不予展示");
        }
        return canShow;
    }

    /**
     * The argument is only null-checked, and a null ad is refused before consent is looked at.
     */
    public boolean canShow(@Nullable T ad) {
        return ad != null && shouldShowAd();
    }

    public void runIfAllowed(Runnable actionWhenAllow, Runnable actionWhenDeny) {
        if (shouldShowAd()) {
            actionWhenAllow.run();
        } else {
            actionWhenDeny.run();
        }
    }

    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
        if (personalized) {
            logDecision("请求个性化广告");
        } else {
            logDecision("请求非个性化广告");
        }
    }

    public void guardView(@Nullable View guarded) {
        if (guarded != null) {
            guarded.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    boolean canShow = shouldShowAd();
                    if (!canShow) {
                        // A failed check detaches the ad from its direct container. A view with no
                        // parent is left as it is.
                        ViewGroup adContainer = (ViewGroup) guarded.getParent();
                        if (adContainer != null) {
                            adContainer.removeView(guarded);
                            ViewGroup adContainerParent = (ViewGroup)adContainer.getParent();
                            if (adContainerParent instanceof ContainerLayout) {
                                // 表明广告控件的上层为ContainerLayout, 这里把父容器也从上层视图中移除
                                ViewGroup parent = (ViewGroup)adContainerParent.getParent();
                                if (parent != null) {
                                    parent.removeView(adContainerParent);
                                }
                            }
                        }
                    }
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    // The listener removes itself on the first detach, so only the first attach is
                    // checked and later reattachments are not.
                    guarded.removeOnAttachStateChangeListener(this);
                }
            });
        }
    }
}

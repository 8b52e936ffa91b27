/*
 * Decides whether an ad may be loaded or shown, based on whether a non-null ad is present and,
 * when the gate is set to personalized, whether AdConsentChecker allows loading with the global
 * app context. checkConsent is the single decision point: isAdAllowed, runIfAdAllowed and the
 * attach listener in hideViewWhenNotAllowed all call it, and each refusal is logged through
 * logStatus. The personalized flag is read when a decision is made, so setPersonalized affects
 * every later check, including attach events of views registered earlier.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.renrafen.lib.config.GlobalConfig;

/**
 * 广告闸机，一个广告请求发起前，需要一个闸机判断当前能否发起广告请求，或控制展示
 */
public class AdGate<T> {

    /**
     * Used only to label log lines with its class name and placement.
     */
    @NonNull
    private AdObject adConfig;

    // 是否为个性化广告，默认为false
    private boolean personalized;

    public AdGate(@NonNull AdObject adObject) {
        this.adConfig = adObject;
    }

    private void logStatus(@NonNull String message) {
        AdLog.debug(String.format(
                "%s:%s=>%s, %s, 用户是否开启广告限制跟踪: %s",
                AdGate.class.getSimpleName(),
                adConfig.getClass().getSimpleName(),
                adConfig.getPlacement(),
                message,
                DeviceIds.isLimitAdTrackingEnabled()));
    }

    /**
     * Returns true without consulting AdConsentChecker when personalized is false, so
     * non-personalized requests always pass this check.
     */
    private boolean checkConsent() {
        boolean canShowWithPersonalizedConsent = true;
        if (personalized) {
            canShowWithPersonalizedConsent = AdConsentChecker.canLoadAd(
                    GlobalConfig.getInstance().getGlobalContext());
        }
        if (!canShowWithPersonalizedConsent) {
                logStatus("请求了个性化广告，但是用户又拒绝了隐私政策或者开启了广告限制跟踪，个性化广告不予展示");
        }
        return canShowWithPersonalizedConsent;
    }

    /**
     * 条件已关闭的情况下，广告拒绝通过
     */
    public boolean isAdAllowed(@Nullable T ad) {
        // A null ad short-circuits to false before consent is checked, so no refusal is logged for
        // it.
        return ad != null && checkConsent();
    }

    /**
     * 条件已关闭的情况下，绕过广告请求，发起回调
     */
    public void runIfAdAllowed(Runnable loadRunnable, Runnable elseRunnable) {
        // Exactly one of the two runnables runs, synchronously on the caller's thread.
        if (checkConsent()) {
            loadRunnable.run();
        } else {
            elseRunnable.run();
        }
    }

    /**
     * 设置是否个性化
     */
    public void setPersonalized(boolean personalized) {
        this.personalized = personalized;
        if (personalized) {
            logStatus("请求个性化广告");
        } else {
            logStatus("请求非个性化广告");
        }
    }

    /**
     * 条件不满足时，隐藏这个view
     */
    public void hideViewWhenNotAllowed(@Nullable View targetView) {
        if (targetView == null) {
            return;
        }
        // Consent is checked on each attach rather than at registration, so the result reflects
        // the personalized flag at attach time.
        targetView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                boolean canShowWithPersonalizedConsent = checkConsent();
                if (canShowWithPersonalizedConsent) {
                    return;
                }
                ViewGroup parent = (ViewGroup) targetView.getParent();
                if (parent != null) {
                    // Removing the target detaches it, which fires onViewDetachedFromWindow and
                    // unregisters this listener.
                    parent.removeView(targetView);
                    ViewGroup parentParent = (ViewGroup) parent.getParent();
                    // 判断容器的父容器，如果是AdContainerLayout，那么也一并移除
                    if (parentParent instanceof AdContainerLayout) {
                        // Goes one level further up: the AdContainerLayout is removed from its own
                        // parent, taking the target's parent with it.
                        ViewGroup maybeViewGroup = (ViewGroup) parentParent;
                        maybeViewGroup = (ViewGroup) maybeViewGroup.getParent();
                        if (maybeViewGroup != null) {
                            maybeViewGroup.removeView(parentParent);
                        }
                    }
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                // After the first detach the view is no longer checked, even if it is attached
                // again.
                targetView.removeOnAttachStateChangeListener(this);
            }
        });
    }
}

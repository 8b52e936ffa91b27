/*
 * Callback contract for showing an ad: success, click and hide report the MolocoAd, while a show
 * failure reports the AdInstance instead.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.AdInstance;
import com.moloco.sdk.publisher.MolocoAd;

public interface AdShowListener {
    public abstract void onAdShowFailed(AdInstance adInstance);
    public abstract void onAdClicked(MolocoAd molocoAd);
    public abstract void onAdHidden(MolocoAd molocoAd);
    public abstract void onAdShowSuccess(MolocoAd molocoAd);
}

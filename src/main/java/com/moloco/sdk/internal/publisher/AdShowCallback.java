/*
 * Callbacks for ad display: click, hide, show success, and show failure with an ad response.
 */
package com.moloco.sdk.internal.publisher;

import com.moloco.sdk.internal.AdResponse;
import com.moloco.sdk.publisher.MolocoAd;

public interface AdShowCallback {
    void onAdClicked(MolocoAd molocoAd);

    void onAdHidden(MolocoAd molocoAd);

    void onAdShowError(AdResponse adResponse);

    void onAdShowSuccess(MolocoAd molocoAd);
}

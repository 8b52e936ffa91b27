package com.dorroto.sdk.amberadsdk.value;

import androidx.annotation.NonNull;

import com.dorroto.sdk.amberadsdk.ad.base.AbstractAd;
import com.dorroto.sdk.amberadsdk.ad.core.IAd;

/**
 * Reports the value of a shown ad. An ad whose eCPM is known is reported at once; one without an
 * eCPM yet is parked in {@link EcpmUploadTask} until the ad config gives its placement a price.
 */
public final class EcpmUtil {
    private EcpmUtil() {
    }

    public static void trySendUserAdValue(@NonNull IAd ad) {
        if (!(ad instanceof AbstractAd)) {
            return;
        }
        AbstractAd abstractAd = (AbstractAd) ad;
        if (abstractAd.getEcpm() > 0) {
            sendUserAdValue(EcpmUploadTask.EcpmEventBean.from(abstractAd));
        } else {
            EcpmUploadTask.getInstance().appendSingleItem(abstractAd.getSdkPlacementId(), abstractAd);
        }
    }

    public static void sendUserAdValue(@NonNull EcpmUploadTask.EcpmEventBean bean) {
        EcpmEventSend.getInstance().sendUserACAdValue(bean);
    }
}

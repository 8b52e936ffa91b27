// Part of the stand-in for the InMobi SDK (inmobi-ads is not served here): answers on the main thread.
package com.inmobi.ads;

import android.os.Handler;
import android.os.Looper;

final class NoFill {
    private NoFill() {
    }

    static InMobiAdRequestStatus status() {
        return new InMobiAdRequestStatus(InMobiAdRequestStatus.StatusCode.NO_FILL);
    }

    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}

// Stand-in for Google Mobile Ads' com.google.android.gms.ads.LoadAdError (play-services-ads is not served here).
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** What every load of the stand-in answers: no fill. */
    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads");
    }

    /** Runs the failure report on the main thread, as the SDK does. */
    static void post(Runnable report) {
        new Handler(Looper.getMainLooper()).post(report);
    }
}

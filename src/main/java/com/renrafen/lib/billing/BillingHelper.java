package com.renrafen.lib.billing;

import android.content.Context;

/**
 * Fallback of the cross-app check when another app's billing provider gives no cursor: with no
 * answer from that app, its purchase can't be confirmed, so the function counts as not supported.
 */
final class BillingHelper {

    private BillingHelper() {
    }

    static boolean isFunctionSupported(Context context, String packageName, String functionType) {
        return false;
    }
}

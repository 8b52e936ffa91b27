/*
 * Holds identifiers for two alternative native ad layouts as constants that cannot be
 * instantiated.
 */
package com.lanbelor.ads.core;

public final class R$layout {

    public static final int _default_native_ad_layout_1 = 2131623940;
    public static final int _default_native_ad_layout_2 = 2131623941;

    private R$layout() {
    }
}

/*
 * Holds two drawable resource identifiers as constants; the private constructor blocks instances.
 */
package com.lanbelor.ads.core;

public final class R$drawable {

    public static final int _default_ad_logo = 2131230767;
    public static final int _default_native_ad_layout_cta = 2131230771;

    private R$drawable() {
    }
}

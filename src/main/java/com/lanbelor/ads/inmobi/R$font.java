/*
 * Maps the single font name roboto_medium_numbers to its resource id.
 */
package com.lanbelor.ads.inmobi;

public final class R$font {

    private R$font() {
    }

    public static final int roboto_medium_numbers = 2131296260;
}

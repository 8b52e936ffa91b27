/*
 * Holds two style resource identifiers, one for ad choices and one for logo text.
 */
package com.lanbelor.ads.core;

public final class R$style {

    public static final int AdChoicesStyle = 2132017156;
    public static final int AdLogoTextStyle = 2132017158;

    private R$style() {
    }
}

/*
 * Holds a single string resource identifier; no instances can be made.
 */
package com.lanbelor.ads.core;

public final class R$string {

    public static final int app_name = 2131951857;

    private R$string() {
    }
}

/*
 * Holds the generated integer resource ID of the app name string.
 */
package com.renrafen.parallax;

public final class R$string {
    public static final int app_name = 2131951923;

    private R$string() {
    }
}

/*
 * Holds fixed integer identifiers, grouped by kind in nested non-instantiable classes.
 */
package com.renrafen.lib.billing;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        public static final int app_name = 0x7f130133;
    }
}

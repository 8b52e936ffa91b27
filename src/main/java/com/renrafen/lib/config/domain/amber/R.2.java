/*
 * Exposes one string resource ID as an int constant; neither class can be instantiated.
 */
package com.renrafen.lib.config.domain.amber;

public final class R {
    private R() {
    }

    public static final class string {
        private string() {
        }

        /**
         * Constant value, so compiling callers inline it rather than reading this field.
         */
        public static final int app_name = 0x7f13017f;
    }
}

package com.renrafen.lib.config.domain.amber;

public final class R {
    private R() {
    }

    public static final class string {
        public static int app_name = 0x7f13014c;

        private string() {
        }
    }
}

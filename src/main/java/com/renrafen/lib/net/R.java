package com.renrafen.lib.net;

public final class R {

    public static final class string {
        private string() {}
        public static final int app_name = 2131951857;
    }

    private R() {}
}

/*
 * Probes once, when the class loads, whether the security module works. Feature versions are
 * packed into one int: bits 0–5 for signing, 8–13 for response encryption and 16–21 for request
 * encryption. The constants are ready-made flags to OR together; if the probe throws, all six are
 * 0, so none can enable a feature.
 */
package com.renrafen.lib.net;

import com.renrafen.lib.config.GlobalLog;
import com.renrafen.lib.security.NET;

public class SecurityController {

    private static String[] mCacheSign;
    private static boolean sLoadedSecurity;

    public static final int SIGN_V1;
    public static final int SIGN_V2;
    public static final int REQUEST_V1;
    public static final int REQUEST_V2;
    public static final int RESPONSE_V1;
    public static final int RESPONSE_V2;

    static {
        int requestV1 = 65536;
        int requestV2 = 131072;
        int responseV1 = 256;
        int responseV2 = 512;
        int signV1 = 0;
        int signV2 = 2;
        try {
            mCacheSign = NET.getSign(new String[]{"AAA", "BBB"}, 2);
            sLoadedSecurity = true;
            signV1 = 1;
        } catch (Throwable e) {
            sLoadedSecurity = false;
            GlobalLog.libLog().w("没有集成security,无法使用加密模块!!!");
            requestV1 = 0;
            requestV2 = 0;
            responseV1 = 0;
            responseV2 = 0;
            signV2 = 0;
        }
        SIGN_V1 = signV1;
        SIGN_V2 = signV2;
        REQUEST_V1 = requestV1;
        REQUEST_V2 = requestV2;
        RESPONSE_V1 = responseV1;
        RESPONSE_V2 = responseV2;
    }

    public static int getRequestVersion(int version) {
        // For 131330 (REQUEST_V2 | RESPONSE_V1 | SIGN_V2) this returns 2, getResponseVersion
        // returns 1 and getSignVersion returns 2. Each field holds 0 to 63.
        return ((version >> 16) & 0x3F);
    }

    public static int getResponseVersion(int version) {
        return ((version >> 8) & 0x3F);
    }

    public static int getSignVersion(int version) {
        return (version & 0x3F);
    }

    public static boolean loadedSecurity() {
        return sLoadedSecurity;
    }
}

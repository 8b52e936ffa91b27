/*
 * URL-encodes through NetManager's global encoder when one is set, otherwise through
 * java.net.URLEncoder with the given charset.
 */
package com.renrafen.lib.net;

import java.io.UnsupportedEncodingException;

public class NetURLEncoder {

    public static String encode(String s, String enc)
            throws UnsupportedEncodingException {
        URLEncoder urlEncoder = NetManager.getInstance().getGlobalURLEncoder();
        return urlEncoder != null ? urlEncoder.encode(s, enc) : java.net.URLEncoder.encode(s, enc);
    }
}

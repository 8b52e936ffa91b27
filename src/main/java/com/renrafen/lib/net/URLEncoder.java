package com.renrafen.lib.net;

import java.io.UnsupportedEncodingException;

/**
 * Encodes the (encrypted) params string of a request; set one with NetManager.setGlobalURLEncoder
 * to replace java.net.URLEncoder.
 */
public interface URLEncoder {
    String encode(String s, String enc) throws UnsupportedEncodingException;
}

package com.renrafen.lib.net;

/**
 * HTTP request method enumeration.
 */
public enum Method {

    /**
     * POST method.
     */
    POST("POST"),
    /**
     * GET method.
     */
    GET("GET");

    /**
     * The HTTP method token, spelled the same as the constant name.
     */
    public final String mName;

    Method(String name) {
        mName = name;
    }
}

/*
 * Checked exception that wraps a cause together with the object passed as response, which
 * getHttpResponse returns unchanged to whoever catches it.
 */
package com.applovin.biddingkit.http.client;

import d.e.a.c.a.e;

public class HttpRequestException extends Exception {
    private static final long serialVersionUID = -2413629666163901633L;
    private e httpResponse;

    public HttpRequestException(Exception ex, e response) {
        super(ex);
        httpResponse = response;
    }

    public e getHttpResponse() {
        return httpResponse;
    }
}

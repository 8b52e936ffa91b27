/*
 * Checked exception that keeps the underlying cause together with the bid response body, which a
 * caller gets back through getHttpResponse after catching it.
 */
package com.zenbevio.biddingkit.http.client;

import galbetor.BidResponseBody;

public class HttpRequestException extends Exception {
    private static final long serialVersionUID = -2413629666163901633L;
    private BidResponseBody httpResponse;

    public HttpRequestException(Exception cause, BidResponseBody response) {
        super(cause);
        httpResponse = response;
    }

    public BidResponseBody getHttpResponse() {
        return httpResponse;
    }
}

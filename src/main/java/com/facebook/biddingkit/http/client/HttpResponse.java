package com.facebook.biddingkit.http.client;

import java.nio.charset.StandardCharsets;

/** What a bid or notification request got back: the HTTP status and the body. */
public class HttpResponse {
    private final int status;
    private final byte[] body;

    public HttpResponse(int status, byte[] body) {
        this.status = status;
        this.body = body == null ? new byte[0] : body;
    }

    public int getStatus() {
        return status;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}

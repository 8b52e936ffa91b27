package com.facebook.biddingkit.http.client;

import java.nio.charset.StandardCharsets;

/** What a bid or notification request got back: the URL asked, the HTTP status and the body. */
public class HttpResponse {
    private final String url;
    private final int status;
    private final byte[] body;

    public HttpResponse(int status, byte[] body) {
        this(null, status, body);
    }

    public HttpResponse(String url, int status, byte[] body) {
        this.url = url;
        this.status = status;
        this.body = body == null ? new byte[0] : body;
    }

    public String getUrl() {
        return url;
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

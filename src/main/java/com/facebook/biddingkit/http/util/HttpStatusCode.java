package com.facebook.biddingkit.http.util;

/** The HTTP statuses a bidder tells apart, each with the message it logs. */
public enum HttpStatusCode {
    SUCCESS(200, "Bid request succeeded"),
    NO_CONTENT(204, "No bid: the bidder has no ad for this request"),
    BAD_REQUEST(400, "Bad bid request"),
    TIMEOUT(408, "Bid request timed out"),
    SERVER_ERROR(500, "Bidder server error"),
    UNKNOWN(-1, "Bid request failed");

    private final int code;
    private final String errorMessage;

    HttpStatusCode(int code, String errorMessage) {
        this.code = code;
        this.errorMessage = errorMessage;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    /** The constant for an HTTP status; UNKNOWN for any status not listed. */
    public static HttpStatusCode getValue(int status) {
        for (HttpStatusCode value : values()) {
            if (value.code == status) return value;
        }
        return UNKNOWN;
    }
}

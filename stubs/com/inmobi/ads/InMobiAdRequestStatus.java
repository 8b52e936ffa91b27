// Stand-in for the InMobi SDK's com.inmobi.ads.InMobiAdRequestStatus (inmobi-ads is not served here).
package com.inmobi.ads;

public final class InMobiAdRequestStatus {
    public enum StatusCode {
        NO_ERROR, NO_FILL, NETWORK_UNREACHABLE, INTERNAL_ERROR
    }

    private final StatusCode statusCode;
    private final String message;

    public InMobiAdRequestStatus(StatusCode statusCode) {
        this.statusCode = statusCode;
        this.message = statusCode == StatusCode.NO_FILL ? "No fill" : statusCode.name();
    }

    public StatusCode getStatusCode() {
        return statusCode;
    }

    public String getMessage() {
        return message;
    }
}

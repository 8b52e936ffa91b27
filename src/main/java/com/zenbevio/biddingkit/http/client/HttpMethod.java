package com.zenbevio.biddingkit.http.client;

/**
 * The HTTP method of a bidding request, with whether the connection writes a body (doOutput) and reads the
 * response (doInput), as HttpURLConnection is set up for it.
 */
public enum HttpMethod {
    GET("GET", false, true),
    POST("POST", true, true);

    private final String methodName;
    private final boolean doOutput;
    private final boolean doInput;

    HttpMethod(String methodName, boolean doOutput, boolean doInput) {
        this.methodName = methodName;
        this.doOutput = doOutput;
        this.doInput = doInput;
    }

    public String getMethodName() {
        return methodName;
    }

    public boolean getDoOutput() {
        return doOutput;
    }

    public boolean getDoInput() {
        return doInput;
    }
}

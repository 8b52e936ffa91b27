/*
 * Describes one HTTP request as a mutable builder whose setters return the same object. One packed
 * int selects the request-encryption, response-encryption and signing versions, which the getters
 * decode through SecurityController. A version above zero turns the matching feature on.
 */
package com.renrafen.lib.net;

public final class Request {
    private String url;
    /**
     * Defaults to GET, and setMethod ignores null, so the method is never null.
     */
    private Method method = Method.GET;
    private Headers headers;
    private Params params;
    private Object tag;
    private RequestBody body;
    private boolean callbackOnMainThread;
    private int mSafetyController;
    private boolean addExtraParams;
    private boolean fixTime;

    public boolean check() {
        // Accepts every request as it stands.
        return true;
    }

    public void clearFixTime() {
        fixTime = false;
    }

    public boolean getAddExtraParams() {
        return addExtraParams;
    }

    public RequestBody getBody() {
        return body;
    }

    public boolean getCallbackOnMainThread() {
        return callbackOnMainThread;
    }

    public Headers getHeader() {
        return headers;
    }

    public Method getMethod() {
        return method;
    }

    public Params getParams() {
        return params;
    }

    public int getRequestVersion() {
        return SecurityController.getRequestVersion(mSafetyController);
    }

    public int getResponseVersion() {
        return SecurityController.getResponseVersion(mSafetyController);
    }

    public int getSafetyController() {
        return mSafetyController;
    }

    public int getSignVersion() {
        return SecurityController.getSignVersion(mSafetyController);
    }

    public Object getTag() {
        return tag;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseEncryptRequest() {
        // True when bits 16 to 21 of the security value are non-zero. Without the security module
        // REQUEST_V1 and REQUEST_V2 are 0, so they cannot turn this on.
        return getRequestVersion() > 0;
    }

    public boolean isUseEncryptResponse() {
        return getResponseVersion() > 0;
    }

    public boolean isUseSign() {
        return getSignVersion() > 0;
    }

    public boolean needFixTime() {
        return fixTime;
    }

    public Request setAddExtraParams(boolean add) {
        addExtraParams = add;
        return this;
    }

    public Request setBody(RequestBody body) {
        this.body = body;
        return this;
    }

    public Request setCallbackOnMainThread(boolean b) {
        callbackOnMainThread = b;
        return this;
    }

    public Request setHeader(Headers headers) {
        this.headers = headers;
        return this;
    }

    public Request setMethod(Method method) {
        if(method != null) {
            this.method = method;
        }
        return this;
    }

    public Request setParams(Params params) {
        this.params = params;
        return this;
    }

    public Request setSecurityController(int safetyController) {
        this.mSafetyController = safetyController;
        // Setting a security value also marks the request as needing a time fix, until
        // clearFixTime resets the flag. REQUEST_V1 | RESPONSE_V1 | SIGN_V1 (65536 + 256 + 1 when
        // security loaded) decodes to versions 1, 1 and 1.
        fixTime = true;
        return this;
    }

    public Request setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    public Request setUrl(String url) {
        this.url = url;
        return this;
    }
}

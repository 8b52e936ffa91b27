/*
 * Carries the outcome of one request. When an okhttp response is set, code, message and success
 * come straight from it. Otherwise code and message come from setException, by default -1 and "".
 */
package com.renrafen.lib.net;


public class ResponseImpl extends Response {

    private Request request;
    private okhttp3.Response response;
    private ResponseBody responseBody;
    private Headers headers;
    private Params params;
    private int errorCode = -1;
    private String errorMsg = "";

    @Override
    public void close() {
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public ResponseBody getBody() {
        return responseBody;
    }

    @Override
    public int getCode() {
        return response == null ? errorCode : response.code();
    }

    @Override
    public Headers getHeader() {
        return headers;
    }

    @Override
    public String getMessage() {
        return response == null ? errorMsg : response.message();
    }

    @Override
    public Params getParams() {
        return params;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public boolean isSuccessful() {
        // False whenever only an error was set.
        return response != null && response.isSuccessful();
    }

    public void setException(int code, String msg) {
        errorCode = code;
        errorMsg = msg;
    }

    public void setHeaders(Headers headers) {
        this.headers = headers;
    }

    public void setOkHttpResponse(okhttp3.Response response) {
        this.response = response;
        if (response != null) {
            // The body wrapper captures the request at this moment, so setRequest must come first.
            // Otherwise the wrapper sees a null request and skips decryption.
            responseBody = new ResponseBodyImpl(request, response.body());
        } else {
            responseBody = null;
        }
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setRequest(Request request) {
        this.request = request;
    }
}

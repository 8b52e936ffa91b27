/*
 * Converts each response body to text via string(), which decrypts when enabled and gives "" on
 * failure.
 */
package com.renrafen.lib.net;

public class StringCallback extends AbsCallback<String> {

    public StringCallback(NetManager.FastCallback<String> callback) {
        super(callback);
    }

    @Override
    public String convert(ResponseBody body) {
        return body.string();
    }
}

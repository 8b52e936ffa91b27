/*
 * Feeds FastCallback listeners the raw body stream: AbsCallback calls convert on a successful,
 * non-null body and passes the stream to onSuccess.
 */
package com.renrafen.lib.net;

import androidx.annotation.NonNull;

import java.io.InputStream;

public class InputStreamCallback extends AbsCallback<InputStream> {
    public InputStreamCallback(NetManager.FastCallback<InputStream> callback) {
        super(callback);
    }

    @Override
    public InputStream convert(@NonNull ResponseBody body) {
        return body.byteStream();
    }
}

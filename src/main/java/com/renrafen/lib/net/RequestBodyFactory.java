/*
 * Supplies request bodies through one lazily created shared factory, looked up with ImplUtil on
 * the first getInstance call and reused afterwards. @Keep stops code shrinking from removing or
 * renaming the class.
 */
package com.renrafen.lib.net;

import androidx.annotation.Keep;

import com.renrafen.lib.protocol.impl.ImplUtil;

@Keep
public abstract class RequestBodyFactory {
    private static RequestBodyFactory sInstance;
    public abstract RequestBody createRequestBody(String mediaType);

    public static RequestBodyFactory getInstance() {
        if (sInstance == null) {
            sInstance = ImplUtil.getInstance(RequestBodyFactory.class);
        }
        return sInstance;
    }
}

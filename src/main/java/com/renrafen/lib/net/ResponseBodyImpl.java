/*
 * Wraps an okhttp response body and decrypts its content when the originating request asked for an
 * encrypted response and the security module loaded. bytes and string read the body once and cache
 * the result for later calls. byteStream and charStream hand out the raw, undecrypted stream.
 */
package com.renrafen.lib.net;

import android.text.TextUtils;

import com.renrafen.lib.security.NET;

import java.io.InputStream;
import java.io.Reader;


public class ResponseBodyImpl extends ResponseBody {
    private okhttp3.ResponseBody responseBody;
    private Request request;

    private String mCacheString;
    private byte[] mCacheBytes;

    public ResponseBodyImpl(Request request, okhttp3.ResponseBody responseBody) {
        this.request = request;
        this.responseBody = responseBody;
    }

    /**
     * 解密
     */
    private String decrypt(String string) {
        String result = string;
        if (request == null) return result;
        if (!request.isUseEncryptResponse()) return result;
        if (!SecurityController.loadedSecurity()) return result;
        // Uses the response version decoded from the request's security value, so the wrapper
        // needs the request that made the call.
        return NET.decrypt(result, SecurityController.getResponseVersion(request.getSafetyController()));
    }

    private byte[] decrypt(byte[] bytes) {
        byte[] result = bytes;

        if (bytes == null) {
            return null;
        }

        if (request == null) return result;
        if (!request.isUseEncryptResponse()) return result;
        if (!SecurityController.loadedSecurity()) return result;
        try {
            // The bytes pass through a String built with the platform default charset and are
            // re-encoded the same way. An empty result or any exception returns the bytes as
            // received.
            String decryptStr = decrypt(new String(bytes));
            if (!TextUtils.isEmpty(decryptStr)) {
                return decryptStr.getBytes();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public InputStream byteStream() {
        if (responseBody == null) return null;
        return responseBody.byteStream();
    }

    @Override
    public byte[] bytes() {
        if (responseBody == null) return null;
        // An okhttp body can be read only once, so the cached array serves repeated calls.
        if (mCacheBytes != null) return mCacheBytes;
        try {
            mCacheBytes = responseBody.bytes();
            mCacheBytes = decrypt(mCacheBytes);
            return mCacheBytes;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public Reader charStream() {
        if (responseBody == null) return null;
        return responseBody.charStream();
    }

    @Override
    public void close() {
        if (responseBody != null) {
            responseBody.close();
        }
    }

    @Override
    public String string() {
        if (responseBody == null) {
            return "";
        }

        // Only a non-empty result is reused. Any read or decrypt failure returns "" instead of
        // throwing.
        if (!TextUtils.isEmpty(mCacheString)) return mCacheString;
        try {
            mCacheString = decrypt(responseBody.string());
            return mCacheString;
        } catch (Exception e) {
            return "";
        }
    }
}

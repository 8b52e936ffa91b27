/*
 * Adapts the abstract request body to okhttp. The content type string is kept, and each setBody
 * call parses it and builds an okhttp body that replaces any earlier one, exposed through
 * getRealRequestBody.
 */
package com.renrafen.lib.net;

import java.io.File;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.internal.Util;

public class RequestBodyImpl extends RequestBody {
    private String mContentType;
    private okhttp3.RequestBody mRealRequestBody;

    public RequestBodyImpl(String contentType) {
        mContentType = contentType;
    }

    public okhttp3.RequestBody getRealRequestBody() {
        // Null until a setBody overload has been called.
        return mRealRequestBody;
    }

    @Override
    public RequestBody setBody(File file) {
        // MediaType.parse yields null for an unparseable type string, and the body is then built
        // without a content type.
        MediaType mediaType = MediaType.parse(mContentType);
        Objects.requireNonNull(file, "file == null");
        mRealRequestBody = okhttp3.RequestBody.create(mediaType, file);
        return this;
    }

    @Override
    public RequestBody setBody(String content) {
        mRealRequestBody = okhttp3.RequestBody.create(MediaType.parse(mContentType), content);
        return this;
    }

    @Override
    public RequestBody setBody(byte[] content) {
        mRealRequestBody = okhttp3.RequestBody.create(MediaType.parse(mContentType), content);
        return this;
    }

    @Override
    public RequestBody setBody(byte[] content, int offset, int length) {
        MediaType mediaType = MediaType.parse(mContentType);
        Objects.requireNonNull(content, "content == null");
        // 检查偏移量和长度是否越界
        Util.checkOffsetAndCount(content.length, offset, length);
        // Reached only when the range fits: with a 10-byte array, offset 8 and length 4 would need
        // 12 bytes and are rejected by the check above.
        mRealRequestBody = okhttp3.RequestBody.create(mediaType, content, offset, length);
        return this;
    }
}

package com.renrafen.lib.net;

import java.io.File;
import java.util.Objects;

import q.b0;
import q.c0;
import q.d0;
import q.i0.c;
import q.v;

public class RequestBodyImpl extends RequestBody {
    private String mContentType;
    /**
     * Stays null until a setBody call, and each setBody call replaces the previous body.
     */
    private d0 mRealRequestBody;

    public RequestBodyImpl(String contentType) {
        mContentType = contentType;
    }

    public d0 getRealRequestBody() {
        return mRealRequestBody;
    }

    @Override
    public RequestBody setBody(File file) {
        v mediaType = v.b(mContentType);
        // Fails with "file == null" before any body is built.
        Objects.requireNonNull(file, "file == null");
        mRealRequestBody = new c0(mediaType, file);
        return this;
    }

    @Override
    public RequestBody setBody(String content) {
        mRealRequestBody = d0.c(v.b(mContentType), content);
        return this;
    }

    @Override
    public RequestBody setBody(byte[] content) {
        mRealRequestBody = d0.d(v.b(mContentType), content);
        return this;
    }

    @Override
    public RequestBody setBody(byte[] content, int offset, int length) {
        v mediaType = v.b(mContentType);
        Objects.requireNonNull(content, "content == null");
        // 检查偏移量和长度是否越界
        c.e(content.length, offset, length);
        // Only content[offset, offset+length) is used, e.g. offset 2 and length 3 on a 10-byte
        // array take bytes 2 to 4.
        mRealRequestBody = new b0(mediaType, length, content, offset);
        return this;
    }
}

package com.renrafen.lib.net;

import java.io.InputStream;
import java.io.Reader;

/**
 * The body of a {@link Response}; bytes() and string() give it decrypted when the request asked for
 * an encrypted answer, the streams give it as received.
 */
public abstract class ResponseBody {
    public abstract InputStream byteStream();

    public abstract byte[] bytes();

    public abstract Reader charStream();

    public abstract void close();

    public abstract String string();
}

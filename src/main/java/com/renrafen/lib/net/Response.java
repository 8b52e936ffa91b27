package com.renrafen.lib.net;

/**
 * The outcome of a {@link Request}: status, headers, the params sent (before encryption) and the body.
 */
public abstract class Response {
    public abstract void close();

    public abstract ResponseBody getBody();

    /** The HTTP status, or the error code when the request failed before an answer. */
    public abstract int getCode();

    public abstract Headers getHeader();

    public abstract String getMessage();

    public abstract Params getParams();

    public abstract Request getRequest();

    public abstract boolean isSuccessful();
}

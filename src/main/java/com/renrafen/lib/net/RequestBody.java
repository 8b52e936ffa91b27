/*
 * Abstract request body whose content comes from one of the setBody overloads; create obtains an
 * instance for a media type from the shared factory.
 */
package com.renrafen.lib.net;

import java.io.File;

public abstract class RequestBody {

    public static RequestBody create(String mediaType) {
        return RequestBodyFactory.getInstance().createRequestBody(mediaType);
    }

    public abstract RequestBody setBody(File body);
    public abstract RequestBody setBody(String body);
    public abstract RequestBody setBody(byte[] body);
    public abstract RequestBody setBody(byte[] body, int offset, int length);
}

/*
 * Builds an okhttp-backed RequestBodyImpl for the given media type.
 */
package com.renrafen.lib.net;

public class RequestBodyFactoryImpl extends RequestBodyFactory {
    @Override
    public RequestBody createRequestBody(String mediaType) {
        return new RequestBodyImpl(mediaType);
    }
}

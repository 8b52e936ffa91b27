package com.dorroto.sdk.amberadsdk.ad.listener.core.extra;

/**
 * An ad that holds platform resources which must be freed when it is no longer used.
 */
public interface IResourceReference {
    void destroy();
}

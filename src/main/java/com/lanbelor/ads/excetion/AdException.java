package com.lanbelor.ads.excetion;

/**
 * Checked exception thrown by ad loader constructors. The creators catch it and return null
 * instead of an adapter.
 */
public class AdException extends Exception {

    /**
     * Construct a AdException with the specified detail message.
     *
     * @param detailMessage the detail message for the AdException
     */
    public AdException(String detailMessage) {
        super(detailMessage);
    }
}

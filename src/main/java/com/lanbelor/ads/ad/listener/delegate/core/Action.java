/*
 * Two constants, IN and OUT, naming the two directions of an action.
 */
package com.lanbelor.ads.ad.listener.delegate.core;

public enum Action {

    IN,
    OUT
}

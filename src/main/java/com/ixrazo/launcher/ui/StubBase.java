/*
 * onUnsupported always fails, because throwing null raises a NullPointerException.
 */
package com.ixrazo.launcher.ui;

public class StubBase {

    public void onUnsupported() {
        throw null;
    }
}

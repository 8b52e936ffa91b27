/*
 * Declares a final LinearLayoutCompat subclass whose only constructor is protected and passes null
 * to the parent constructor.
 */
package com.calculator.velrevel.launcher.notify;

import androidx.appcompat.widget.LinearLayoutCompat;

public final class DesktopNotifyWidget extends LinearLayoutCompat {
    protected DesktopNotifyWidget() {
        super(null);
    }
}

/*
 * Caches the default native ad style, which is read once from StyleDefaults at class load and
 * returned by getDefaultStyle.
 */
package com.moloco.sdk.internal.publisher.nativead.ui;

import galbetor.Style;

public abstract class NativeAdStyles {

    public static final Style defaultStyle = StyleDefaults.INSTANCE.getStyle();

    public static final Style getDefaultStyle() {
        return defaultStyle;
    }
}

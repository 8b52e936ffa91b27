package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.dec;

import galbetor.Collector;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.k;

import org.jetbrains.annotations.NotNull;

/**
 * Combines the e and k interfaces and adds one method returning a non-null Collector and one
 * no-argument method.
 */
public interface a extends e, k {

    @NotNull
    Collector a();

    void u();
}

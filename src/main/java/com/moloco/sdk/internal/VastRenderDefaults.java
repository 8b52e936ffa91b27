/*
 * Holds lazily created VastRenderer instances whose callbacks do nothing. rendererLazy builds its
 * renderer through createDefaultRenderer, and getDefaultRenderer and getRendererOrNull read that
 * cached value. vastRendererLazy builds a renderer through createVastRenderer, which wires up
 * three explicit no-op callbacks. Each callback returns KotlinUnit.INSTANCE, so it can stand in
 * for a function returning unit.
 */
package com.moloco.sdk.internal;

import galbetor.KotlinUnit;
import galbetor.Lazy;
import galbetor.LazyProvider;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.vast.render.compose.VastRenderer;

public abstract class VastRenderDefaults {
    public static final Lazy rendererLazy = LazyProvider.lazy(VastRenderDefaults::createDefaultRenderer);
    public static final Lazy vastRendererLazy = LazyProvider.lazy(VastRenderDefaults::createVastRenderer);

    // Only the first callback is given; mask 6 leaves the other two at their defaults
    public static final VastRenderer createDefaultRenderer() {
        return new VastRenderer(VastRenderDefaults::noOpOnLoad, null, null, 6, null);
    }

    /**
     * Load callback passed to the default renderer; it has no side effects.
     */
    public static final KotlinUnit noOpOnLoad() {
        return KotlinUnit.INSTANCE;
    }

    /**
     * Passing true yields null so callers can skip VAST rendering, and passing false yields the
     * shared cached renderer.
     */
    public static final VastRenderer getRendererOrNull(boolean disabled) {
        return disabled ? null : getDefaultRenderer();
    }

    public static final VastRenderer createVastRenderer() {
        // Unlike createDefaultRenderer, this passes all three callbacks explicitly, so no defaults
        // are applied.
        return new VastRenderer(VastRenderDefaults::noOpOnShow, VastRenderDefaults::noOpOnDismiss, VastRenderDefaults::noOpOnClick);
    }

    public static final KotlinUnit noOpOnShow() {
        return KotlinUnit.INSTANCE;
    }

    public static final KotlinUnit noOpOnDismiss() {
        return KotlinUnit.INSTANCE;
    }

    public static final KotlinUnit noOpOnClick() {
        return KotlinUnit.INSTANCE;
    }

    public static final VastRenderer getDefaultRenderer() {
        return (VastRenderer) rendererLazy.getValue();
    }
}

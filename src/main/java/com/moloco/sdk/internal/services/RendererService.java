/*
 * Renders ad markup through suspending calls that report to a RenderCallback. renderStatic also
 * takes a static ad model and a button tracker alongside the markup.
 */
package com.moloco.sdk.internal.services;

import kotlin.coroutines.Continuation;
import galbetor.RenderCallback;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.staticrenderer.model.StaticAdModel;
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.ButtonTracker;

public interface RendererService {
    Object render(String adm, RenderCallback callback, Continuation continuation);

    Object renderStatic(String adm, StaticAdModel staticAdModel, ButtonTracker buttonTracker, RenderCallback callback, Continuation continuation);
}

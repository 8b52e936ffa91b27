package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.templates.creative.mraid;

import galbetor.ValueHolder;

import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.mraid.p;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

/**
 * Declares a contract of four no-argument operations, a command-string call that may throw
 * JSONException, one taking an expanded flag with a p state, a ValueHolder accessor and remove.
 */
public interface a {

    void a();

    void a(@NotNull String command) throws JSONException;

    void a(boolean expanded, @NotNull p readyState);

    void b();

    void c();

    void d();

    @NotNull
    ValueHolder e();

    void remove();
}

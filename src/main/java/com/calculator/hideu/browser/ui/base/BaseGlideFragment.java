/*
 * Gives browser fragments a Glide request manager created in onCreate from the fragment itself, so
 * its image loads follow the fragment's lifecycle.
 */
package com.calculator.hideu.browser.ui.base;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class BaseGlideFragment<T extends ViewBinding> extends BrowserBaseFragment<T> {
    /**
     * Glide request Manager
     */
    public RequestManager mGlideRequestManager;

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final RequestManager requestManager = Glide.with(this);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(this)");
        this.mGlideRequestManager = requestManager;
    }

    public final RequestManager getGlideRequestManager() {
        RequestManager requestManager = this.mGlideRequestManager;
        // Reading the manager before onCreate has run throws UninitializedPropertyAccessException;
        // the throw null after that call is never reached.
        if (requestManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mGlideRequestManager");
            throw null;
        }
        return requestManager;
    }
}

package com.renrafen.velrevel.base.model.utils;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.o0O00o0;

/**
 * One scope for the whole app. The context is built once when the class loads and is shared by
 * every caller.
 */
public final class AppCoroutineScope implements CoroutineScope {
    private static final CoroutineContext context;
    public static final AppCoroutineScope instance = new AppCoroutineScope();

    static {
        Dispatchers dispatchers = Dispatchers.OooO00o_4;
        context = Dispatchers.OooO0OO().OooOOo0().plus(o0O00o0.OooO0O0(null, 1, null));
    }

    private AppCoroutineScope() {
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}

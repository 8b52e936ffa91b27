/*
 * Provides one process-wide coroutine scope on the main dispatcher's immediate variant with a
 * supervisor job, so one failing child does not cancel its siblings or the scope.
 */
package com.renrafen.velrevel.base.model.utils;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.SupervisorKt;

public final class AppCoroutineScope implements CoroutineScope {
    private static final CoroutineContext context;
    public static final AppCoroutineScope instance = new AppCoroutineScope();

    static {
        // Built once; the job has no parent, so nothing outside cancels it.
        context = Dispatchers.getMain().getImmediate().plus(SupervisorKt.SupervisorJob(null));
    }

    private AppCoroutineScope() {
    }

    @Override // kotlinx.coroutines.CoroutineScope
    public CoroutineContext getCoroutineContext() {
        return context;
    }
}

/*
 * Builds a BackgroundWorker around the Context that the shared ServicesRegistry resolves.
 */
package com.unity3d.services.core.di

import android.content.Context

import galbetor.Invokable

import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class BackgroundWorkerProvider(
    private val registry: ServicesRegistry
) : Invokable<BackgroundWorker> {
    /**
     * Each call constructs a new worker rather than handing back a stored one.
     */
    override fun invoke(): BackgroundWorker {
        return BackgroundWorker(
            context = registry.resolveService(ServiceKey("", Context::class))
        )
    }
}

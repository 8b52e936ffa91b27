/*
 * Produces the public API CoroutineJob by passing the DiagnosticEventRepository from the registry
 * to the module instance's publicApiJob.
 */
package com.unity3d.services.core.di

import galbetor.CoroutineJob
import galbetor.Invokable

import com.unity3d.ads.core.data.repository.DiagnosticEventRepository

/**
 * Unlike the other providers here, it also holds the module instance, because a method on that
 * module builds the job instead of a constructor.
 */
internal class PublicApiJobProvider(
    private val moduleInstance: UnityAdsModule,
    private val registry: ServicesRegistry
) : Invokable<CoroutineJob> {
    override fun invoke(): CoroutineJob {
        return moduleInstance.publicApiJob(
            diagnosticEventRepository = registry.resolveService(ServiceKey("", DiagnosticEventRepository::class))
        )
    }
}

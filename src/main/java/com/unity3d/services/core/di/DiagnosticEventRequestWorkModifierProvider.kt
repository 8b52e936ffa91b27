/*
 * Builds a DiagnosticEventRequestWorkModifier from the session repository and lifecycle data
 * source that the registry resolves.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.datasource.LifecycleDataSource
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.work.DiagnosticEventRequestWorkModifier

/**
 * Holds only the registry and looks dependencies up when invoke runs, not when the provider is
 * created, so the registry must be able to resolve them by that point.
 */
internal class DiagnosticEventRequestWorkModifierProvider(
    private val registry: ServicesRegistry
) : Invokable<DiagnosticEventRequestWorkModifier> {
    /**
     * Returns the concrete class rather than an interface, so callers depend directly on
     * DiagnosticEventRequestWorkModifier.
     */
    override fun invoke(): DiagnosticEventRequestWorkModifier {
        return DiagnosticEventRequestWorkModifier(
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
            lifecycleDataSource = registry.resolveService(ServiceKey("", LifecycleDataSource::class))
        )
    }
}

/*
 * Builds GetDiagnosticEventRequest with its single dependency, GetSharedDataTimestamps, which is
 * resolved from the registry and cast on each invoke call.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.GetSharedDataTimestamps
import com.unity3d.ads.core.domain.events.GetDiagnosticEventRequest

internal class GetDiagnosticEventRequestProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<GetDiagnosticEventRequest> {

    override fun invoke(): GetDiagnosticEventRequest {
        // If the registry returns another type or null here, the cast throws.
        return GetDiagnosticEventRequest(
            getSharedDataTimestamps = serviceProvider.resolveService(ServiceKey("", GetSharedDataTimestamps::class)) as GetSharedDataTimestamps, 
        )
    }
}

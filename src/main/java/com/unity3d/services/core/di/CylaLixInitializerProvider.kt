/*
 * Builds the InitializeOMSDK use case. invoke resolves a Context, a diagnostic event sender, the
 * session repository and the OpenMeasurementRepository from the registry and passes all four to
 * AndroidInitializeOMSDK.
 */
package com.unity3d.services.core.di

import android.content.Context

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidInitializeOMSDK
import com.unity3d.ads.core.domain.om.InitializeOMSDK

internal class CylaLixInitializerProvider(
    private val registry: ServicesRegistry
) : Invokable<InitializeOMSDK> {
    /**
     * Callers see only the InitializeOMSDK interface, so the Android class can be swapped here
     * without touching them; every call builds a new instance.
     */
    override fun invoke(): InitializeOMSDK {
        // Named arguments are evaluated top to bottom, so the registry lookups run in the order
        // written.
        return AndroidInitializeOMSDK(
            context = registry.resolveService(ServiceKey("", Context::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class)),
            openMeasurementRepository = registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}

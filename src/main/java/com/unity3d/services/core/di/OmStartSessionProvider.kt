/*
 * Builds the start-session interaction as AndroidOmStartSession from the OpenMeasurementRepository
 * and diagnostic event sender in the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmInteraction
import com.unity3d.ads.core.domain.om.AndroidOmStartSession

internal class OmStartSessionProvider(
    private val registry: ServicesRegistry
) : Invokable<AndroidOmInteraction> {
    /**
     * Unlike the finish and impression providers, the declared return type is
     * AndroidOmInteraction, not an interface named after this step.
     */
    override fun invoke(): AndroidOmInteraction {
        return AndroidOmStartSession(
            openMeasurementRepository = registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}

/*
 * Builds the OmImpressionOccurred use case as AndroidOmImpressionOccurred, using the
 * OpenMeasurementRepository and diagnostic event sender from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmImpressionOccurred
import com.unity3d.ads.core.domain.om.OmImpressionOccurred

internal class OmImpressionOccurredProvider(
    private val registry: ServicesRegistry,
) : Invokable<OmImpressionOccurred> {
    /**
     * Returns the interface type, so the Android class behind it can be replaced at this one
     * place.
     */
    override fun invoke(): OmImpressionOccurred {
        // Lookups run in argument order: the repository first, then the event sender.
        return AndroidOmImpressionOccurred(
            openMeasurementRepository = registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}

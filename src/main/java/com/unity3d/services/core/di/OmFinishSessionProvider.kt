/*
 * Builds the OmFinishSession use case as AndroidOmFinishSession, wired to the
 * OpenMeasurementRepository and the diagnostic event sender from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.om.AndroidOmFinishSession
import com.unity3d.ads.core.domain.om.OmFinishSession

/**
 * Takes the same two dependencies as the start-session and impression providers; only the class it
 * builds is different.
 */
internal class OmFinishSessionProvider(
    private val registry: ServicesRegistry,
) : Invokable<OmFinishSession> {
    /**
     * Callers see only the OmFinishSession interface.
     */
    override fun invoke(): OmFinishSession {
        return AndroidOmFinishSession(
            openMeasurementRepository = registry.resolveService(ServiceKey("", OpenMeasurementRepository::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class))
        )
    }
}

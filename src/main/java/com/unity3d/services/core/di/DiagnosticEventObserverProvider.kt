/*
 * Builds a DiagnosticEventObserver on each invoke call. It takes six collaborators from the shared
 * ServicesRegistry. Each one is looked up by a ServiceKey made of a qualifier string and a class,
 * then cast to the type the constructor expects.
 */
package com.unity3d.services.core.di

import galbetor.Q2
import galbetor.oOooo0OO

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.GetDiagnosticEventBatchRequest
import com.unity3d.ads.core.domain.work.BackgroundWorker

internal class DiagnosticEventObserverProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<DiagnosticEventObserver> {

    override fun invoke(): DiagnosticEventObserver {
        // Named arguments are evaluated in the order written, so the six lookups run from top to
        // bottom. A result of another type, or null, makes its cast throw, and no observer is
        // built. Only the oOooo0OO lookup uses the "default_dispatcher" qualifier, and that string
        // must match the key it was registered under.
        return DiagnosticEventObserver(
            getUniversalRequestForPayLoad = serviceProvider.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)) as GetUniversalRequestForPayLoad, 
            getDiagnosticEventRequest = serviceProvider.resolveService(ServiceKey("", GetDiagnosticEventBatchRequest::class)) as GetDiagnosticEventBatchRequest, 
            defaultDispatcher = serviceProvider.resolveService(ServiceKey("default_dispatcher", oOooo0OO::class)) as oOooo0OO, 
            diagnosticEventRepository = serviceProvider.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository, 
            universalRequestDataSource = serviceProvider.resolveService(ServiceKey("", UniversalRequestDataSource::class)) as UniversalRequestDataSource, 
            backgroundWorker = serviceProvider.resolveService(ServiceKey("", BackgroundWorker::class)) as BackgroundWorker, 
        )
    }
}

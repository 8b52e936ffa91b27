/*
 * Builds the OperativeEventObserver by resolving five dependencies from the registry: a
 * payload-to-request use case, the default dispatcher, the operative event repository, the
 * universal request data source and a BackgroundWorker.
 */
package com.unity3d.services.core.di

import galbetor.Invokable
import galbetor.oOooo0OO

import com.unity3d.ads.core.data.datasource.UniversalRequestDataSource
import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.work.BackgroundWorker

/**
 * The BackgroundWorker it resolves is the same type that BackgroundWorkerProvider builds from a
 * Context.
 */
internal class OperativeEventObserverProvider(
    private val registry: ServicesRegistry
) : Invokable<OperativeEventObserver> {
    override fun invoke(): OperativeEventObserver {
        return OperativeEventObserver(
            getRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
            dispatcher = registry.resolveService(ServiceKey("default_dispatcher", oOooo0OO::class)),
            operativeEventRepository = registry.resolveService(ServiceKey("", OperativeEventRepository::class)),
            universalRequestDataSource = registry.resolveService(ServiceKey("", UniversalRequestDataSource::class)),
            backgroundWorker = registry.resolveService(ServiceKey("", BackgroundWorker::class))
        )
    }
}

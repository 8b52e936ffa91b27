/*
 * Groups the operative, diagnostic and transaction event observers into one EventObservers value,
 * resolving each from the registry whenever invoke runs.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.events.DiagnosticEventObserver
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.events.OperativeEventObserver
import com.unity3d.ads.core.domain.events.TransactionEventObserver

internal class EventObserversProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<EventObservers> {

    override fun invoke(): EventObservers {
        // Each of the three lookups is cast to its observer type. A failed cast throws before
        // EventObservers is constructed, so the bundle is never returned partly filled.
        return EventObservers(
            operativeEventObserver = serviceProvider.resolveService(ServiceKey("", OperativeEventObserver::class)) as OperativeEventObserver, 
            diagnosticEventObserver = serviceProvider.resolveService(ServiceKey("", DiagnosticEventObserver::class)) as DiagnosticEventObserver, 
            transactionEventObserver = serviceProvider.resolveService(ServiceKey("", TransactionEventObserver::class)) as TransactionEventObserver, 
        )
    }
}

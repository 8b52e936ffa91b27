/*
 * Builds the ExceptionHandlerService as an SDKErrorHandler, combining a dispatcher, an
 * alternative-flow reader, a diagnostic event sender and a metrics sender from the registry.
 */
package com.unity3d.services.core.di

import galbetor.ExceptionHandlerService
import galbetor.Invokable
import galbetor.oOooo0OO

import com.unity3d.ads.core.configuration.AlternativeFlowReader
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.services.SDKErrorHandler
import com.unity3d.services.core.request.metrics.SDKMetricsSender

/**
 * Looks up its dependencies only when invoked, so it can exist before the services it relies on.
 */
internal class ErrorHandlerProvider(
    private val registry: ServicesRegistry
) : Invokable<ExceptionHandlerService> {
    override fun invoke(): ExceptionHandlerService {
        // The dispatcher key carries the name io_dispatcher, which selects one registration of
        // oOooo0OO; other providers here ask for the same type under default_dispatcher.
        return SDKErrorHandler(
            dispatcher = registry.resolveService(ServiceKey("io_dispatcher", oOooo0OO::class)),
            alternativeFlowReader = registry.resolveService(ServiceKey("", AlternativeFlowReader::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            sdkMetricsSender = registry.resolveService(ServiceKey("", SDKMetricsSender::class)),
        )
    }
}

/*
 * Supplies TriggerInitializationCompletedRequest, backed by
 * AndroidTriggerInitializationCompletedRequest. It is given a request builder, a request policy,
 * the gateway client and diagnostic event sending, all from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.AndroidTriggerInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetInitializationCompletedRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializationCompletedRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class TriggerInitializationCompletedRequestProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<TriggerInitializationCompletedRequest> {

    override fun invoke(): TriggerInitializationCompletedRequest {
        // It takes the "init_req" GetRequestPolicy, the same key InitializeBoldSDKProvider uses,
        // so both follow whatever is registered under it. Changing the qualifier here would give
        // this request a separate policy. GatewayClient is resolved with the same key that the
        // privacy and initialization providers use.
        return AndroidTriggerInitializationCompletedRequest(
            getInitializationCompletedRequest = serviceProvider.resolveService(ServiceKey("", GetInitializationCompletedRequest::class)) as GetInitializationCompletedRequest, 
            getRequestPolicy = serviceProvider.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy, 
            gatewayClient = serviceProvider.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, 
            sendDiagnosticEvent = serviceProvider.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, 
        )
    }
}

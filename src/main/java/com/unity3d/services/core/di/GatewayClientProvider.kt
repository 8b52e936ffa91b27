/*
 * Builds the GatewayClient as a CommonGatewayClient from an HttpClient, a universal-response
 * handler, a diagnostic event sender and the session repository, all resolved from the registry.
 * The event sender and transaction observer providers in this package ask the registry for this
 * GatewayClient type in turn.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.HandleGatewayUniversalResponse
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.gatewayclient.CommonGatewayClient
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.network.core.HttpClient

internal class GatewayClientProvider(
    private val registry: ServicesRegistry
) : Invokable<GatewayClient> {
    override fun invoke(): GatewayClient {
        // The HttpClient is requested under the name gateway_http_client. That name must match the
        // one the client was registered under, or the lookup targets a different entry.
        return CommonGatewayClient(
            httpClient = registry.resolveService(ServiceKey("gateway_http_client", HttpClient::class)),
            handleGatewayUniversalResponse = registry.resolveService(ServiceKey("", HandleGatewayUniversalResponse::class)),
            sendDiagnosticEvent = registry.resolveService(ServiceKey("", SendDiagnosticEvent::class)),
            sessionRepository = registry.resolveService(ServiceKey("", SessionRepository::class))
        )
    }
}

/*
 * Builds the UniversalRequestEventSender from a GatewayClient, a gateway event response handler
 * and a TTL validator, all taken from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.UniversalRequestEventSender
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator
import com.unity3d.ads.gatewayclient.GatewayClient

/**
 * The TTL validator it needs is the interface UniversalRequestTtlValidatorProvider supplies, and
 * the GatewayClient is the type GatewayClientProvider builds.
 */
internal class UniversalRequestEventSenderProvider(
    private val registry: ServicesRegistry
) : Invokable<UniversalRequestEventSender> {
    override fun invoke(): UniversalRequestEventSender {
        // Each invoke creates a new sender around whatever the registry returns for each of the
        // three keys.
        return UniversalRequestEventSender(
            gatewayClient = registry.resolveService(ServiceKey("", GatewayClient::class)),
            handleGatewayEventResponse = registry.resolveService(ServiceKey("", HandleGatewayEventResponse::class)),
            universalRequestTtlValidator = registry.resolveService(ServiceKey("", UniversalRequestTtlValidator::class))
        )
    }
}

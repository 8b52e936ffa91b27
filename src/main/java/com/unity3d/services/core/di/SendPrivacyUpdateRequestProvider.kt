/*
 * Builds SendPrivacyUpdateRequest from the privacy update request builder, a request policy and
 * the gateway client, all taken from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.GetPrivacyUpdateRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.SendPrivacyUpdateRequest
import com.unity3d.ads.gatewayclient.GatewayClient

internal class SendPrivacyUpdateRequestProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<SendPrivacyUpdateRequest> {

    override fun invoke(): SendPrivacyUpdateRequest {
        // The policy is resolved with the "other_req" qualifier rather than the "init_req" one the
        // initialization providers take. Because these are separate keys, the two request kinds
        // can be given different GetRequestPolicy registrations.
        return SendPrivacyUpdateRequest(
            getPrivacyUpdateRequest = serviceProvider.resolveService(ServiceKey("", GetPrivacyUpdateRequest::class)) as GetPrivacyUpdateRequest, 
            getRequestPolicy = serviceProvider.resolveService(ServiceKey("other_req", GetRequestPolicy::class)) as GetRequestPolicy, 
            gatewayClient = serviceProvider.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, 
        )
    }
}

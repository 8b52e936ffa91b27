/*
 * Returns a new AndroidHandleGatewayEventResponse, typed as HandleGatewayEventResponse, on each
 * invoke call. It takes no dependencies, so the provider is an object with no registry reference.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.events.AndroidHandleGatewayEventResponse
import com.unity3d.ads.core.domain.events.HandleGatewayEventResponse

internal object HandleGatewayEventResponseProvider : Q2<HandleGatewayEventResponse> {

    override fun invoke(): HandleGatewayEventResponse {
        return AndroidHandleGatewayEventResponse(
        )
    }
}

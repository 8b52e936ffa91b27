/*
 * Wires GetOperativeEventApi to the operative event repository and to the GetOperativeEventRequest
 * builder, both resolved from the shared registry.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.data.repository.OperativeEventRepository
import com.unity3d.ads.core.domain.events.GetOperativeEventApi
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventApiProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<GetOperativeEventApi> {

    override fun invoke(): GetOperativeEventApi {
        // The repository is resolved before the request builder. Either cast throws if the
        // registry returns a value of another type.
        return GetOperativeEventApi(
            opEventRepository = serviceProvider.resolveService(ServiceKey("", OperativeEventRepository::class)) as OperativeEventRepository, 
            getOperativeEventRequest = serviceProvider.resolveService(ServiceKey("", GetOperativeEventRequest::class)) as GetOperativeEventRequest, 
        )
    }
}

/*
 * Supplies GetTransactionRequest as a CommonGetTransactionRequest backed by the
 * DeviceInfoRepository taken from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.domain.events.CommonGetTransactionRequest
import com.unity3d.ads.core.domain.events.GetTransactionRequest

internal class GetTransactionRequestProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<GetTransactionRequest> {

    override fun invoke(): GetTransactionRequest {
        // Only the interface type reaches callers. Swapping the concrete class here changes what
        // every consumer of this provider receives.
        return CommonGetTransactionRequest(
            deviceInfoRepository = serviceProvider.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, 
        )
    }
}

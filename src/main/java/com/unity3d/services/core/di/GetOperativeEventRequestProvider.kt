/*
 * Assembles GetOperativeEventRequest from a GetByteStringId helper and from the device, session
 * and campaign repositories. All four are resolved from the registry when invoke runs.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.data.repository.CampaignRepository
import com.unity3d.ads.core.data.repository.DeviceInfoRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.GetOperativeEventRequest

internal class GetOperativeEventRequestProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<GetOperativeEventRequest> {

    override fun invoke(): GetOperativeEventRequest {
        // Lookups follow the argument order shown, so a failed cast in an earlier one stops the
        // later ones from running. GetTransactionDataProvider resolves the same GetByteStringId
        // key, so both receive whatever the registry holds under it.
        return GetOperativeEventRequest(
            getByteStringId = serviceProvider.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId, 
            deviceInfoRepository = serviceProvider.resolveService(ServiceKey("", DeviceInfoRepository::class)) as DeviceInfoRepository, 
            sessionRepository = serviceProvider.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, 
            campaignRepository = serviceProvider.resolveService(ServiceKey("", CampaignRepository::class)) as CampaignRepository, 
        )
    }
}

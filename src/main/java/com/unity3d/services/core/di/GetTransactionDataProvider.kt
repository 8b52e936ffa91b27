/*
 * Provides GetTransactionData, backed by AndroidGetTransactionData and given GetByteStringId from
 * the registry.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.domain.GetByteStringId
import com.unity3d.ads.core.domain.events.AndroidGetTransactionData
import com.unity3d.ads.core.domain.events.GetTransactionData

internal class GetTransactionDataProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<GetTransactionData> {

    override fun invoke(): GetTransactionData {
        // The declared return type is the GetTransactionData interface while the concrete class is
        // built, so callers of this provider only see the interface.
        return AndroidGetTransactionData(
            getByteStringId = serviceProvider.resolveService(ServiceKey("", GetByteStringId::class)) as GetByteStringId, 
        )
    }
}

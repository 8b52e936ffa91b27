/*
 * Builds the TransactionEventObserver from six registry lookups: a payload-to-request use case,
 * the default dispatcher, the transaction event repository, the GatewayClient, a request policy
 * and a transaction template data source.
 */
package com.unity3d.services.core.di

import galbetor.Invokable
import galbetor.oOooo0OO

import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.repository.TransactionEventRepository
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.GetUniversalRequestForPayLoad
import com.unity3d.ads.core.domain.events.TransactionEventObserver
import com.unity3d.ads.gatewayclient.GatewayClient

/**
 * Resolves the GatewayClient type that GatewayClientProvider builds, and a ByteStringDataSource
 * like the one LegacyConfigStoreDataSourceProvider returns.
 */
internal class TransactionEventObserverProvider(
    private val registry: ServicesRegistry
) : Invokable<TransactionEventObserver> {
    override fun invoke(): TransactionEventObserver {
        // Two of the keys carry names: the request policy is fetched as other_req and the template
        // source as iap_transaction.pb. Both must match the names those services were registered
        // under.
        return TransactionEventObserver(
            getRequestForPayLoad = registry.resolveService(ServiceKey("", GetUniversalRequestForPayLoad::class)),
            dispatcher = registry.resolveService(ServiceKey("default_dispatcher", oOooo0OO::class)),
            transactionEventRepository = registry.resolveService(ServiceKey("", TransactionEventRepository::class)),
            gatewayClient = registry.resolveService(ServiceKey("", GatewayClient::class)),
            getRequestPolicy = registry.resolveService(ServiceKey("other_req", GetRequestPolicy::class)),
            transactionTemplateDataSource = registry.resolveService(ServiceKey("iap_transaction.pb", ByteStringDataSource::class))
        )
    }
}

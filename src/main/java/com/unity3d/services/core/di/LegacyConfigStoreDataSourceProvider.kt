/*
 * Builds a ByteStringDataSource backed by AndroidLegacyConfigStoreDataSource, whose only
 * dependency is the StorageManager from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.datasource.AndroidLegacyConfigStoreDataSource
import com.unity3d.ads.core.data.datasource.ByteStringDataSource
import com.unity3d.ads.core.data.manager.StorageManager

internal class LegacyConfigStoreDataSourceProvider(
    private val registry: ServicesRegistry
) : Invokable<ByteStringDataSource> {
    /**
     * The result is typed as the general ByteStringDataSource, a type also resolved elsewhere in
     * this package under the name iap_transaction.pb.
     */
    override fun invoke(): ByteStringDataSource {
        return AndroidLegacyConfigStoreDataSource(
            storageManager = registry.resolveService(ServiceKey("", StorageManager::class))
        )
    }
}

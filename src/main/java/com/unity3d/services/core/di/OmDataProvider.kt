/*
 * Builds the GetOmData use case as a CommonGetOmData over the OpenMeasurementRepository from the
 * registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonGetOmData
import com.unity3d.ads.core.domain.om.GetOmData

internal class OmDataProvider(
    private val registry: ServicesRegistry
) : Invokable<GetOmData> {
    /**
     * As with the other Om providers here, each call wraps whatever repository the registry
     * resolves in a new use case.
     */
    override fun invoke(): GetOmData {
        return CommonGetOmData(
            openMeasurementRepository = registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}

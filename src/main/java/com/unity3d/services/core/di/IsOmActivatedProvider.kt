/*
 * Builds the IsOMActivated check as a CommonIsOMActivated over the OpenMeasurementRepository from
 * the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.data.repository.OpenMeasurementRepository
import com.unity3d.ads.core.domain.om.CommonIsOMActivated
import com.unity3d.ads.core.domain.om.IsOMActivated

internal class IsOmActivatedProvider(
    private val registry: ServicesRegistry
) : Invokable<IsOMActivated> {
    /**
     * Exposes only the IsOMActivated interface, so another implementation can be wired in at this
     * one place.
     */
    override fun invoke(): IsOMActivated {
        return CommonIsOMActivated(
            openMeasurementRepository = registry.resolveService(ServiceKey("", OpenMeasurementRepository::class))
        )
    }
}

/*
 * Produces an oOoooo by delegating to UnityAdsModule.omidCoroutineScope. It passes along the
 * ISDKDispatchers instance and two qualified registry lookups.
 */
package com.unity3d.services.core.di

import galbetor.Q2
import galbetor.oOooo0o0
import galbetor.oOoooo
import galbetor.uk

import com.unity3d.services.core.domain.ISDKDispatchers

/**
 * Unlike the other providers here, it also holds the module, because the value comes from a module
 * method rather than from a constructor.
 */
internal class OmidCoroutineScopeProvider(
    private val module: UnityAdsModule,
    private val serviceProvider: ServicesRegistry
) : Q2<oOoooo> {

    override fun invoke(): oOoooo {
        // The qualifiers "sdk" and "public_job" select specific registrations of oOooo0o0 and uk.
        // A registration under any other qualifier is not picked up.
        return module.omidCoroutineScope(
            sdkDispatchers = serviceProvider.resolveService(ServiceKey("", ISDKDispatchers::class)) as ISDKDispatchers, 
            sdkExceptionHandler = serviceProvider.resolveService(ServiceKey("sdk", oOooo0o0::class)) as oOooo0o0, 
            publicJob = serviceProvider.resolveService(ServiceKey("public_job", uk::class)) as uk, 
        )
    }
}

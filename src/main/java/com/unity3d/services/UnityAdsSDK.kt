/*
 * Starts SDK initialization by running the registry's InitializeSDK task in a coroutine on the
 * registry's "sdk" scope.
 */
package com.unity3d.services

import com.unity3d.services.core.di.IServiceComponent
import com.unity3d.services.core.domain.task.EmptyParams
import com.unity3d.services.core.domain.task.InitializeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object UnityAdsSDK: IServiceComponent{
    /**
     * Resolved on first access without locking, so concurrent first calls may each query the
     * registry.
     */
    private val sdkScope by lazy(LazyThreadSafetyMode.NONE) {
        serviceProvider.registry.getService("sdk", CoroutineScope::class)
    }

    private val initializeSDK: InitializeSDK by lazy(LazyThreadSafetyMode.NONE) {
        serviceProvider.registry.getService("", InitializeSDK::class)
    }

    /**
     * Returns immediately; join the Job to await initialization or cancel it to stop.
     */
    fun initialize(): Job{
        return sdkScope.launch {
            initializeSDK.invoke(EmptyParams)
        }
    }
}

/*
 * Builds the initialization use case, typed as InitializeBoldSDK and backed by
 * AndroidInitializeBoldSDK, from seventeen collaborators resolved from the shared
 * ServicesRegistry. They cover building the initialization request and its policy, the gateway
 * client and response handling, session, storage and SDK properties, event observers, diagnostics,
 * the initialize listener and focus counters. All seventeen lookups run inside a single invoke
 * call, so every registration they name must be in place before this provider is invoked.
 */
package com.unity3d.services.core.di

import galbetor.Q2
import galbetor.oOooo0OO

import com.unity3d.ads.core.data.manager.SDKPropertiesManager
import com.unity3d.ads.core.data.manager.StorageManager
import com.unity3d.ads.core.data.repository.DiagnosticEventRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.AndroidHandleFocusCounters
import com.unity3d.ads.core.domain.AndroidInitializeBoldSDK
import com.unity3d.ads.core.domain.CleanAssets
import com.unity3d.ads.core.domain.GetGameId
import com.unity3d.ads.core.domain.GetInitializationRequest
import com.unity3d.ads.core.domain.GetRequestPolicy
import com.unity3d.ads.core.domain.HandleGatewayInitializationResponse
import com.unity3d.ads.core.domain.InitializeBoldSDK
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.TriggerInitializeListener
import com.unity3d.ads.core.domain.events.EventObservers
import com.unity3d.ads.core.domain.om.InitializeOMSDK
import com.unity3d.ads.gatewayclient.GatewayClient
import com.unity3d.services.core.configuration.ConfigurationReader

/**
 * Holds only the registry and resolves nothing until invoke is called.
 */
internal class InitializeBoldSDKProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<InitializeBoldSDK> {

    /**
     * Returns the interface type, so callers depend only on InitializeBoldSDK. Each call builds a
     * new AndroidInitializeBoldSDK from whatever the registry returns at that moment.
     */
    override fun invoke(): InitializeBoldSDK {
        // Each argument is a registry lookup followed by a cast, evaluated from top to bottom, and
        // a failure anywhere aborts construction. GetRequestPolicy is taken with the "init_req"
        // qualifier, the same key TriggerInitializationCompletedRequestProvider uses.
        // SendPrivacyUpdateRequestProvider asks for "other_req", so those are distinct keys. The
        // InitializeOMSDK instance is passed under the parameter name initializeCYLALIX.
        // AndroidHandleFocusCounters is requested by its concrete class, so it must be registered
        // under that class. The oOooo0OO lookup uses "default_dispatcher", as
        // DiagnosticEventObserverProvider does.
        return AndroidInitializeBoldSDK(
            defaultDispatcher = serviceProvider.resolveService(ServiceKey("default_dispatcher", oOooo0OO::class)) as oOooo0OO, 
            initializeCYLALIX = serviceProvider.resolveService(ServiceKey("", InitializeOMSDK::class)) as InitializeOMSDK, 
            getInitializationRequest = serviceProvider.resolveService(ServiceKey("", GetInitializationRequest::class)) as GetInitializationRequest, 
            getRequestPolicy = serviceProvider.resolveService(ServiceKey("init_req", GetRequestPolicy::class)) as GetRequestPolicy, 
            cleanAssets = serviceProvider.resolveService(ServiceKey("", CleanAssets::class)) as CleanAssets, 
            handleGatewayInitializationResponse = serviceProvider.resolveService(ServiceKey("", HandleGatewayInitializationResponse::class)) as HandleGatewayInitializationResponse, 
            gatewayClient = serviceProvider.resolveService(ServiceKey("", GatewayClient::class)) as GatewayClient, 
            sessionRepository = serviceProvider.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, 
            eventObservers = serviceProvider.resolveService(ServiceKey("", EventObservers::class)) as EventObservers, 
            triggerInitializeListener = serviceProvider.resolveService(ServiceKey("", TriggerInitializeListener::class)) as TriggerInitializeListener, 
            sendDiagnosticEvent = serviceProvider.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, 
            diagnosticEventRepository = serviceProvider.resolveService(ServiceKey("", DiagnosticEventRepository::class)) as DiagnosticEventRepository, 
            storageManager = serviceProvider.resolveService(ServiceKey("", StorageManager::class)) as StorageManager, 
            configurationReader = serviceProvider.resolveService(ServiceKey("", ConfigurationReader::class)) as ConfigurationReader, 
            sdkPropertiesManager = serviceProvider.resolveService(ServiceKey("", SDKPropertiesManager::class)) as SDKPropertiesManager, 
            getGameId = serviceProvider.resolveService(ServiceKey("", GetGameId::class)) as GetGameId, 
            androidHandleFocusCounters = serviceProvider.resolveService(ServiceKey("", AndroidHandleFocusCounters::class)) as AndroidHandleFocusCounters, 
        )
    }
}

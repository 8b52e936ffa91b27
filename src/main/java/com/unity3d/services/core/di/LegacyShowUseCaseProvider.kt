/*
 * Builds LegacyShowUseCase from seven registry lookups: the Show use case, the ad and session
 * repositories, diagnostic event sending, the operative event API, the initialization state reader
 * and SafeCallbackInvoke.
 */
package com.unity3d.services.core.di

import galbetor.Q2

import com.unity3d.ads.core.data.repository.AdRepository
import com.unity3d.ads.core.data.repository.SessionRepository
import com.unity3d.ads.core.domain.GetInitializationState
import com.unity3d.ads.core.domain.LegacyShowUseCase
import com.unity3d.ads.core.domain.SafeCallbackInvoke
import com.unity3d.ads.core.domain.SendDiagnosticEvent
import com.unity3d.ads.core.domain.Show
import com.unity3d.ads.core.domain.events.GetOperativeEventApi

internal class LegacyShowUseCaseProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<LegacyShowUseCase> {

    override fun invoke(): LegacyShowUseCase {
        // All seven keys share the same qualifier string and are resolved in the order shown. A
        // failed cast stops construction before the use case exists. AdRepository is requested
        // only here among these providers, so this is the one place where its registration is
        // needed.
        return LegacyShowUseCase(
            show = serviceProvider.resolveService(ServiceKey("", Show::class)) as Show, 
            adRepository = serviceProvider.resolveService(ServiceKey("", AdRepository::class)) as AdRepository, 
            sendDiagnosticEvent = serviceProvider.resolveService(ServiceKey("", SendDiagnosticEvent::class)) as SendDiagnosticEvent, 
            getOperativeEventApi = serviceProvider.resolveService(ServiceKey("", GetOperativeEventApi::class)) as GetOperativeEventApi, 
            getInitializationState = serviceProvider.resolveService(ServiceKey("", GetInitializationState::class)) as GetInitializationState, 
            sessionRepository = serviceProvider.resolveService(ServiceKey("", SessionRepository::class)) as SessionRepository, 
            safeCallbackInvoke = serviceProvider.resolveService(ServiceKey("", SafeCallbackInvoke::class)) as SafeCallbackInvoke, 
        )
    }
}

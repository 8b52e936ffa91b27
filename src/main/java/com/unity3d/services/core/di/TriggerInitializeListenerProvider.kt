/*
 * Builds TriggerInitializeListener with a single registry lookup each time invoke runs.
 */
package com.unity3d.services.core.di

import galbetor.Q2
import galbetor.oOooo0OO

import com.unity3d.ads.core.domain.TriggerInitializeListener

internal class TriggerInitializeListenerProvider(
    private val serviceProvider: ServicesRegistry
) : Q2<TriggerInitializeListener> {

    override fun invoke(): TriggerInitializeListener {
        // It receives the "main_dispatcher" registration of oOooo0OO, not the "default_dispatcher"
        // one that the observer and initialization providers take.
        return TriggerInitializeListener(
            mainDispatcher = serviceProvider.resolveService(ServiceKey("main_dispatcher", oOooo0OO::class)) as oOooo0OO, 
        )
    }
}

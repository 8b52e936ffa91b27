/*
 * Supplies the developer-consent flattening rules as a FlattenerRulesUseCase that needs nothing
 * from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.domain.privacy.DeveloperConsentFlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase

internal object DeveloperConsentFlattenerRulesProvider : Invokable<FlattenerRulesUseCase> {

    /**
     * Returns a new DeveloperConsentFlattenerRulesUseCase on every call, even though the provider
     * itself is a singleton object.
     */
    override fun invoke(): FlattenerRulesUseCase {
        return DeveloperConsentFlattenerRulesUseCase()
    }
}

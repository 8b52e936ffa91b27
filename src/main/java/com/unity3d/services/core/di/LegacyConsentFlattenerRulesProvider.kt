/*
 * Supplies the legacy user-consent flattening rules as a FlattenerRulesUseCase that needs nothing
 * from the registry.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.domain.privacy.FlattenerRulesUseCase
import com.unity3d.ads.core.domain.privacy.LegacyUserConsentFlattenerRulesUseCase

internal object LegacyConsentFlattenerRulesProvider : Invokable<FlattenerRulesUseCase> {

    /**
     * Returns the same interface type as DeveloperConsentFlattenerRulesProvider and builds a new
     * instance on every call.
     */
    override fun invoke(): FlattenerRulesUseCase {
        return LegacyUserConsentFlattenerRulesUseCase()
    }
}

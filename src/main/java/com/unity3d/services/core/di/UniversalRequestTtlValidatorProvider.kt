/*
 * Supplies the request TTL validator as a new CommonUniversalRequestTtlValidator on each call,
 * with no registry dependencies.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.ads.core.domain.events.CommonUniversalRequestTtlValidator
import com.unity3d.ads.core.domain.events.UniversalRequestTtlValidator

internal object UniversalRequestTtlValidatorProvider : Invokable<UniversalRequestTtlValidator> {
    /**
     * Returns the interface type that UniversalRequestEventSenderProvider resolves.
     */
    override fun invoke(): UniversalRequestTtlValidator {
        return CommonUniversalRequestTtlValidator()
    }
}

/*
 * Supplies token storage as a new InMemoryTokenStorage on every invoke, with no registry
 * dependencies.
 */
package com.unity3d.services.core.di

import galbetor.Invokable

import com.unity3d.services.ads.token.InMemoryTokenStorage
import com.unity3d.services.ads.token.TokenStorage

internal object TokenStorageProvider : Invokable<TokenStorage> {
    override fun invoke(): TokenStorage {
        return InMemoryTokenStorage()
    }
}

/*
 * Returns a new random UUID string on every call, with no caching.
 */
package com.moloco.sdk.internal.services.usertracker

import androidx.compose.runtime.internal.StabilityInferred
import java.util.UUID

@StabilityInferred(parameters = 1)
internal class a : e {
    override fun a(): String {
        return UUID.randomUUID().toString()
    }
}

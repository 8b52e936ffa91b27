package com.moloco.sdk.internal.services.proto

import android.util.Base64
import androidx.compose.runtime.internal.StabilityInferred
import com.moloco.sdk.UserIntent

/**
 * Base64 encodes [UserAdInteractionExt].
 */
@StabilityInferred(parameters = 1)
public class b : a {

    /**
     * Encodes the [UserAdInteractionExt] input to a Base64 encoded string.
     *
     * @param input The [UserAdInteractionExt] to encode.
     * @param flags The flags to use for encoding.
     * @return The Base64 encoded string.
     */
    override fun a(
        input: UserIntent.UserAdInteractionExt,
        flags: Int,
    ): String = Base64.encodeToString(input.toByteArray(), flags)
}

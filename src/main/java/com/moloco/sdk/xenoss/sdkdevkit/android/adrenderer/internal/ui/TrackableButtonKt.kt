package com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.modifiers.trackable
import com.moloco.sdk.xenoss.sdkdevkit.android.adrenderer.internal.ui.utils.ButtonStyles
import com.moloco.sdk.xenoss.sdkdevkit.android.core.services.CoreServices.ButtonModels

/**
 * Gives a button composable a modifier that tracks the button's state. The state starts at the
 * default style for the button type and is kept across recompositions. Each change reported by the
 * trackable modifier is stored and forwarded to onButtonRendered.
 */
@Composable
internal fun TrackableButton(
    modifier: Modifier = Modifier,
    buttonType: ButtonModels.ButtonState.ButtonType,
    onButtonRendered: (ButtonModels.ButtonState) -> Unit,
    content: @Composable (Modifier) -> Unit,
) {
    var buttonState by remember { mutableStateOf(ButtonStyles.defaultState(buttonType)) }

    // Tracking happens only if the content applies the modifier it is given.
    content(
        modifier.trackable(
            state = buttonState,
            onStateChanged = {
                buttonState = it
                onButtonRendered(it)
            }
        )
    )
}

/*
 * Exposes a static onRectChanged that takes a text input service and a rectangle and performs no
 * action.
 */
package galbetor

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.text.input.PlatformTextInputService

abstract class TextInputRectUtil {
    companion object {
        @JvmStatic
        fun onRectChanged(service: PlatformTextInputService, rect: Rect) {
        }
    }
}

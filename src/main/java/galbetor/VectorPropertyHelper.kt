/*
 * Resolves a vector property value by returning it unchanged. The config and property arguments
 * are not read.
 */
package galbetor

import androidx.compose.ui.graphics.vector.VectorConfig
import androidx.compose.ui.graphics.vector.VectorProperty

object VectorPropertyHelper {
    fun passThrough(config: VectorConfig, property: VectorProperty, value: Any?) = value

    fun resolve(config: VectorConfig, property: VectorProperty, value: Any?): Any? {
        return passThrough(config, property, value)
    }
}

/*
 * Holds a drawable together with whether it was sampled and its data source, comparing by value
 * over all three.
 */
package galbetor

import android.graphics.drawable.Drawable
import coil.decode.DataSource

class DrawableResult(
    val drawable: Drawable,
    val sampled: Boolean,
    val dataSource: DataSource
) : AbstractDefaultsBase() {

    override fun equals(other: Any?) = when (other) {
        is DrawableResult -> drawable == other.drawable &&
                sampled == other.sampled &&
                dataSource == other.dataSource
        else -> false
    }

    /**
     * Combines the same three fields that equals compares, with multiplier 31, so equal results
     * hash alike.
     */
    override fun hashCode(): Int {
        var result = drawable.hashCode()
        result = 31 * result + sampled.hashCode()
        result = 31 * result + dataSource.hashCode()
        return result
    }
}

/*
 * Describes a failed image load, holding the request, the error and an optional drawable, with
 * value equality over all three fields.
 */
package galbetor

import android.graphics.drawable.Drawable

class ImageErrorResult(
        override val drawable: Drawable?,
        override val request: coil.request.OooO00o,
    val throwable: Throwable,
):ImageResult() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ImageErrorResult &&
                drawable == other.drawable &&
                request == other.request &&
                throwable == other.throwable
    }

    override fun hashCode(): Int {
        // A null drawable contributes 0 to the hash.
        var result = drawable?.hashCode() ?: 0
        result = 31 * result + request.hashCode()
        result = 31 * result + throwable.hashCode()
        return result
    }}

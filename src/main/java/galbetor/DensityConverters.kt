/*
 * Converts between Compose dp, sp, px, sizes and rectangles using the receiver Density's density
 * and fontScale. The file-level JvmName and each @JvmName let Java callers use static methods on
 * DensityConverters that take the Density as their first argument. The functions without @JvmName
 * repeat the logic of a named one under another Kotlin name. Unspecified sizes pass through
 * unchanged, and the sp-only helpers reject any other TextUnit type with IllegalStateException.
 */
@file:JvmName("DensityConverters")

package galbetor

import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpRect
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType
import androidx.compose.ui.unit.sp
import kotlin.math.roundToInt

@JvmName("toPxRect")
fun Density.toPxRect(rect: DpRect): Rect {
    return Rect(rect.left.toPx(), rect.top.toPx(), rect.right.toPx(), rect.bottom.toPx())
}

@JvmName("textUnitToPxInt")
fun Density.textUnitToPxInt(textUnit: TextUnit): Int {
    return textUnit.toPx().roundToInt()
}

/**
 * An infinite px value, such as one from Dp.Infinity, becomes Int.MAX_VALUE because roundToInt
 * cannot represent it. Finite values round to nearest, so 10.3dp at density 2 gives 20.6 and then
 * 21.
 */
@JvmName("dpToPxInt")
fun Density.dpToPxInt(dp: Dp): Int {
    val px: Float = dp.toPx()
    return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
}

/**
 * Despite the name, it returns Dp and scales only by fontScale. For example, 14sp at fontScale 1.5
 * gives 21.dp, and density is never applied.
 */
@JvmName("spTextUnitToPx")
fun Density.spTextUnitToPx(textUnit: TextUnit): Dp {
    if (textUnit.type != TextUnitType.Sp) throw IllegalStateException("Only Sp can convert to Px")
    return Dp(textUnit.value * fontScale)
}

@JvmName("pxToDp")
fun Density.pxToDp(px: Float): Dp {
    return Dp(px / density)
}

/**
 * Size.Unspecified maps to DpSize.Unspecified instead of having its unspecified sides converted.
 */
@JvmName("sizeToDpSize")
fun Density.sizeToDpSize(size: Size): DpSize {
    return if (size != Size.Unspecified) DpSize(
        size.width.toDp(),
        size.height.toDp()
    ) else DpSize.Unspecified
}

/**
 * Dividing an Int by a Float is float division, so 3px at density 2 gives 1.5dp rather than a
 * truncated value.
 */
@JvmName("pxIntToDp")
fun Density.pxIntToDp(px: Int): Dp {
    return Dp(px / density)
}

/**
 * Applies both scales, so 14sp at fontScale 1.5 and density 2 gives 42f px.
 */
@JvmName("textUnitToPxFloat")
fun Density.textUnitToPxFloat(textUnit: TextUnit): Float {
    if (textUnit.type == TextUnitType.Sp) return textUnit.value * fontScale * density
    throw IllegalStateException("Only Sp can convert to Px")
}

@JvmName("dpToPxFloat")
fun Density.dpToPxFloat(dp: Dp): Float {
    return dp.value * density
}

@JvmName("dpSizeToSize")
fun Density.dpSizeToSize(dpSize: DpSize): Size {
    return if (dpSize != DpSize.Unspecified) {
        Size(dpSize.width.toPx(), dpSize.height.toPx())
    } else Size.Unspecified
}

/**
 * Divides only by fontScale, so 42px at fontScale 1.5 gives 28.sp. pxToSpTextUnitScaled also
 * divides by density and gives 14.sp for the same input at density 2.
 */
@JvmName("pxToSpTextUnit")
fun Density.pxToSpTextUnit(px: Float): TextUnit {
    return (px / fontScale).sp
}

@JvmName("pxToSpTextUnitScaled")
fun Density.pxToSpTextUnitScaled(px: Float): TextUnit {
    return (px / (fontScale * density)).sp
}

fun Density.textUnitToPxIntAlias(textUnit: TextUnit): Int {
    return textUnit.toPx().roundToInt()
}

@JvmName("pxIntToSpTextUnit")
fun Density.pxIntToSpTextUnit(px: Int): TextUnit {
    return (px / (fontScale * density)).sp
}

fun Density.dpToPxIntAlias(dp: Dp): Int {
    val px: Float = dp.toPx()
    return if (px.isInfinite()) Int.MAX_VALUE else px.roundToInt()
}

fun Density.textUnitToPxFloatAlias(textUnit: TextUnit): Dp {
    return if (textUnit.type == TextUnitType.Sp) Dp(textUnit.value * fontScale) else throw IllegalStateException(
        "Only Sp can convert to Px"
    )
}

fun Density.pxIntToDpAlias(px: Int): Dp {
    return Dp(px / density)
}

fun Density.pxToDpAlias(px: Float): Dp {
    return Dp(px / density)
}

fun Density.sizeToDpSizeAlias(size: Size): DpSize {
    return if (size != Size.Unspecified) DpSize(
        size.width.toDp(),
        size.height.toDp()
    ) else DpSize.Unspecified
}

fun Density.pxToSpTextUnitAlias(px: Float): TextUnit {
    return (px / fontScale).sp
}

fun Density.dpToPxFloatAlias(dp: Dp): Float {
    return dp.value * density
}

fun Density.textUnitToPxFloatSecond(textUnit: TextUnit): Float {
    return if (textUnit.type == TextUnitType.Sp) textUnit.value * fontScale * density else throw IllegalStateException(
        "Only Sp can convert to Px"
    )
}

fun Density.toPxRectAlias(rect: DpRect): Rect {
    return Rect(rect.left.toPx(), rect.top.toPx(), rect.right.toPx(), rect.bottom.toPx())
}

fun Density.dpSizeToSizeAlias(dpSize: DpSize): Size {
    return if (dpSize != DpSize.Unspecified) {
        Size(dpSize.width.toPx(), dpSize.height.toPx())
    } else Size.Unspecified
}

fun Density.pxIntToSpTextUnitSecond(px: Int): TextUnit {
    return (px / (fontScale * density)).sp
}

fun Density.pxToSpTextUnitThird(px: Float): TextUnit {
    return (px / (fontScale * density)).sp
}

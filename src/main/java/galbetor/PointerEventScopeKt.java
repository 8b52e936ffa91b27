/*
 * Static helpers on AwaitPointerEventScope. Each density converter forwards to one
 * DensityConverters method, and two getters return a zero Size. Several block invokers all end in
 * block.invoke with the scope and continuation and ignore their long argument. The file also holds
 * the Kotlin default-argument bridge for awaitPointerEvent.
 */
package galbetor;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.input.pointer.AwaitPointerEventScope;
import androidx.compose.ui.input.pointer.PointerEventPass;
import androidx.compose.ui.unit.DpRect;

public abstract class PointerEventScopeKt {
    public static float toPxFloat(AwaitPointerEventScope pointerEventScope, int i) {
        return DensityConverters.pxIntToDp(pointerEventScope, i);
    }

    /**
     * Compose packs a Size into a long, so the zero size comes back as that packed long.
     */
    public static long zeroSize(AwaitPointerEventScope pointerEventScope) {
        return Size.Companion.getZero_NH_jbRc();
    }

    /**
     * Invoker chains: invokeBlock goes to invokeBlockDirect, invokeBlockWrapper to invokeBlock,
     * and invokeBlockSecond through invokeBlockAlt to invokeBlockDirectAlt. Every path runs the
     * block once on this scope and returns its result unchanged.
     */
    public static Object invokeBlock(AwaitPointerEventScope pointerEventScope, long j, PointerInputBlock block, CoroutineContinuation continuation) {
        return invokeBlockDirect(pointerEventScope, j, block, continuation);
    }

    public static Object invokeBlockDirect(AwaitPointerEventScope pointerEventScope, long j, PointerInputBlock block, CoroutineContinuation continuation) {
        return block.invoke(pointerEventScope, continuation);
    }

    /**
     * Gives the same value as zeroSize by delegating to it.
     */
    public static long zeroSizeNh(AwaitPointerEventScope pointerEventScope) {
        return PointerEventScopeKt.zeroSize(pointerEventScope);
    }

    public static int toIntPx(AwaitPointerEventScope pointerEventScope, float f) {
        return DensityConverters.dpToPxInt(pointerEventScope, f);
    }

    public static int toIntPxFromLong(AwaitPointerEventScope pointerEventScope, long j) {
        return DensityConverters.textUnitToPxInt(pointerEventScope, j);
    }

    public static float toFloatPxFromLong(AwaitPointerEventScope pointerEventScope, long j) {
        return DensityConverters.textUnitToPxFloat(pointerEventScope, j);
    }

    public static float toFloatFromDp(AwaitPointerEventScope pointerEventScope, float f) {
        return DensityConverters.dpToPxFloat(pointerEventScope, f);
    }

    /**
     * Takes and returns packed long sizes, unlike the scalar converters around it.
     */
    public static long roundToLong(AwaitPointerEventScope pointerEventScope, long j) {
        return DensityConverters.sizeToDpSize(pointerEventScope, j);
    }

    public static float toDpFromLong(AwaitPointerEventScope pointerEventScope, long j) {
        return DensityConverters.spTextUnitToPx(pointerEventScope, j);
    }

    public static float toSpFloat(AwaitPointerEventScope pointerEventScope, float f) {
        return DensityConverters.pxToDp(pointerEventScope, f);
    }

    public static long toDpSize(AwaitPointerEventScope pointerEventScope, long j) {
        return DensityConverters.dpSizeToSize(pointerEventScope, j);
    }

    /**
     * The only converter here that takes an object, a DpRect, and returns a Compose Rect.
     */
    public static Rect toRect(AwaitPointerEventScope pointerEventScope, DpRect dpRect) {
        return DensityConverters.toPxRect(pointerEventScope, dpRect);
    }

    public static long toSizeFromDp(AwaitPointerEventScope pointerEventScope, float f) {
        return DensityConverters.pxToSpTextUnit(pointerEventScope, f);
    }

    public static long toSizeFromSp(AwaitPointerEventScope pointerEventScope, float f) {
        return DensityConverters.pxToSpTextUnitScaled(pointerEventScope, f);
    }

    public static Object invokeBlockDirectAlt(AwaitPointerEventScope pointerEventScope, long j, PointerInputBlock block, CoroutineContinuation continuation) {
        return block.invoke(pointerEventScope, continuation);
    }

    public static Object invokeBlockWrapper(AwaitPointerEventScope pointerEventScope, long j, PointerInputBlock block, CoroutineContinuation continuation) {
        return PointerEventScopeKt.invokeBlock(pointerEventScope, j, block, continuation);
    }

    public static long toLongFromInt(AwaitPointerEventScope pointerEventScope, int i) {
        return DensityConverters.pxIntToSpTextUnit(pointerEventScope, i);
    }

    public static Object invokeBlockAlt(AwaitPointerEventScope pointerEventScope, long j, PointerInputBlock block, CoroutineContinuation continuation) {
        return PointerEventScopeKt.invokeBlockDirectAlt(pointerEventScope, j, block, continuation);
    }

    public static Object invokeBlockSecond(AwaitPointerEventScope pointerEventScope, long j, PointerInputBlock block, CoroutineContinuation continuation) {
        return PointerEventScopeKt.invokeBlockAlt(pointerEventScope, j, block, continuation);
    }

    /**
     * Mask bit 1 marks the pass as omitted and substitutes PointerEventPass.Main, while mask 0
     * keeps the caller's pass; a non-null last argument throws.
     */
    public static Object awaitPointerEvent$default(AwaitPointerEventScope awaitPointerEventScope, PointerEventPass pointerEventPass, CoroutineContinuation continuation, int i, Object obj) {
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: awaitPointerEvent");
        }
        if ((i & 1) != 0) {
            pointerEventPass = PointerEventPass.Main;
        }
        return awaitPointerEventScope.awaitPointerEvent(pointerEventPass, continuation);
    }
}

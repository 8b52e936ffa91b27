/*
 * Exposes static array helpers as plain Java methods. Each one passes its arguments unchanged to
 * the matching method of ArrayUtilsKt or ArrayExtensionsKt and returns that result, adding no
 * checks of its own. Copying, ranges, fill, plus and asList go to ArrayUtilsKt, and the rest go to
 * ArrayExtensionsKt. Behavior on null, empty or out-of-range input is therefore whatever those
 * methods do.
 */
package galbetor;

import java.io.IOException;
import java.util.Comparator;
import java.util.List;

/**
 * Every call names its target class. An unqualified contains(iArr, i) inside this class would
 * resolve to this class's own static method and recurse until the stack overflows.
 */
public final class ArrayFacade extends ArrayExtensionsKt {
    /**
     * The last int and the final Object are handed on as they are; what they select is decided in
     * ArrayUtilsKt.
     */
    public static byte[] copyBytesInto$default(byte[] bArr, byte[] bArr2, int i, int i2, int i3, int i4, Object obj) {
        return ArrayUtilsKt.copyBytesInto$default(bArr, bArr2, i, i2, i3, i4, obj);
    }

    public static byte[] copyBytesInto(byte[] bArr, byte[] bArr2, int i, int i2, int i3) {
        return ArrayUtilsKt.copyBytesInto(bArr, bArr2, i, i2, i3);
    }

    public static byte[] copyBytesRange(byte[] bArr, int i, int i2) {
        return ArrayUtilsKt.copyBytesRange(bArr, i, i2);
    }

    public static void fill(int[] iArr, int i, int i2, int i3) {
        ArrayUtilsKt.fill(iArr, i, i2, i3);
    }

    /**
     * Returns a raw List, so callers get an unchecked conversion when assigning it to a typed
     * list. The same holds for filterNotNull, toList, toMutableList and sortedWith.
     */
    public static List asList(Object[] objArr) {
        return ArrayUtilsKt.asList(objArr);
    }

    public static Object[] copyInto$default(Object[] objArr, Object[] objArr2, int i, int i2, int i3, int i4, Object obj) {
        return ArrayUtilsKt.copyInto$default(objArr, objArr2, i, i2, i3, i4, obj);
    }

    public static Object[] copyInto(Object[] objArr, Object[] objArr2, int i, int i2, int i3) {
        return ArrayUtilsKt.copyInto(objArr, objArr2, i, i2, i3);
    }

    public static Object[] copyRange(Object[] objArr, int i, int i2) {
        return ArrayUtilsKt.copyRange(objArr, i, i2);
    }

    public static void fill$default(Object[] objArr, Object obj, int i, int i2, int i3, Object obj2) {
        ArrayUtilsKt.fill$default(objArr, obj, i, i2, i3, obj2);
    }

    public static void fill(Object[] objArr, Object obj, int i, int i2) {
        ArrayUtilsKt.fill(objArr, obj, i, i2);
    }

    public static Object[] plus(Object[] objArr, Object[] objArr2) {
        return ArrayUtilsKt.plus(objArr, objArr2);
    }

    /**
     * Overloads are chosen at compile time by the static argument types. A float[] cannot match
     * the Object[] version, since primitive arrays are not Object[], so float arrays always land
     * here.
     */
    public static float[] plus(float[] fArr, float[] fArr2) {
        return ArrayUtilsKt.plus(fArr, fArr2);
    }

    /**
     * contains(new int[]{1, 2}, 2) binds to this int[] overload, while an Integer[] argument binds
     * to the Object[] one.
     */
    public static boolean contains(int[] iArr, int i) {
        return ArrayExtensionsKt.contains(iArr, i);
    }

    public static boolean contains(char[] cArr, char c) {
        return ArrayExtensionsKt.contains(cArr, c);
    }

    public static boolean contains(Object[] objArr, Object obj) {
        return ArrayExtensionsKt.contains(objArr, obj);
    }

    public static List filterNotNull(Object[] objArr) {
        return ArrayExtensionsKt.filterNotNull(objArr);
    }

    public static Object first(Object[] objArr) {
        return ArrayExtensionsKt.first(objArr);
    }

    public static IndexRange indices(Object[] objArr) {
        return ArrayExtensionsKt.indices(objArr);
    }

    public static Object getOrNull(Object[] objArr, int i) {
        return ArrayExtensionsKt.getOrNull(objArr, i);
    }

    public static int indexOf(Object[] objArr, Object obj) {
        return ArrayExtensionsKt.indexOf(objArr, obj);
    }

    public static char single(char[] cArr) {
        return ArrayExtensionsKt.single(cArr);
    }

    public static String joinToString$default(byte[] bArr, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, ItemFormatter formatter, int i2, Object obj) {
        return ArrayExtensionsKt.joinToString$default(bArr, charSequence, charSequence2, charSequence3, i, charSequence4, formatter, i2, obj);
    }

    /**
     * Unlike the byte[] overload, this one declares IOException, so Java callers must catch or
     * rethrow it.
     */
    public static String joinToString$default(Object[] objArr, CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3, int i, CharSequence charSequence4, ItemFormatter formatter, int i2, Object obj) throws IOException {
        return ArrayExtensionsKt.joinToString$default(objArr, charSequence, charSequence2, charSequence3, i, charSequence4, formatter, i2, obj);
    }

    public static Object singleOrNull(Object[] objArr) {
        return ArrayExtensionsKt.singleOrNull(objArr);
    }

    public static List toList(Object[] objArr) {
        return ArrayExtensionsKt.toList(objArr);
    }

    public static List toMutableList(Object[] objArr) {
        return ArrayExtensionsKt.toMutableList(objArr);
    }

    public static List sortedWith(Object[] objArr, Comparator comparator) {
        return ArrayExtensionsKt.sortedWith(objArr, comparator);
    }
}

/*
 * Orders file selectors by name from Z to A, ignoring case, by reading b's name before a's.
 */
package com.file.explorer.largefile.ui;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import com.file.explorer.clean.module.FileSelector;

import java.util.Comparator;
import java.util.Locale;

public final class NameDescComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Taking b first is what reverses the order; otherwise it matches the ascending
        // comparator, including the Locale.ROOT upper-casing.
        String name = ((FileSelector)b).name();
        Intrinsics.checkNotNullExpressionValue(name, "it.name()");
        Locale locale = Locale.ROOT;
        String first = name.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(first, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        name = ((FileSelector)a).name();
        Intrinsics.checkNotNullExpressionValue(name, "it.name()");
        String second = name.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(second, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return ComparisonsKt.compareValues(first, second);
    }

}

/*
 * Orders file selectors by name in alphabetical order, ignoring letter case.
 */
package com.file.explorer.largefile.ui;

import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import com.file.explorer.clean.module.FileSelector;

import java.util.Comparator;
import java.util.Locale;

public final class NameAscComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // Both names are upper-cased with Locale.ROOT, so the order does not depend on the device
        // language. For example, "apple" and "Banana" compare as APPLE and BANANA, which puts
        // apple first.
        String name = ((FileSelector)a).name();
        Intrinsics.checkNotNullExpressionValue(name, "it.name()");
        Locale locale = Locale.ROOT;
        String first = name.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(first, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        name = ((FileSelector)b).name();
        Intrinsics.checkNotNullExpressionValue(name, "it.name()");
        String second = name.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(second, "this as java.lang.String).toUpperCase(Locale.ROOT)");
        return ComparisonsKt.compareValues(first, second);
    }

}

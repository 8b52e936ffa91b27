/*
 * Orders file selectors by getCacheSize, from smallest to largest.
 */
package com.file.explorer.largefile.ui;

import kotlin.comparisons.ComparisonsKt;

import com.file.explorer.clean.module.FileSelector;

import java.util.Comparator;

public final class SizeAscComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // With sizes 100 for a and 2000 for b, this returns a negative value, which puts the
        // 100-byte file first.
        return ComparisonsKt.compareValues(Long.valueOf(((FileSelector)a).getSize()), Long.valueOf(((FileSelector)b).getSize()));
    }

}

/*
 * Orders file selectors by getCacheSize, from largest to smallest, by swapping the operands.
 */
package com.file.explorer.largefile.ui;

import kotlin.comparisons.ComparisonsKt;

import com.file.explorer.clean.module.FileSelector;

import java.util.Comparator;

public final class SizeDescComparator<T> implements Comparator {

    @Override
    public final int compare(Object a, Object b) {
        // With sizes 100 for a and 2000 for b, 2000 is compared against 100, so the larger file
        // sorts first.
        return ComparisonsKt.compareValues(Long.valueOf(((FileSelector)b).getSize()), Long.valueOf(((FileSelector)a).getSize()));
    }

}

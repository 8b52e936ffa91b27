/*
 * Sorts AppHiddenBean objects by ascending level by passing both levels to Kotlin's compareValues.
 */
package com.calculator.velrevel.tornedor;

import kotlin.comparisons.ComparisonsKt;

import com.calculator.velrevel.tornedor.bean.AppHiddenBean;

import java.util.Comparator;

public final class LevelComparator<T> implements Comparator {
    @Override // java.util.Comparator
    public final int compare(Object t, Object t2) {
        // Both arguments must be AppHiddenBean or the casts throw ClassCastException, and
        // compareValues puts null levels before non-null ones.
        return ComparisonsKt.compareValues(((AppHiddenBean) t).getLevel(), ((AppHiddenBean) t2).getLevel());
    }
}

/*
 * Orders AppHiddenBean objects by their level value, so a list sorted with it puts the lowest
 * levels first.
 */
package com.calculator.velrevel.tornedor;

import galbetor.ComparatorsKt;

import com.calculator.velrevel.tornedor.bean.AppHiddenBean;

import java.util.Comparator;

public final class TorneDorViewModel$LevelComparator<T> implements Comparator {
    @Override
    public final int compare(Object t1, Object t2) {
        return ComparatorsKt.compareValues(
                ((AppHiddenBean) t1).getLevel(), ((AppHiddenBean) t2).getLevel()
        );
    }
}

/*
 * Orders ChooseFile items ascending by sort, the same rule as ChooseFileSortComparator, so a null
 * sort comes first.
 */
package com.calculator.velrevel.transfer.viewmodel

import com.calculator.velrevel.transfer.data.ChooseFile

import java.util.Comparator

class ChooseFileSortListComparator : Comparator<ChooseFile> {
    override fun compare(o1: ChooseFile, o2: ChooseFile): Int {
        return compareValues(o1.sort, o2.sort)
    }
}

package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ComparatorUtils.compareComparables
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Compares names in plain String order, so case matters and no locale rules apply.
 */
internal class NameComparator : Comparator<FileEntity> {

    override fun compare(
        lhs: FileEntity,
        rhs: FileEntity
    ): Int {
        return compareComparables<String>(lhs.name, rhs.name)
    }
}

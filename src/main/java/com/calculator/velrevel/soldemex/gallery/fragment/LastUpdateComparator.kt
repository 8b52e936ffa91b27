/*
 * Sorts file entities by their lastUpdate value in ascending order, oldest value first.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

internal class LastUpdateComparator : Comparator<FileEntity> {
    override fun compare(lhs: FileEntity, rhs: FileEntity): Int {
        return compareValues<Long>(lhs.lastUpdate, rhs.lastUpdate)
    }
}

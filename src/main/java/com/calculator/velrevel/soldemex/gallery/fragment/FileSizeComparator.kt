/*
 * Sorts file entities by fileSize in ascending order, and equal sizes compare as zero.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

internal class FileSizeComparator : Comparator<FileEntity> {

    override fun compare(
        lhs: FileEntity,
        rhs: FileEntity
    ): Int {
        return compareValues<Long>(lhs.fileSize, rhs.fileSize)
    }
}

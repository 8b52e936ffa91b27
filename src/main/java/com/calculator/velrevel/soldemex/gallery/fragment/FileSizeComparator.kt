package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ComparatorUtils.compareComparables
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Compares by the stored fileSize value instead of reading the file on disk.
 */
internal class FileSizeComparator : Comparator<FileEntity> {

    override fun compare(
        lhs: FileEntity,
        rhs: FileEntity
    ): Int {
        return compareComparables<Long>(lhs.fileSize, rhs.fileSize)
    }
}

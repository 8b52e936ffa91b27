/*
 * Orders data items by file size, largest first, by swapping the arguments to compareValues rather
 * than negating its result.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class FileSizeDescComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
        return compareValues(o2.data.fileSize, o1.data.fileSize)
    }
}

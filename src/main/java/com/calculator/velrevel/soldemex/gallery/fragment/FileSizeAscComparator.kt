/*
 * Orders data items by the wrapped file's size, smallest first; for example, sizes 300, 10 and 50
 * sort as 10, 50, 300.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class FileSizeAscComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
        return compareValues(o1.data.fileSize, o2.data.fileSize)
    }
}

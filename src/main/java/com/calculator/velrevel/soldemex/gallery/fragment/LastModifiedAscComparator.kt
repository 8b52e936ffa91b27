/*
 * Orders data items by the last-modified time of each file's realFile, oldest first; every
 * comparison reads that time again through lastModified.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class LastModifiedAscComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
        return compareValues(o1.data.realFile.lastModified(), o2.data.realFile.lastModified())
    }
}

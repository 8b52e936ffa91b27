/*
 * Orders data items by realFile's last-modified time, newest first, through swapped arguments;
 * each comparison calls lastModified on both files.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class LastModifiedDescComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
        return compareValues(o2.data.realFile.lastModified(), o1.data.realFile.lastModified())
    }
}

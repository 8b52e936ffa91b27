/*
 * Orders data items oldest first, by the last-modified time of the file each item wraps.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity
import java.util.Comparator

class FileModifiedAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        // Each element must be a DataItem holding a FileEntity; anything else makes the cast throw
        // ClassCastException.
        val o1File = (o1 as DataItem<*>).data as FileEntity
        val o2File = (o2 as DataItem<*>).data as FileEntity
        return compareValues(
            o1File.realFile.lastModified(), o2File.realFile.lastModified()
        )
    }
}

/*
 * Orders data items by the lastUpdate value stored on each file entity, oldest first, without
 * reading the file itself.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class LastUpdateAscComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
       return compareValues(o1.data.lastUpdate, o2.data.lastUpdate)
    }
}

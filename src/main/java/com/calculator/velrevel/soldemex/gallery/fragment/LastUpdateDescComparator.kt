/*
 * Orders data items by the entity's stored lastUpdate value, newest first, by swapping the
 * arguments passed to compareValues.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class LastUpdateDescComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
      return  compareValues(o2.data.lastUpdate, o1.data.lastUpdate)
    }
}

/*
 * Orders file entities newest first by passing o2 before o1 to compareValues, which reverses
 * lastUpdate order.
 */
package com.calculator.velrevel.soldemex.gallery.dialog

import com.calculator.velrevel.filemgr.data.FileEntity

class LastUpdateDescComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(o2.lastUpdate, o1.lastUpdate)
    }

}

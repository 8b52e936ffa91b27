package com.calculator.velrevel.soldemex.gallery.dialog

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * An earlier lastUpdate sorts before a later one.
 */
class LastUpdateAscComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(o1.lastUpdate, o2.lastUpdate)
    }

}

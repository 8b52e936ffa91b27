package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Same order as LastUpdateDescComparator; it serves unknown folder sort types.
 */
class LastUpdateDescTypedComparator : Comparator<FileEntity> {
    override fun compare(i1: FileEntity, i2: FileEntity) =
        compareValues(i2.lastUpdate, i1.lastUpdate)
}

package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * Same order as LastUpdateAscComparator; it serves unknown folder sort types.
 */
class LastUpdateAscTypedComparator : Comparator<FileEntity> {
    override fun compare(i1: FileEntity, i2: FileEntity) =
        compareValues(i1.lastUpdate, i2.lastUpdate)
}

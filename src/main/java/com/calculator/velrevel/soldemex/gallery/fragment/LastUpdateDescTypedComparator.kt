/*
 * Orders file entities by lastUpdate in descending order, so the largest value sorts first.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

class LastUpdateDescTypedComparator : Comparator<FileEntity> {
    /**
     * The arguments are swapped to reverse the order, so a null lastUpdate sorts last.
     */
    override fun compare(o1: FileEntity, o2: FileEntity) =
        compareValues(o2.lastUpdate, o1.lastUpdate)
}

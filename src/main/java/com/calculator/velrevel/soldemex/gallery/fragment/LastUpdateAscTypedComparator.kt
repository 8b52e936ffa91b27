/*
 * Orders file entities by lastUpdate in ascending order, so the smallest value sorts first.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

class LastUpdateAscTypedComparator : Comparator<FileEntity> {
    /**
     * compareValues puts a null lastUpdate before any non-null one.
     */
    override fun compare(o1: FileEntity, o2: FileEntity) =
        compareValues(o1.lastUpdate, o2.lastUpdate)
}

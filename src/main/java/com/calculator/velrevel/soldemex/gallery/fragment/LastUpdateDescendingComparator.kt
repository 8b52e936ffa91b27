/*
 * Orders file entities by lastUpdate, largest first, by passing the second argument to
 * compareValues before the first.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * LastUpdateDescendingComparator 按 lastUpdate 降序比较
 */
class LastUpdateDescendingComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(
            o2.lastUpdate,
            o1.lastUpdate
        )
    }
}

package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * LastUpdateDescendingComparator 按 lastUpdate 降序比较
 */
class LastUpdateDescendingComparator : Comparator<FileEntity> {
    override fun compare(p1: FileEntity, p2: FileEntity): Int {
        // Same ordering as LastUpdateDescComparator: swapped arguments put the larger lastUpdate
        // first.
        return compareValues(
            p2.lastUpdate,
            p1.lastUpdate
        )
    }
}

/*
 * Sorts entities in ascending order by the modification time of their real file. That time is read
 * again on every comparison and is never cached.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

internal class ModifiedTimeComparator : Comparator<FileEntity> {
    override fun compare(lhs: FileEntity, rhs: FileEntity): Int {
        return compareValues<Long>(lhs.realFile.lastModified(), rhs.realFile.lastModified())
    }
}

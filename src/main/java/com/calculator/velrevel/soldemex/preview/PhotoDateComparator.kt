/*
 * Orders file entities newest first by lastUpdate, swapping the arguments passed to compareValues.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.velrevel.filemgr.data.FileEntity

class PhotoDateComparator<T> : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(o2.lastUpdate, o1.lastUpdate)
    }
}

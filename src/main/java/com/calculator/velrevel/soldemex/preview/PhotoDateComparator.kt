package com.calculator.velrevel.soldemex.preview

import com.calculator.velrevel.filemgr.data.FileEntity

class PhotoDateComparator<T> : Comparator<FileEntity> {
    override fun compare(f1: FileEntity, f2: FileEntity): Int {
        // Arguments are swapped so newer lastUpdate values sort first.
        return compareValues(f2.lastUpdate, f1.lastUpdate)
    }
}

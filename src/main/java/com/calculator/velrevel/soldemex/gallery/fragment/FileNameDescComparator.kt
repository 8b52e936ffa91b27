package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * FileNameDescComparator 按 name 降序比较
 */
class FileNameDescComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        // Passing o2 first reverses the name order compareValues gives.
        return compareValues(o2.name, o1.name)
    }
}

package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * FileNameDescComparator 按 name 降序比较
 */
class FileNameDescComparator : Comparator<FileEntity> {
    override fun compare(p1: FileEntity, p2: FileEntity): Int {
        // Passing p2 first reverses the name order compareValues gives.
        return compareValues(p2.name, p1.name)
    }
}

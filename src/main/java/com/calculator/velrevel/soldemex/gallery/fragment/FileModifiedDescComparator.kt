package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * FileModifiedDescComparator 按真实文件的修改时间降序比较
 */
class FileModifiedDescComparator : Comparator<FileEntity> {
    override fun compare(p1: FileEntity, p2: FileEntity): Int {
        // Reads each file's disk timestamp on every comparison; a missing file gives 0.
        return compareValues(
            p2.realFile.lastModified(),
            p1.realFile.lastModified()
        )
    }
}

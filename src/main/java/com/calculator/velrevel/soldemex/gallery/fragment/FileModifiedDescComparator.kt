/*
 * Orders file entities newest first by each real file's on-disk modification time, by passing the
 * second argument to compareValues first.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * FileModifiedDescComparator 按真实文件的修改时间降序比较
 */
class FileModifiedDescComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(
            o2.realFile.lastModified(),
            o1.realFile.lastModified()
        )
    }
}

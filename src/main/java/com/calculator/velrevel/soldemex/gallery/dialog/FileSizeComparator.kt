/*
 * Orders file entities by fileSize ascending, so a smaller file sorts before a larger one.
 */
package com.calculator.velrevel.soldemex.gallery.dialog

import com.calculator.velrevel.filemgr.data.FileEntity

class FileSizeComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(o1.fileSize, o2.fileSize)
    }

}

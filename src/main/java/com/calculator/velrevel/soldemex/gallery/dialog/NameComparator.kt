/*
 * Orders file entities by name in ascending natural order, using compareValues on the two names.
 */
package com.calculator.velrevel.soldemex.gallery.dialog

import com.calculator.velrevel.filemgr.data.FileEntity

class NameComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(o1.name, o2.name)
    }
}

/*
 * Orders data items by file name, ignoring case through uppercase conversion, so "apple" comes
 * before "Banana".
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class NameAscComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
       return compareValues(o1.data.name.uppercase(), o2.data.name.uppercase())
    }
}

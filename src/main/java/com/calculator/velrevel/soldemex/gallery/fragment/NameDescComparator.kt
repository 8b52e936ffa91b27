/*
 * Orders data items by uppercased file name in reverse, so "banana" comes before "Apple"; names
 * that differ only in case compare equal.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.DataItem
import com.calculator.velrevel.filemgr.data.FileEntity

class NameDescComparator : Comparator<DataItem<FileEntity>> {
    override fun compare(o1: DataItem<FileEntity>, o2: DataItem<FileEntity>): Int {
        return compareValues(o2.data.name.uppercase(), o1.data.name.uppercase())
    }
}

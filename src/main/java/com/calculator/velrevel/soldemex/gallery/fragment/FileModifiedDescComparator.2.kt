package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.AdapterItem
import galbetor.ComparatorUtils
import com.calculator.velrevel.filemgr.data.FileEntity
import java.util.Comparator

class FileModifiedDescComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val o2File = (o2 as AdapterItem<*>).data as FileEntity
        val o1File = (o1 as AdapterItem<*>).data as FileEntity
        // Newest on-disk modification time comes first; missing files report 0 and sort last.
        return ComparatorUtils.compareComparables(o2File.realFile.lastModified(), o1File.realFile.lastModified())
    }
}

package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.AdapterItem
import com.calculator.velrevel.filemgr.data.FileEntity
import java.util.Comparator

class FileModifiedAscComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        val o1File = (o1 as AdapterItem<*>).data as FileEntity
        val o2File = (o2 as AdapterItem<*>).data as FileEntity
        // Reads the disk on every comparison; missing files report lastModified 0 and sort first.
        return compareValues(
            o1File.realFile.lastModified(), o2File.realFile.lastModified()
        )
    }
}

/*
 * Orders FileEntity items newest first by lastUpdate; swapping the arguments reverses the order,
 * so nulls go last.
 */
package com.calculator.velrevel.transfer.viewmodel

import com.calculator.velrevel.filemgr.data.FileEntity

import java.util.Comparator

class FileEntityDateComparator : Comparator<FileEntity> {
    override fun compare(o1: FileEntity, o2: FileEntity): Int {
        return compareValues(o2.lastUpdate, o1.lastUpdate)
    }
}

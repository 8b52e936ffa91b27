/*
 * Sorts entities by name using plain String order, which is case-sensitive, so "Zoo" comes before
 * "apple".
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import com.calculator.velrevel.filemgr.data.FileEntity

internal class NameComparator : Comparator<FileEntity> {

    override fun compare(
        lhs: FileEntity,
        rhs: FileEntity
    ): Int {
        return compareValues<String>(lhs.name, rhs.name)
    }
}

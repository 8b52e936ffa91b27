/*
 * Comparator that orders file entities by their lastUpdate value.
 */
package com.calculator.velrevel.soldemex.preview

import com.calculator.velrevel.filemgr.data.FileEntity

// Newest first
internal class LastUpdateComparator : Comparator<FileEntity> {
    override fun compare(first: FileEntity, second: FileEntity): Int {
        // Swapping the arguments reverses ascending order; equal values give 0.
        return compareValues(second.lastUpdate, first.lastUpdate)
    }
}

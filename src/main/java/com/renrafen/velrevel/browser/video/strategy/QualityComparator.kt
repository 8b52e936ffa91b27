/*
 * Orders Video items by descending qualityNumber, so the highest quality comes first.
 */
package com.renrafen.velrevel.browser.video.strategy

import galbetor.Video

internal class QualityComparator : Comparator<Video> {
    override fun compare(o1: Video, o2: Video): Int {
        return compareValues(o2.qualityNumber, o1.qualityNumber)
    }
}

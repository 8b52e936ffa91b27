package com.renrafen.velrevel.browser.video.strategy

import galbetor.VideoInfo

/**
 * Sorts by qualityNumber in descending order, so the highest quality comes first.
 */
internal class QualityComparator : Comparator<VideoInfo> {
    override fun compare(o1: VideoInfo, o2: VideoInfo): Int {
        return compareValues(o2.qualityNumber, o1.qualityNumber)
    }
}

package galbetor

class QualityComparator : Comparator<VideoInfo2> {
        /**
         * Arguments are swapped, so the sort is descending: the highest qualityNumber comes first.
         */
        override fun compare(item1: VideoInfo2, item2: VideoInfo2): Int {
            return compareValues(item2.qualityNumber, item1.qualityNumber)
        }
    }

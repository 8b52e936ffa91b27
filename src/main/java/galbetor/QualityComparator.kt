/*
 * Orders videos by qualityNumber in descending order; equal numbers compare as 0.
 */
package galbetor

class QualityComparator : Comparator<Video> {
        override fun compare(item1: Video, item2: Video): Int {
            return compareValues(item2.qualityNumber, item1.qualityNumber)
        }
    }

/*
 * Orders M3u8Resolution entries by width in descending order, so the widest comes first.
 */
package galbetor

class BandwidthComparator : Comparator<M3u8Resolution> {
    override fun compare(a: M3u8Resolution, b: M3u8Resolution): Int {
        return compareValues(b.width, a.width)
    }
}

/*
 * Orders durations by comparing differenceTo against Duration3's zero value.
 */
package galbetor

interface Duration2 : Timestamp, Comparable<Duration2> {
    override operator fun compareTo(other: Duration2): Int {
        return Duration3.compareDurations(this.differenceTo(other), Duration3.Companion.getZero())
    }

    fun differenceTo(duration: Duration2?): Long
}

/*
 * Records reserved ad priorities, moves nextSlot to the first unreserved value counting up from 0,
 * and remembers the lowest priority passed to updateLowest.
 */
package galbetor

class DefaultStrategy : LoadStrategy {
    private var lowest: Int = Int.MAX_VALUE
    private var nextSlot = 0
    private var isLowest = true
    private val usedSlots = mutableSetOf<Int>()

    override fun reserveSlot(controller: LoadableAd) {
        // Reserving 0 and then 1 moves nextSlot to 2. Reserving 5 next leaves it at 2.
        usedSlots.add(controller.priority())
        while (usedSlots.contains(nextSlot)) {
            // Keep looping until we find an open slot.
            nextSlot++
        }
    }

    override fun releaseSlot(controller: LoadableAd?) { }

    override fun isAtNextSlot() = lowest == nextSlot

    override fun updateLowest(controller: LoadableAd) {
        // This is a strict comparison, so a priority equal to the current lowest sets isLowest to
        // false.
        isLowest = controller.priority() < lowest
        if (isLowest) {
            lowest = controller.priority()
        }
    }

    override fun isLowest() = isLowest

    override fun runOnIdle(runnable: Runnable?) { }
}

package galbetor

abstract class SharedFlowBase {
    // State consists of an array of slots, a collector counter and a hint for the next free slot

    protected var slots: Array<AdapterResolver?>? = null // allocated when needed (stores both active & free ones)
        private set
    protected var subscriptionCount = 0 // number of allocated slots
        private set

    /**
     * This is a cache of the last free slot to make allocateSlot more efficient. It always points to
     * an array index that was recently a free slot and (importantly) never goes beyond the
     * bounds of the current [slots] array.
     */
    private var nextSlot = 0 // last free slot index + 1
    
    protected abstract fun createSlot(): AdapterResolver
    
    protected abstract fun newSlotArray(size: Int): Array<AdapterResolver?>

    protected fun allocateSlot(): AdapterResolver {
        val resultSlot: AdapterResolver
        val subscriptionCountFlow: IntStateFlow?
        synchronized(this) {
            val curSlots = slots.let {
                if (it == null) {
                    // Capacity starts at 2 and doubles when every slot is taken: 2, 4, 8.
                    newSlotArray(2).also { slots = it }
                } else if (subscriptionCount >= it.size) {
                    it.copyOf(2 * it.size).also { slots = it }
                } else {
                    it
                }
            }

            // Search for a free or re-usable slot, starting at `nextSlot`
            var index = nextSlot
            var slot: AdapterResolver
            // Growing first keeps subscriptionCount below the array size, so a free slot exists.
            // The scan starts at the hint and wraps to 0.
            do {
                slot = curSlots[index] ?: createSlot().also { creatSlot ->
                    curSlots[index] = creatSlot
                }
                index++
                if (index >= curSlots.size) index = 0
            } while (!slot.allocateLocked(this))
            // The hint points just past the chosen slot and is already wrapped into bounds.
            nextSlot = index // update the hint
            ++subscriptionCount
            subscriptionCountFlow = countFlow
            resultSlot = slot
        }
        // The count change is emitted after leaving the lock.
        subscriptionCountFlow?.tryEmit(1)
        return resultSlot
    }

    protected fun freeSlot(slot: AdapterResolver) {
        val subscriptionCountFlow: IntStateFlow?
        val resumes: Array<Resumable<NoValue>?>
        synchronized(this) {
            --subscriptionCount
            subscriptionCountFlow = countFlow
            // reset the hint when no collectors remain
            if (subscriptionCount == 0) nextSlot = 0
            resumes = slot.resolveAdapters(this)
        }
        // Waiters are resumed outside the lock.
        for (cont in resumes) cont?.resumeWith(Result.success(NoValue))
        subscriptionCountFlow?.tryEmit(-1)
    }

    /**
     * Created on first request with the current count. Later changes arrive as +1/-1 through
     * tryEmit.
     */
    fun getCountFlow(): ValueHolder = synchronized(this) {
        countFlow?.let { return it }
        return IntStateFlow(subscriptionCount).also { countFlow = it }
    }

    private var countFlow: IntStateFlow? = null
}

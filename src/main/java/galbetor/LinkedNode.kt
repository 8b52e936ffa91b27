package galbetor

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater

/**
 * Node of a lock-free doubly linked list.
 *
 * - `_next` points to the next node; `Sentinel.instance` marks a node that accepts no further successor
 * - `_prev` points to the previous node; it may be cleared with [clearPrev]
 * - subclasses implement [isRemoved]; [remove] links the nearest live neighbours of this node together
 */
abstract class LinkedNode(prev: LinkedNode?) {
    // Successor; null means tail; Sentinel.instance means closed
    @Volatile
    private var `_next$volatile`: Any? = null

    // Predecessor; null if there is none or it was cleared
    @Volatile
    private var `_prev$volatile`: Any? = prev

    /** Whether this node has been logically removed. */
    abstract fun isRemoved(): Boolean

    /** Whether this node is the tail (no more successors). */
    fun isTail(): Boolean = getNext() == null

    /**
     * Unlinks this node by connecting its nearest live predecessor and successor.
     * The tail is never unlinked.
     */
    fun remove() {
        // The tail has no successor to link to, and findTail relies on a non-null next.
        if (this.isTail()) return

        while (true) {
            val prev = this.findPrevAlive()
            val tail = this.findTail()

            // Point the successor back at prev, unless its predecessor was already cleared
            val prevUpdater = getPrevUpdater()
            // The CAS loop retries on concurrent changes and keeps a cleared predecessor null
            // instead of setting it again.
            while (true) {
                val currPrev = prevUpdater.get(tail)
                if (prevUpdater.compareAndSet(tail, currPrev, if (currPrev != null) prev else null)) break
            }

            // With no live predecessor there is no forward link to repair.
            if (prev != null) getNextUpdater().set(prev, tail)

            // Retry while a neighbour got removed in the meantime
            if (!(tail.isRemoved() && !tail.isTail() || prev != null && prev.isRemoved())) break
        }
    }

    /** Try to close this node: change `_next` from null to Sentinel. */
    fun tryMarkRemoved(): Boolean = getNextUpdater().compareAndSet(this, null, Sentinel.instance)

    /** Try to append the next node: only succeeds while `_next` is still null. */
    fun tryAddNext(next: LinkedNode): Boolean = getNextUpdater().compareAndSet(this, null, next)

    /** Get the current node's successor; null means it is the tail. */
    fun getNext(): LinkedNode? {
        val next = nextOrClosed()
        // A closed node reports no successor, so isTail is also true for it and remove returns
        // early.
        return if (next === Sentinel.instance) null else next as LinkedNode?
    }

    /** Get the current node's predecessor. */
    fun getPrev(): LinkedNode? = getPrevUpdater().get(this) as LinkedNode?

    /** Clears the reference to the previous node. */
    fun clearPrev() {
        getPrevUpdater().set(this, null)
    }

    /** Finds the nearest live node to the left, or null. */
    private fun findPrevAlive(): LinkedNode? {
        var prev = getPrev()
        // Skips removed nodes; a cleared predecessor ends the walk with null.
        while (prev != null && prev.isRemoved()) prev = prev.getPrev()
        return prev
    }

    /** Finds the nearest live node to the right; stops at the last node. */
    private fun findTail(): LinkedNode {
        // Non-null because remove returns early when getNext() is null.
        var curr: LinkedNode = this.getNext()!!
        // Stops at the last node even if that node is removed.
        while (curr.isRemoved()) curr = curr.getNext() ?: break
        return curr
    }

    /** Raw value of `_next`, which may be the Sentinel. */
    private fun nextOrClosed(): Any? = getNextUpdater().get(this)

    companion object {
        // The name must match the field exactly, including the $volatile suffix; newUpdater finds
        // it reflectively and throws if it is missing.
        @Suppress("UNCHECKED_CAST")
        private val nextUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java, Any::class.java, "_next\$volatile"
            ) as AtomicReferenceFieldUpdater<LinkedNode, Any?>

        @Suppress("UNCHECKED_CAST")
        private val prevUpdater: AtomicReferenceFieldUpdater<LinkedNode, Any?> =
            AtomicReferenceFieldUpdater.newUpdater(
                LinkedNode::class.java, Any::class.java, "_prev\$volatile"
            ) as AtomicReferenceFieldUpdater<LinkedNode, Any?>

        private fun getNextUpdater(): AtomicReferenceFieldUpdater<LinkedNode, Any?> = nextUpdater
        private fun getPrevUpdater(): AtomicReferenceFieldUpdater<LinkedNode, Any?> = prevUpdater
    }
}

/*
 * A FIFO queue of non-null elements kept in a circular array whose size is always a power of two,
 * so indices wrap by masking with size minus one. head is the next element to remove and tail is
 * the next free slot. Because head == tail means empty, addLast grows the array as soon as a write
 * fills the last free slot.
 */
package galbetor

@Suppress("UNCHECKED_CAST")
open class ArrayQueue<T : Any> {
    private var elements = arrayOfNulls<Any>(16)
    private var head = 0
    private var tail = 0

    /**
     * Unrolls the full ring so the oldest element lands at index 0. For example, with size 16 and
     * head 5, slots 5..15 move to 0..10 and slots 0..4 move to 11..15, then tail becomes 16.
     */
    private fun grow() {
        val oldElements = elements
        val newElements = arrayOfNulls<Any>(oldElements.size * 2)
        // copy elements from head to end
        oldElements.copyInto(
            destination = newElements,
            destinationOffset = 0,
            startIndex = head,
            endIndex = oldElements.size
        )
        // copy elements from 0 to head
        oldElements.copyInto(
            destination = newElements,
            destinationOffset = oldElements.size - head,
            startIndex = 0,
            endIndex = head
        )
        elements = newElements
        head = 0
        tail = oldElements.size
    }

    fun addLast(element: T) {
        elements[tail] = element
        if (elements.size.dec().let { mask -> tail.inc().and(mask).also { tail = it } } == head) grow()
    }

    val isEmpty: Boolean
        get() {
            return head == tail
        }

    fun removeFirst(): T? {
        if (head == tail) return null
        // Clears the slot so the array no longer holds a reference to the removed element.
        return elements[head].also { elements[head] = null }
            .also { head = elements.size.dec().and(head.inc()) } as T
    }
}

/*
 * Tracks which elements of a serial descriptor have been handled. setIndex marks an index, and
 * getIndex returns the tracker's next unset index, with readIfAbsent given to SerialBitMask as its
 * callback.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

class OptionalElementReader(descriptor: SerialDescriptor) {

    private val indexTracker = SerialBitMask(descriptor, ::readIfAbsent)

    var shouldReadElement: Boolean = false
        private set

    private fun readIfAbsent(descriptor: SerialDescriptor, i: Int): Boolean {
        // An element counts for reading only when it is required and its type is nullable, and the
        // last answer is kept in shouldReadElement.
        val shouldRead = !descriptor.isElementOptional(i) && descriptor.getElementDescriptor(i).isNullable
        shouldReadElement = shouldRead
        return shouldRead
    }

    fun setIndex(i: Int) {
        indexTracker.set(i)
    }

    fun getIndex() = indexTracker.nextUnset()
}

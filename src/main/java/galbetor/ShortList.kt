/*
 * Growable UShortArray builder that adopts the given array as filled content, appends values
 * through add, and hands out trimmed copies through element and toShortArray.
 */
package galbetor

import kotlin.math.max

@OptIn(ExperimentalUnsignedTypes::class)
class ShortList(ss: UShortArray) :
    PrimitiveArrayBuilder<UShortArray>() {
    private var data: UShortArray
    private var size: Int

    init {
        this.data = ss
        this.size = ss.size
        ensureCapacity(10)
    }

    override val element: UShortArray
        get() = this.toShortArray()

    /**
     * Grows to the larger of the request and double the length, so an empty starting array becomes
     * length 10 during init.
     */
    override fun ensureCapacity(i: Int) {
        if (this.data.size < i) {
            this.data = this.data.copyOf(max(i, this.data.size * 2))
        }
    }

    /**
     * This is the filled count, which add uses as the next write index.
     */
    override val capacity: Int
        get() = this.size

    fun toShortArray(): UShortArray {
        return this.data.copyOf(this.capacity)
    }

    fun add(s: UShort) {
        ensureCapacity()
        val i = this.capacity
        this.size = i + 1
        this.data[i] = s
    }
}

/*
 * A reusable read-only window over another list. setRange moves the offset and size, and get reads
 * through them without copying elements.
 */
package galbetor

import java.util.RandomAccess

class SubList(private val list: List<Any?>) : IndexedListBase<Any?>(), RandomAccess {
    private var offset = 0
    override var size: Int = 0
        private set

    override fun get(index: Int): Any? {
        IndexedListBase.checkElementIndex(index, size)
        return list[offset + index]
    }

    fun setRange(fromIndex: Int, toIndex: Int) {
        IndexedListBase.checkRangeIndexes(fromIndex, toIndex, list.size)
        offset = fromIndex
        size = toIndex - fromIndex
    }
}

/*
 * Tracks which elements of a SerialDescriptor are done, where a 1 bit means read, already offered,
 * or past the end. Callers mark elements with set and then call nextUnset repeatedly. Each
 * candidate is marked before readIfAbsent is asked, so a rejected element is never offered again.
 */
package galbetor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * 记录描述符中哪些元素已被读取：前64个元素用一个Long，其余的用LongArray
 */
@OptIn(ExperimentalSerializationApi::class)
class SerialBitMask(private val descriptor: SerialDescriptor, private val readIfAbsent: (SerialDescriptor, Int) -> Boolean) {
    private var bits: Long
    private val bitArray: LongArray

    init {
        val c = descriptor.elementsCount
        if (c <= 64) {
            // Bits above the element count start out set: with 3 elements, -1L shl 3 leaves only
            // bits 0 to 2 clear. 64 needs 0L because Kotlin masks a shift of 64 to 0.
            bits = if (c == 64) 0L else (-1L shl c)
            bitArray = emptyBits
        } else {
            bits = 0L
            bitArray = BitMask(c)
        }
    }


    private fun setLargeBit(index: Int) {
        // Word 0 of bitArray covers indices 64 to 127, hence the minus one.
        bitArray[(index ushr 6) - 1] = bitArray[(index ushr 6) - 1] or ((1L) shl (index and 0x3f))
    }

    private fun findUnsetInArray(): Int {
        var offset = 0
        for (bu in bitArray) {
            offset += 64
            var b = bu
            while (b != -1L) {
                val bit = b.inv().countTrailingZeroBits()
                b = b or (1L shl bit)
                if (readIfAbsent(descriptor, offset + bit)) {
                    bitArray[(offset / 64) - 1] = b
                    return offset + bit
                }
            }
            bitArray[(offset / 64) - 1] = b
        }
        return -1
    }

    private fun BitMask(descriptorSize: Int): LongArray {
        // With 130 elements, 129 ushr 6 = 2 words cover indices 64 to 191; -1L shl 130 acts as shl
        // 2, so bits from index 130 onward are set.
        val resultSize = (descriptorSize - 1) ushr 6
        val result = LongArray(resultSize)
        if ((descriptorSize and 0x3f) != 0) {
            val lastItemBits = -1L shl descriptorSize
            result[result.lastIndex] = lastItemBits
        }
        return result
    }

    fun set(index: Int) {
        when {
            index < 64 -> bits = bits or (1L shl index)

            else -> setLargeBit(index)
        }
    }

    /**
     * 返回下一个未标记且readIfAbsent为true的元素下标，没有则返回-1
     */
    fun nextUnset(): Int {
        val c = descriptor.elementsCount
        while (bits != -1L) {
            val i = bits.inv().countTrailingZeroBits()
            bits = bits or (1L shl i)
            if (readIfAbsent(descriptor, i)) return i
        }
        return when {
            c > 64 -> findUnsetInArray()
            else -> -1
        }
    }

    companion object {
        private val emptyBits = LongArray(0)
    }
}

/*
 * Serializes an IntArray as a sequence of int elements. writeContent encodes the first size
 * entries by index, and decoding appends each decoded int to an IntList builder.
 */
package galbetor

import kotlinx.serialization.KSerializer

object IntArraySerializer : PrimitiveArraySerializer<Int, IntArray, IntList>(Int
.serializer()), KSerializer<IntArray> {

    override fun IntArray.collectionSize(): Int = size

    /**
     * checkIndex is not used and index goes only to the decoder, so the builder's order is the
     * order in which the calls arrive.
     */
    override fun decodeElement(decoder: Decoder, index: Int, builder: IntList, checkIndex: Boolean) {
        builder.add(decoder.decodeIntElement(descriptor, index))
    }

    override fun writeContent(encoder: Encoder, content: IntArray, size: Int) {
        for (i in 0 until size) encoder.encodeIntElement(descriptor, i, content[i])
    }

    override fun empty(): IntArray = intArrayOf()
    override fun IntArray.toBuilder(): IntList = IntList(this)
}

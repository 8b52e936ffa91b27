/*
 * Serialises LongArray as a run of long elements: writeContent encodes the first size entries by
 * index, readElement appends each decoded long to a LongArrayBuilder, and the base class drives
 * both.
 */
package galbetor

import kotlinx.serialization.KSerializer

object LongArraySerializer : KSerializer<LongArray>,
    PrimitiveArraySerializer<Long, LongArray, LongArrayBuilder>(Long.serializer()) {

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: LongArrayBuilder, checkIndex: Boolean) {
        // Elements are appended in decoding order, and index is used only to locate the element.
        val element = decoder.decodeLongElement(descriptor, index); builder.append(element)
    }

    override fun writeContent(encoder: CompositeEncoder, content: LongArray, size: Int) {
        for (i in 0 until size) {
            encoder.encodeLongElement(descriptor, i, content[i])
        }
    }

    override fun LongArray.toBuilder(): LongArrayBuilder {
        return LongArrayBuilder(this)
    }

    override fun LongArray.collectionSize(): Int {
        return size
    }

    override fun empty(): LongArray = LongArray(0)
}

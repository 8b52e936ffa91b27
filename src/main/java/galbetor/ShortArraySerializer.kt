/*
 * Serializes ShortArray element by element for the shared primitive-array serializer. writeItems
 * encodes the first size entries under their indices, and readItem appends each decoded short to a
 * ShortArrayBuilder that toShortBuilder makes from an array.
 */
package galbetor

import kotlinx.serialization.KSerializer

object ShortArraySerializer : KSerializer<ShortArray>, PrimitiveArraySerializer<Short, ShortArray, ShortArrayBuilder>(SerializerDescriptors.descriptorOf(
    Short)) {

    override fun readItem(decoder: Decoder2, index: Int, builder: ShortArrayBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeShortElement(descriptor, index))
    }

    override fun ShortArray.sizeOf(): Int = size

    override fun emptyArray() = ShortArray(0)

    override fun writeItems(encoder: Encoder2, content: ShortArray, size: Int) {
        for (index in 0 until size) encoder.encodeShortElement(descriptor, index, content[index])
    }

    override fun ShortArray.toShortBuilder() = ShortArrayBuilder(this)
}

/*
 * Serializes a UIntArray as an array of inline UInt elements. Each value is written as the Int
 * with the same bits and read back with toUInt, so 4294967295u goes out as -1 and returns as
 * 4294967295u. Decoding appends elements to an IntListBuilder.
 */
package galbetor

import kotlinx.serialization.KSerializer

@ExperimentalUnsignedTypes
internal object UIntArraySerializer : PrimitiveArraySerializer<UInt, UIntArray, IntListBuilder>(UInt.serializer()),
    KSerializer<UIntArray> {
    override fun UIntArray.collectionSize(): Int = size

    override fun UIntArray.toBuilder(): IntListBuilder = IntListBuilder(this)

    override fun empty(): UIntArray = UIntArray(0)

    override fun readElement(decoder: Decoder2, index: Int, builder: IntListBuilder, checkIndex: Boolean) {
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeInt().toUInt())
    }

    override fun writeContent(encoder: Encoder2, content: UIntArray, size: Int) {
        for (i in 0 until size) encoder.encodeInlineElement(descriptor, i).encodeInt(content[i].toInt())
    }
}

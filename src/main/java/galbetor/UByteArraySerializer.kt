/*
 * Serializes UByteArray as a run of inline byte elements, leaving collection handling to
 * PrimitiveArraySerializer and collecting decoded elements in a UByteArrayBuilder.
 */
package galbetor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder

@OptIn(ExperimentalUnsignedTypes::class)
internal object UByteArraySerializer : KSerializer<UByteArray>,
    PrimitiveArraySerializer<UByte, UByteArray, UByteArrayBuilder>(UByte.serializer()) {

    override fun getSize(array: UByteArray): Int = array.size

    override fun writeContent(encoder: CompositeEncoder, content: UByteArray, size: Int) {
        for (index in 0 until size) {
            // Each UByte is written as the signed Byte with the same bits: 200 becomes -56, and
            // readElement's toUByte turns -56 back into 200.
            encoder.encodeInlineElement(descriptor, index).encodeByte(content[index].toByte())
        }
    }

    override fun toBuilder(array: UByteArray): UByteArrayBuilder = UByteArrayBuilder(array)

    override fun emptyArray(): UByteArray = UByteArray(0)

    override fun readElement(decoder: CompositeDecoder, index: Int, builder: UByteArrayBuilder, checkIndex: Boolean): Unit =
        builder.append(decoder.decodeInlineElement(descriptor, index).decodeByte().toUByte())
}

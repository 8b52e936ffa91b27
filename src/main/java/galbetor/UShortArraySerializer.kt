/*
 * Serializes UShortArray as a sequence of inline Short elements and rebuilds it by appending
 * decoded values to a ShortList builder.
 */
package galbetor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.serializer

@ExperimentalUnsignedTypes
object UShortArraySerializer : PrimitiveArraySerializer<UShort, UShortArray, ShortList>(UShort.serializer()), KSerializer<UShortArray> {

    override fun empty(): UShortArray = UShortArray(0)
    override fun UShortArray.collectionSize(): Int = size

    override fun Encoder2.encodeContent(content: UShortArray, index: Int) {
        for (i in 0 until index)
            // Writes the first index elements in order. Each UShort keeps its bit pattern as a
            // Short, so 65535 is written as -1.
            encodeInlineElement(descriptor, i).encodeShort(content[i].toShort())
    }

    override fun UShortArray.toBuilder(): ShortList = ShortList(this)

    override fun Decoder2.readElement(index: Int, builder: ShortList, checkIndex: Boolean) {
        // Reverses the encoding: toUShort turns -1 back into 65535 before it is appended to the
        // builder.
        builder.add(decodeInlineElement(descriptor, index).decodeShort().toUShort())
    }
}

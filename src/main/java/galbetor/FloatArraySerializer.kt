/*
 * Serializes FloatArray through PrimitiveArraySerializer. The size comes from the array length.
 * Decoding appends each float read at its index to a FloatList2 builder. Encoding writes the first
 * size elements, each under its own index.
 */
package galbetor

import kotlinx.serialization.KSerializer

internal object FloatArraySerializer : PrimitiveArraySerializer<Float, FloatArray, FloatList2>(
    serializerDescriptors.floatDescriptor(Float.Companion)
), KSerializer<FloatArray> {
    override fun collectionSize(content: FloatArray): Int = content.sizeOf()
    protected fun FloatArray.sizeOf(): Int = size

    override fun createBuilder(content: FloatArray): FloatList2 = content.toBuilder()


    override fun readElement(
        decoder: Decoder2,
        index: Int,
        builder: FloatList2,
        checkIndex: Boolean
    ) {
        builder.append(decoder.decodeFloatElement(descriptor, index))
    }
    override fun empty(): FloatArray  = FloatArray(0)

    override fun writeContent(
        encoder: Encoder2,
        content: FloatArray,
        size: Int
    ) {
        // Elements at or past size are not written, even if the array is longer.
        for (i in 0 until size) {
            encoder.encodeFloatElement(descriptor, i, content[i])
        }
    }

    protected fun FloatArray.toBuilder(): FloatList2 = FloatList2(this)
}

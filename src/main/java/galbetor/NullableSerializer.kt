/*
 * Wraps a serializer of non-null values so that null can also be written and read, with its
 * descriptor built from the wrapped one by DescriptorImpl.
 */
package galbetor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

class NullableSerializer(private val serializer: KSerializer<Any>) : KSerializer<Any?> {
    override val descriptor: SerialDescriptor = DescriptorImpl(serializer.descriptor)
    override fun deserialize(decoder: Decoder): Any? {
        // When decoder.OooOooo() is true, the value is decoded with the wrapped serializer;
        // otherwise the result comes from decoder.OooO0oO().
        return if (decoder.OooOooo()) {
            decoder.OooOO0(serializer)
        } else {
            decoder.OooO0oO()
        }
    }

    override fun serialize(encoder: Encoder, value: Any?) {
        if (value != null) {
            encoder.OooOooo()
            encoder.OooO0oO(serializer, value)
        } else encoder.OooOoo0()
    }

    /**
     * Two wrappers are equal when their wrapped serializers are equal, which is consistent with
     * hashCode delegating to the same serializer.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NullableSerializer
        if (serializer != other.serializer) return false
        return true
    }

    override fun hashCode(): Int = serializer.hashCode()
}

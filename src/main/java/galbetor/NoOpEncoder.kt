/*
 * Accepts every primitive, enum, null and generic value and discards it, so running a serializer
 * through it produces no output. Because its module is empty, it resolves no contextual
 * serializers.
 */
package galbetor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.AbstractEncoder
import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule

/**
 * An encoder that does nothing.
 */
@OptIn(ExperimentalSerializationApi::class)
object NoOpEncoder : AbstractEncoder() {

    /**
     * With an empty module, contextual or polymorphic lookups find no registered serializer.
     */
    override val serializersModule: SerializersModule = EmptySerializersModule()

    override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {}

    override fun encodeByte(value: Byte) {}

    override fun encodeShort(value: Short) {}

    override fun encodeBoolean(value: Boolean) {}

    override fun encodeFloat(value: Float) {}

    override fun encodeInt(value: Int) {}

    override fun encodeDouble(value: Double) {}

    override fun encodeString(value: String) {}

    override fun encodeLong(value: Long) {}

    override fun encodeNull() {}

    override fun encodeChar(value: Char) {}

    /**
     * AbstractEncoder's default encodeValue throws; overriding it makes any remaining call a no-op
     * too.
     */
    override fun encodeValue(value: Any) {}
}

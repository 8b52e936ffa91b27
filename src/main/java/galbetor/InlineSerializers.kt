/*
 * Marks which serial descriptors belong to the unsigned integer types.
 */
package galbetor

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor

private val inlineDescriptors = setOf(
    UInt.serializer().descriptor,
    ULong.serializer().descriptor,
    UByte.serializer().descriptor,
    UShort.serializer().descriptor,
)

/**
 * True only when the descriptor is inline and equals one of the four unsigned descriptors in the
 * set above.
 */
@OptIn(ExperimentalSerializationApi::class)
val SerialDescriptor.isInlineSerializable: Boolean
    get() = isInline && this in inlineDescriptors

/*
 * Describes a primitive-array serial type, naming it after the element's serial name plus "Array".
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

internal class ArrayDescriptor(primitive: SerialDescriptor) : ListLikeDescriptor(primitive) {
    override val serialName: String = "${primitive.serialName}Array"

}

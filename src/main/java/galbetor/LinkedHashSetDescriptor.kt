/*
 * Serialization descriptor for a LinkedHashSet that reuses the list-like descriptor built from the
 * element descriptor and changes only the serial name.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

internal class LinkedHashSetDescriptor(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String get() = "kotlin.collections.LinkedHashSet"
}

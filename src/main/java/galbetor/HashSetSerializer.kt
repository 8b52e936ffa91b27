/*
 * Describes HashSet serialization as a list-like shape that differs only in its serial name.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

class HashSetSerializer(elementDesc: SerialDescriptor) : ListLikeDescriptor(elementDesc) {
    override val serialName: String
        get() = "kotlin.collections.HashSet"
}

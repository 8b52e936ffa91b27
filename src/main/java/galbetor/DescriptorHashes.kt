/*
 * Combines the descriptor's own serial name, its type parameters and every element's serial name
 * and kind into one 31-based hash.
 */
@file:JvmName("DescriptorHashes")

package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.elementDescriptors

fun SerialDescriptor.hashDescriptor(
    typeParameters: Array<out SerialDescriptor>
): Int {
    val elements = elementDescriptors
    // Folding from 1 with a multiplier makes element order count, so reordering elements normally
    // changes the result.
    val namesHash = elements.fold(1) { a, b -> a * 31 + b.serialName.hashCode() }
    val kindsHash = elements.fold(1) { a, b -> a * 31 + b.kind.hashCode() }
    return ((serialName.hashCode() * 31 + typeParameters.contentHashCode()) * 31 + namesHash) * 31 + kindsHash
}

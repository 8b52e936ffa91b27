/*
 * Exposes a descriptor's element names as a set through ElementNames.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

fun SerialDescriptor.getElementNames(): Set<String> = ElementNames.elementNames(this)

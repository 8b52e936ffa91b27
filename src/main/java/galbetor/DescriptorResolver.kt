/*
 * Picks the JSON write mode for a serial descriptor. Contextual and inline descriptors are
 * unwrapped first, so the choice rests on the underlying kind.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.internal.WriteMode

/**
 * Recurses until the descriptor is neither contextual nor inline. A contextual descriptor whose
 * lookup gives null is returned unchanged.
 */
fun SerialDescriptor.resolve(module: SerialModule): SerialDescriptor {
    if (this.kind == DescriptorKind.Contextual) {
        val descriptor = ContextualDescriptors.contextualDescriptor(module, this)
        return descriptor?.resolve(module) ?: this
    } else if (isInline) {
        return this.getElementDescriptor(0).resolve(module)
    }
    return this
}

fun JsonFormat.selectWriteMode(desc: SerialDescriptor): WriteMode = when (desc.kind) {
    is PolymorphicDescriptorKind -> WriteMode.POLY_OBJ
    CollectionKind.ListKind -> WriteMode.LIST
    CollectionKind.MapKind -> {
        // The key is resolved first, so an inline or contextual key is judged by the kind it
        // wraps.
        val keyDescriptor = desc.getElementDescriptor(0).resolve(serialModule)
        val keyKind = keyDescriptor.kind
        // Primitive and enum keys are written as a map
        if (keyKind is PrimitiveDescriptorKind || keyKind == DescriptorKind.Enumeration) {
            WriteMode.MAP
        } else if (configuration.allowStructuredMapKeys) {
            WriteMode.LIST
        } else {
            throw JsonExceptions.invalidKeyKind(keyDescriptor)
        }
    }
    else -> WriteMode.OBJ
}

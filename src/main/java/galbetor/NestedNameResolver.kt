/*
 * Builds a serialization tag by passing the current tag and an element name to qualifyName. The
 * current tag is an empty string when there is none. Subclasses choose how the two parts are
 * joined and can override how element names are read.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

public abstract class NestedNameResolver : NamedValueBase() {
    protected abstract fun qualifyName(outer: String, nested: String): String

    protected open fun getQualifiedName(descriptor: SerialDescriptor, index: Int): String =
        descriptor.getElementName(index)

    final override fun getTag(descriptor: SerialDescriptor, index: Int): String =
        nested(getQualifiedName(descriptor, index))

    protected fun nested(nestedName: String): String {
        val outer = currentTagOrNull ?: ""
        return qualifyName(outer, nestedName)
    }
}

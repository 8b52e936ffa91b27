/*
 * Keeps a stack of descriptor and value slots during serialization and renders it as a path string
 * that starts with '$'. pushDescriptor opens a slot and setIndex records the current element in
 * the top slot. pushValue adds or replaces a value slot marked with CLASS_DISCRIMINATOR_INDEX, and
 * popElement removes a value slot together with the slot below it.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor

class SerialPathTracker {

    private var values = arrayOfNulls<Any>(8)
    private var indices = IntArray(8).apply { fill(-1) }
    private var top = -1

    private object Sentinel

    private fun growStacks() {
        // Called only when top has reached the array size, so this doubles capacity, for example
        // from 8 to 16.
        val newSize = top * 2
        values = values.copyOf(newSize)
        indices = indices.copyOf(newSize)
    }

    fun setIndex(i: Int) {
        indices[top] = i
    }

    fun pushValue(v: Any?) {
        // A top slot that already holds a value is overwritten instead of stacked. At least one
        // slot must exist before this is called.
        if (indices[top] != CLASS_DISCRIMINATOR_INDEX) {
            if (++top == values.size) growStacks()
        }

        values[top] = v
        indices[top] = CLASS_DISCRIMINATOR_INDEX
    }

    fun markNullable() {
        // Sentinel slots add nothing to the path in getPath.
        if (indices[top] == CLASS_DISCRIMINATOR_INDEX) values[top] = Sentinel
    }

    fun pushDescriptor(sd: SerialDescriptor) {
        if (++top == values.size) growStacks()
        values[top] = sd
    }

    fun popElement() {
        if (indices[top] == CLASS_DISCRIMINATOR_INDEX) indices[top--] = -1
        if (top != -1) top--
    }

    fun getPath(): String {
        return StringBuilder().apply {
            append('$')
            // Example: a list descriptor with index 3 followed by the value "k" gives "$[3]['k']".
            for (depth in 0..top) {
                when (val entry = values[depth]) {
                    is SerialDescriptor -> {
                        when (entry.kind) {
                            ElementKind.LIST -> if (indices[depth] != -1) append('[').append(indices[depth]).append(']')
                            else -> if (indices[depth] >= 0) append('.').append(entry.OooO0o(indices[depth]))
                        }
                    }
                    Sentinel -> {}
                    else -> append('[').append('\'').append(entry).append('\'').append(']')
                }
            }
        }.toString()
    }

    override fun toString() = getPath()

    companion object {
        // Index stored for a slot that holds a pushed value instead of a descriptor element
        private const val CLASS_DISCRIMINATOR_INDEX = -2
    }
}

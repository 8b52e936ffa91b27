package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

internal class JsonMapDecoder(json: Json, override val value: JsonObject) : JsonTreeDecoder(json, value) {

    // all keys of the object, read once; every key yields two elements (key and value)
    private val keys = value.keys.toList()
    /**
     * Each key yields two elements, so {"a":1,"b":2} gives indices 0 to 3.
     */
    private val size: Int = keys.size * 2
    /**
     * Starts at -1 so the first call returns index 0.
     */
    private var position = -1

    override fun endStructure(descriptor: SerialDescriptor) { }

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        var index = position
        // Returns DECODE_DONE once the last value index, size - 1, has been handed out. An empty
        // object ends at once.
        if (index < size - 1) {
            index++
            position = index
            return index
        }
        return CompositeDecoder.DECODE_DONE
    }

    /**
     * Index 2 and index 3 both map to keys[1].
     */
    override fun elementName(desc: SerialDescriptor, index: Int): String {
        return keys[index / 2] // key and value share the same key name
    }

    override fun currentElement(tag: String): JsonElement {
        // Even positions decode the key itself, odd positions the value stored under it.
        return if (position % 2 == 0) JsonPrimitive(tag) else value.getValue(tag)
    }
}

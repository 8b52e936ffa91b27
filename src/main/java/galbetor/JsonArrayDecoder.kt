/*
 * Decodes a JsonArray one element at a time. decodeElementIndex returns 0 up to size - 1 in order
 * and then DECODE_DONE. Each index becomes a string tag that currentElement turns back into an int
 * to read the element.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement

internal class JsonArrayDecoder(json: JsonFormat, override val array: JsonArray) : JsonTreeDecoder(json, array) {

    private val size: Int = array.size
    /**
     * Starts at -1 so the first call returns 0; an empty array returns DECODE_DONE on the first
     * call.
     */
    private var currentIndex = -1

    override fun decodeElementIndex(descriptor: SerialDescriptor): Int {
        if (currentIndex < size - 1) {
            currentIndex++
            return currentIndex
        }
        return CompositeDecoder.DECODE_DONE
    }

    override fun elementTag(desc: SerialDescriptor, i: Int): String = i.toString()

    override fun currentElement(tag: String): JsonElement = array[tag.toInt()]
}

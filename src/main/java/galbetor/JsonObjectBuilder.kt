/*
 * Collects the encoded fields of one JSON object into an insertion-ordered map and builds a
 * JsonObject from it; null elements are dropped unless configuration.explicitNulls is set.
 */
package galbetor

import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

private open class JsonObjectBuilder(json: JsonFormat, nodeConsumer: Invokable2) :
    AbstractJsonTreeEncoder(json, nodeConsumer) {
    private val values: MutableMap<String, JsonElement> = LinkedHashMap()

    override fun encodeNullableElement(
            descriptor: SerialDescriptor,
            index: Int,
            serializer: ObjectSerializer,
            value: Any?
    ) {
        // Encode Null values if requested to do so
        if (value == null && !configuration.explicitNulls) {
            return
        }
        super.encodeNullableElement(descriptor, index, serializer, value)
    }

    protected fun getValues(): Map<String, JsonElement> = values

    override fun putElement(key: String, element: JsonElement) {
        // Writing a key that already exists replaces its element but keeps the key's first
        // position in the LinkedHashMap.
        values[key] = element
    }

    override fun buildJsonObject(): JsonElement = JsonObject(values)
}

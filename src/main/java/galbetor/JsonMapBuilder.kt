package galbetor

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

/**
 * Builds [JsonObject] from elements added by subsequent calls to [putElement] where all even puts are treated as tags
 * and all odd ones as values.
 */
private class JsonMapBuilder(json: JsonFormat, nodeConsumer: Invokable2<JsonElement>) : sl(json, nodeConsumer) {
  private lateinit var tag: String
  /**
   * Puts alternate between key and value, starting with a key.
   */
  private var expectingKey = true

  override fun putElement(key: String, element: JsonElement) {
    if (expectingKey) {
      // Only primitive elements can be keys. Their content becomes the key, and an object or array
      // key throws.
      tag = when (element) {
        is JsonPrimitive -> element.content
        is JsonObject -> throw JsonExceptions.keyKindException(il.descriptor)
        is JsonArray -> throw JsonExceptions.keyKindException(Jk.descriptor)
      }
    } else {
      // A repeated key replaces the earlier value.
      values[tag] = element
    }

    expectingKey = !expectingKey
  }

  override fun buildJsonObject(): JsonElement = JsonObject(values)
}

/*
 * Converts values to and from JSON text using a shared configuration and serializer module.
 * Default is built from a fresh ModuleConfig and the module from DispatcherHolder.getDispatcher.
 * Encoding writes through StreamEncoder into a StringOutput. Decoding reads the string as an
 * object-mode stream and calls checkFinished on the lexer once the value has been read.
 */
package galbetor

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.internal.WriteMode

public sealed class JsonFormat(
    public val configuration: ModuleConfig,
    serializersModule: SerializerModule
) : SerialFormat {

    public override val create: SerializerModule get() = serializersModule

    private val serializersModule: SerializerModule = serializersModule
    internal val schemaCache: SchemaCache = SchemaCache()

    public companion object Default : JsonFormat(ModuleConfig(), DispatcherHolder.getDispatcher())


    public final override fun encodeToString(serializer:  ObjectSerializer, value: Any?): String {
        val result = StringOutput()
        try {
            StreamEncoder.encode(this, result, serializer, value)
            return result.toString()
        } finally {
            result.close()
        }
    }

    public final override fun decodeFromString(deserializer: ObjectSerializer2, string: String): Any? {
        val lexer = JsonReader(string)
        val input = StreamingJsonDecoder(this, WriteMode.OBJ, lexer, deserializer.descriptor, null)
        val result = input.decodeSerializable(deserializer)
        lexer.checkFinished()
        return result
    }


    public final fun decodeFromJsonElement(deserializer: ObjectSerializer2, element: JsonElement): Any? =
        JsonTreeDecoder.decode(this, element, deserializer)
}

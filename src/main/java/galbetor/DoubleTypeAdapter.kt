/*
 * Gson adapter for Double that writes null as JSON null and reads leniently.
 */
package galbetor

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException

class DoubleTypeAdapter : TypeAdapter<Double>() {
    override fun write(out: JsonWriter, value: Double?) {
        writeDouble(out, value)
    }

    @Throws(IOException::class)
    fun writeDouble(writer: JsonWriter, value: Double?) {
        if (value == null) {
            writer.nullValue()
            return
        }
        writer.value(value)
    }

    override fun read(reader: JsonReader): Double {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return 0.0
        }
        // Reading through nextString accepts both numeric and string tokens; a JSON null or text
        // that does not parse as a number becomes 0.0 instead of failing.
        val result = reader.nextString()
        return try {
            result.toDouble()
        } catch (e: NumberFormatException) {
            0.0
        }
    }

}

/*
 * A Gson adapter that reads a JSON string as an Int and gives 0 for null or text that does not
 * parse, and writes an Int as a JSON number or null.
 */
package galbetor

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

class IntStringAdapter : TypeAdapter<Int>() {

  override fun read(reader: JsonReader): Int? {
    if (reader.peek() == JsonToken.NULL) {
      reader.nextNull()
      return 0
    }
    // nextString also accepts a JSON number token, so both 5 and "5" read as 5.
    val value = reader.nextString()
    return try {
      value.toInt()
    } catch (e: NumberFormatException) {
      0
    }
  }

  override fun write(
    writer: JsonWriter,
    integer: Int?
  ) {
    if (integer == null) {
      writer.nullValue()
      return
    }
    writer.value(integer)
  }

}

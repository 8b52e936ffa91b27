/*
 * Gson adapter that writes Double values as JSON numbers or null. It reads them back by taking any
 * non-null token as a string and parsing it, so both numeric values and quoted ones such as "2.5"
 * decode.
 */
package galbetor;

import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * Reads doubles leniently: null or unparsable values become 0.0.
 */
public final class DoubleTypeAdapter extends TypeAdapter<Double> {
    @Override
    public void write(JsonWriter writer, Double value) throws IOException {
        yl1.OooO0o(writer, "writer");
        if (value == null) {
            writer.nullValue();
        } else {
            double d = value;
            writer.value(d);
        }
    }

    @Override
    public Double read(JsonReader reader) throws IOException {
        yl1.OooO0o(reader, "reader");
        // Stays 0.0 for JSON null and for text such as "abc" that throws NumberFormatException, so
        // read never returns null.
        double result = 0.0;
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull();
        } else {
            // A token that is neither a string nor a number, such as an array, makes nextString
            // throw, and that exception is not caught here.
            String st = reader.nextString();
            yl1.OooO0o0(st, "reader.nextString()");
            try {
                result = Double.parseDouble(st);
            } catch (NumberFormatException ignore) {
            }
        }
        return result;
    }
}

/*
 * Room converters that store a List<String> in one column as a Gson JSON array string and read it
 * back. Both directions map null and empty to null, so an empty list is read back as null rather
 * than as an empty list.
 */
package galbetor;

import androidx.room.TypeConverter;

import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.Collection;
import java.util.List;

public final class LocationTypeConverters {
    @TypeConverter
    public final String listToString(List<String> values) {
        // Set to true when values is null or has no elements.
        boolean empty;
        check: {
            if (values != null) {
                Collection collection = (Collection)values;
                if (!collection.isEmpty()) {
                    empty = false;
                    break check;
                }
            }

            empty = true;
        }

        if (empty) {
            return null;
        } else {
            // For example, the list a, b is written as ["a","b"].
            return (new Gson()).toJson(values);
        }
    }

    @TypeConverter
    public final List<String> stringToList(String value) {
        boolean empty;
        check: {
            if (value != null) {
                // The boxing to Number only reads the string length. Zero length counts as empty,
                // the same as null.
                Number length = (Number)(value.length());
                if (length.intValue() != 0) {
                    empty = false;
                    break check;
                }
            }

            empty = true;
        }

        if (empty) {
            return null;
        } else {
            // The type token carries the generic element type, so Gson builds a List of String
            // rather than an untyped list.
            Type type = (new StringListTypeToken()).getType();
            return (List)(new Gson()).fromJson(value, type);
        }
    }
}

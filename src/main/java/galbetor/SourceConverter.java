/*
 * Room type converter that stores a Source as a Gson JSON string and rebuilds it on read; null
 * maps to null.
 */
package galbetor;

import androidx.room.TypeConverter;

import com.ixrazo.launcher.customscreen.news.taboola.model.Source;
import com.google.gson.Gson;

import java.lang.reflect.Type;

public final class SourceConverter {
    @TypeConverter
    public final String sourceToString(Source source) {
        return source == null ? null : new Gson().toJson(source);
    }

    @TypeConverter
    public final Source stringToSource( String sourceString) {
        // Null and empty strings both read back as null, so an empty column never reaches Gson.
        if (sourceString == null || sourceString.length() == 0) {
            return null;
        } else {
            Type type = (new SourceConverter$SourceTypeToken()).getType();
            return (Source)(new Gson()).fromJson(sourceString, type);
        }
    }
}

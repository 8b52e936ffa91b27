/*
 * Gson TypeToken subclass that captures List<? extends String> so the element type survives
 * erasure.
 */
package galbetor;

import com.google.gson.reflect.TypeToken;

import java.util.List;

public final class StringListTypeToken extends TypeToken<List<? extends String>> {
    StringListTypeToken() {}
}

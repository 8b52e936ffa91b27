/*
 * Gson TypeToken subclass that captures the Source type for reflective deserialization.
 */
package galbetor;

import com.ixrazo.launcher.customscreen.news.taboola.model.Source;
import com.google.gson.reflect.TypeToken;

public final class SourceConverter$SourceTypeToken extends TypeToken<Source> {
    SourceConverter$SourceTypeToken() {
    }
}

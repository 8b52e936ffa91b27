/*
 * Builds a CacheStore for a Context using the Builder's default settings.
 */
package galbetor;

import android.content.Context;

public abstract class BuilderHelper {


    public static final CacheStore createDefault(Context context) {
        return new CacheStore.Builder(context).build();
    }
}

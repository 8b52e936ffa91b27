/*
 * Each factory method builds a new loader of a fixed concrete type from the given context and
 * returns it typed as ImageLoader2.
 */
package galbetor

import android.content.Context

object ProviderFactory {
    fun createSqliteStore(context: Context): ImageLoader2 {
        return FileDurationLoader(context)
    }

    fun createMemoryStore(context: Context): ImageLoader2 {
        return PathDurationLoader(context)
    }

    fun createFileStore(context: Context): ImageLoader2 {
        return VideoDurationLoader(context)
    }

    fun createCacheStore(context: Context): ImageLoader2 {
        return ModifiedTimeLoader(context)
    }

}

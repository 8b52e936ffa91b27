package galbetor

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalContext

/**
 * The default local yields null, so current falls back to the context's loader until one is
 * provided.
 */
@JvmInline
value class ImageLoaderProvidableCompositionLocal(
    private val delegate: ProvidableCompositionLocal<CacheStore?> = staticCompositionLocalOf(NoImageLoaderFactory)
) {
    // Falls back to the loader bound to the current context when none is provided.
    val current: CacheStore
        @Composable
        get() = delegate.current ?: StoreHolder.get(LocalContext.current)
}

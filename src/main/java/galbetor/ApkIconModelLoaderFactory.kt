package galbetor

import android.content.Context
import java.io.InputStream

class ApkIconModelLoaderFactory(context: Context) : ModelLoaderFactory<ApkPath, InputStream> {
    private val context: Context

    /**
     * Ignores multiFactory; each build returns a new loader holding the stored context.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ApkPath, InputStream> {
        return ApkIconModelLoader(context)
    }

    init {
        this.context = context
    }
}

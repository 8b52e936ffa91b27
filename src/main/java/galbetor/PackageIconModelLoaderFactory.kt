package galbetor

import android.content.Context
import java.io.InputStream

class PackageIconModelLoaderFactory(context: Context) : ModelLoaderFactory<PackageNameModel, InputStream> {
    private val context: Context

    /**
     * Uses no other loaders from multiFactory; each new loader gets the stored context.
     */
    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PackageNameModel, InputStream> {
        return PackageIconModelLoader(context)
    }

    init {
        this.context = context
    }
}

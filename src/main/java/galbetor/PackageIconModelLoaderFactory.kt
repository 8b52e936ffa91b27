/*
 * A Glide factory builds PackageIconModelLoader instances for PackageNameModel models. Every
 * loader it builds shares the context this factory was given.
 */
package galbetor

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class PackageIconModelLoaderFactory(context: Context) : ModelLoaderFactory<PackageNameModel, InputStream> {
    private val context: Context

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<PackageNameModel, InputStream> {
        return PackageIconModelLoader(context)
    }

    /** Nothing to release: each loader holds only the context. */
    override fun teardown() {
    }

    init {
        this.context = context
    }
}

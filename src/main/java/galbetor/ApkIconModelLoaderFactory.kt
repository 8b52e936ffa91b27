/*
 * A Glide factory builds ApkIconModelLoader instances for ApkPath models. Each built loader gets
 * the same context that was passed to this factory.
 */
package galbetor

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.ModelLoaderFactory
import com.bumptech.glide.load.model.MultiModelLoaderFactory

class ApkIconModelLoaderFactory(context: Context) : ModelLoaderFactory<ApkPath, InputStream> {
    private val context: Context

    override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<ApkPath, InputStream> {
        return ApkIconModelLoader(context)
    }

    /** Nothing to release: each loader holds only the context. */
    override fun teardown() {
    }

    init {
        this.context = context
    }
}

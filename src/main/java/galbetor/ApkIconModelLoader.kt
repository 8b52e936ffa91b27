/*
 * A Glide model loader turns an ApkPath into load data backed by an ApkIconFetcher. The cache key
 * is the path string alone, so a changed file at the same path can be served from the cache.
 */
package galbetor

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class ApkIconModelLoader(context: Context) : ModelLoader<ApkPath, InputStream> {
    private val context: Context

    override fun buildLoadData(
        apkPath: ApkPath,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(ObjectKey(apkPath.path), ApkIconFetcher(context, apkPath))
    }

    /**
     * Every ApkPath is accepted, whatever its path.
     */
    override fun handles(apkPath: ApkPath): Boolean {
        return true
    }

    init {
        this.context = context
    }
}

/*
 * A Glide model loader maps a PackageNameModel to load data served by ApplicationInfoFetcher. The
 * cache key is the package name, so icons are reused per package even if the app is updated.
 * handles accepts every model.
 */
package galbetor

import android.content.Context
import java.io.InputStream
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.signature.ObjectKey

class PackageIconModelLoader(context: Context) : ModelLoader<PackageNameModel, InputStream> {
    private val context: Context

    override fun buildLoadData(
        packageName: PackageNameModel,
        width: Int,
        height: Int,
        options: Options
    ): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(ObjectKey(packageName.packageName), ApplicationInfoFetcher(context, packageName))
    }

    override fun handles(packageName: PackageNameModel): Boolean {
        return true
    }

    init {
        this.context = context
    }
}

package galbetor

import android.content.ContentResolver
import android.net.Uri
import java.io.File

class UriToFileConverter : SuspendAction {
    /**
     * 判断 Uri 是否为本地文件路径
     */
    private fun isLocalFile(uri: Uri): Boolean {
        return /* asset Uri 不按本地 path 处理 */
            // Accepts only scheme-less or file: Uris with an absolute path that has at least one
            // segment, so "/" alone is rejected.
            !isAssetUri(uri) &&

                    /* scheme 如果存在，必须是 file */
                    (uri.scheme == null || uri.scheme == ContentResolver.SCHEME_FILE) &&

                    /* path 以 / 开头，且有首个路径段 */
                    (uri.path ?: "").startsWith('/') && uri.firstPathSegment != null
    }

    override fun invoke(target: Any?, callback: Callback2): Any? {
        // target must be a Uri; null or any other type throws.
        return toFile(target as Uri,callback)
    }

    /**
     * 尝试将 Uri 转为本地 File（无法转换时返回 null）
     */
    fun toFile(uri:Uri, callback: Callback2): File?{
        return if (isLocalFile(uri)) {
            val fileUri = if (uri.scheme != null) {
                uri.buildUpon().scheme(null).build()
            } else uri
            File(fileUri.toString())
        } else null
    }
}

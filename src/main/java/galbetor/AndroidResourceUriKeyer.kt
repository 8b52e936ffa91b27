/*
 * Builds a cache key from a Uri: android.resource Uris get the context's current resource
 * configuration, as described by ActionErrorCode, appended after a dash.
 */
package galbetor

import android.net.Uri

internal class AndroidResourceUriKeyer : AdKeyResolver<Uri> {
    override fun resolveKey(data: Uri, variables: Callback2): String {
        return resolveUriKey(data, variables)
    }

    fun resolveUriKey(data: Uri, variables: Callback2): String {
        return if (data.scheme == "android.resource") {
            data.toString() + "-" + ActionErrorCode.describe(variables.getContext().resources.configuration)
        } else {
            data.toString()
        }
    }
}

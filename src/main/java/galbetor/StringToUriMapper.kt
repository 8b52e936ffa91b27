/*
 * Adapts Uri.parse as a SuspendAction mapping a string to a Uri; variables is ignored.
 */
package galbetor

import android.net.Uri

class StringToUriMapper : SuspendAction<String, Uri> {
    override fun invoke(data: String, variables: Callback2) = parseUri(data, variables)

    fun parseUri(data: String, variables: Callback2): Uri {
        return Uri.parse(data)
    }
}

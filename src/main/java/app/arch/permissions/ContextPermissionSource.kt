/*
 * Wraps a Context as a permission source and picks a requester by the context's runtime type.
 */
package app.arch.permissions

import android.app.Activity
import android.content.Context

internal sealed class ContextPermissionSource(val context: Context) : PermissionSource2() {


    fun getIsGranted(): Boolean = isContextValid(context)

    fun createPermissionRequester(): PermissionHost {
        // An Activity gets an ActivityHolder; any other Context falls back to ContextRequester.
        return if (context is Activity) ActivityHolder(context) else ContextRequester(context)
    }
}

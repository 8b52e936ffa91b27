/*
 * Group-level rule that ignores its arguments and is true only on API 23 (Android M) or newer.
 */
package galbetor

import android.content.Context
import android.os.Build

object SdkCheckRule : (Context, Array<String>, Int) -> Boolean {
    override fun invoke(
        context: Context,
        subject: Array<String>,
        permissionType: Int,
    ): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
    }
}

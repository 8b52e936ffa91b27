/*
 * Single-permission predicate that ignores the context, permission and request code and always
 * answers true.
 */
package galbetor

import android.content.Context

object GrantPermissionPredicate :(Context, String, Int)->Boolean{
    fun grantPermission(context: Context, permission: String,requestCode:Int):Boolean{
        return true
    }

    override fun invoke(context: Context, permission: String, requestCode: Int): Boolean {
        return grantPermission(context, permission, requestCode)
    }
}

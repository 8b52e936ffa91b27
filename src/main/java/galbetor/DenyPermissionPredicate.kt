/*
 * Predicate over a context, permission array and request code that ignores all its inputs and
 * always answers false.
 */
package galbetor

import android.content.Context

object DenyPermissionPredicate :(Context, Array<String>, Int)->Boolean{
    fun denyPermission(context: Context, permissions:Array<String>,requestCode:Int):Boolean{
        return false
    }

    override fun invoke(context: Context, permissions: Array<String>, requestCode: Int): Boolean {
        return denyPermission(context, permissions, requestCode)
    }
}

package galbetor

import android.content.Context

object DenyPermissionPredicate :(Context, Array<String>, Int)->Boolean{
    /**
     * Always returns false, whatever permissions or request code are passed.
     */
    fun denyPermission(context: Context, permissions:Array<String>,requestCode:Int):Boolean{
        return false
    }

    override fun invoke(p1: Context, p2: Array<String>, p3:Int): Boolean {
        return denyPermission(p1,p2,p3)
    }
}

package galbetor

import android.app.Fragment
import android.content.Context
import android.content.Intent
import app.arch.permissions.PermissionHost

/** A permission host over a framework fragment (the headless ChainFragment of a plain activity). */
@Suppress("DEPRECATION")
class FragmentHolder(private val fragment: Fragment) : PermissionHost() {

    override val context: Context?
        get() = fragment.activity

    override val isResumed: Boolean
        get() = fragment.isResumed

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}

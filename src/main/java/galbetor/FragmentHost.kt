package galbetor

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import app.arch.permissions.PermissionHost

/** A permission host over a fragment (the headless SupportHoldFragment of v3.arch.permissions). */
@Suppress("DEPRECATION")
class FragmentHost(private val fragment: Fragment) : PermissionHost() {

    override val context: Context?
        get() = fragment.context

    override val isResumed: Boolean
        get() = fragment.isResumed

    override fun requestPermissions(permissions: Array<String>, requestCode: Int) {
        fragment.requestPermissions(permissions, requestCode)
    }

    override fun startActivityForResult(intent: Intent, requestCode: Int) {
        fragment.startActivityForResult(intent, requestCode)
    }
}

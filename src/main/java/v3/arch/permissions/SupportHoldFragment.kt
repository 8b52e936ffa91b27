/*
 * Plays the same role as PermissionHolderActivity inside a support Fragment. One
 * PermissionHandler, built on a FragmentHost in onAttach, receives the fragment's lifecycle
 * callbacks and its permission and activity results. startPendingChain runs at most one polled
 * chain, and only once handler exists and is not waiting. Unlike the activity, it has no onIdle
 * override and empties requests when its view is destroyed.
 */
package v3.arch.permissions

import galbetor.PermissionChain
import galbetor.FragmentHost
import galbetor.PermissionHandler
import galbetor.PermissionHub
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import java.util.LinkedHashMap

class SupportHoldFragment : Fragment() {
    private lateinit var handler: PermissionHandler
    val requests: MutableMap<Any?, Any?> = LinkedHashMap()

    fun clearRequests() = requests.clear()

    fun startPendingChain() {
        if (::handler.isInitialized) {
            if (!handler.isWaiting) {
                PermissionHub.getSessionManager().pollPendingChain()?.let { runChain(it) }
            }
        }
    }

    fun runChain(request: PermissionChain) {
        handler.requestChain(request)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new handler is built on every attach. onDetach pauses the previous handler first, so a
        // fragment that is detached and attached again starts with a fresh one.
        handler = PermissionHandler(FragmentHost(this))
        handler.onResume()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearRequests()
    }

    override fun onDetach() {
        handler.onPause()
        super.onDetach()
    }

    override fun onPause() {
        handler.onDeferredFlag()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handler.onPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        handler.onHostStart()
    }

    override fun onStop() {
        super.onStop()
        handler.onNonDeferredFlag()
    }
}

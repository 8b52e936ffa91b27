/*
 * Fragment counterpart of the holder activity: it creates its PermissionHandler around a
 * FragmentPermissionHolder in onAttach, forwards lifecycle callbacks and results to it, and starts
 * the next chain from mgr when asked.
 */
package app.arch.permissions

import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * The Fragment result callbacks overridden below are deprecated in androidx.
 */
@Suppress("DEPRECATION")
class SupportHoldFragment : Fragment() {

    fun processPendingChain() {
        // Before onAttach the handler is uninitialized, so calls made then are ignored rather than
        // throwing; a running chain also blocks a new one.
        if (!::handler.isInitialized || handler.isInProgress()) {
            return
        }
        mgr.takeNextRequest()?.let {
            startChain(it)
        }
    }

    fun startChain(chain: PermissionChain) {
        handler.currentChain = chain
    }

    private lateinit var handler: PermissionHandler


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        handler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A new handler is built on every attach, replacing any earlier one.
        handler = PermissionHandler(FragmentPermissionHolder(this))
        handler.onResume()
    }

    override fun onDetach() {
        handler.onPause()
        super.onDetach()
    }

    override fun onPause() {
        handler.onResumeCheck()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handler.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    override fun onResume() {
        super.onResume()
        handler.onStop()
    }

    override fun onStop() {
        super.onStop()
        handler.onDestroyCheck()
    }
}

/*
 * A headless fragment that hands its lifecycle callbacks and its activity and permission results
 * to a PermissionHandler, and feeds it permission chains queued in the session manager. The
 * handler is created in onAttach, so every callback except runPendingChain assumes the fragment is
 * already attached.
 */
package galbetor

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.content.Intent

internal class ChainFragment : Fragment() {

  private lateinit var handler: PermissionHandler

  fun runPendingChain() {
    // Before attach there is no handler yet, so a pending chain stays queued for a later call.
    if (!::handler.isInitialized) return
    // Only one chain runs at a time; the pending one stays queued until the handler stops waiting.
    if (handler.isWaiting) return
    PermissionHub.getSessionManager().pollPendingChain()?.let { queueChain(it) }
  }

  fun queueChain(chain: PermissionChain) {
    handler.requestChain(chain)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    handler.onActivityResult(requestCode, resultCode, data)
  }

  override fun onAttach(activity: Activity?) {
    super.onAttach(activity)
  }

  override fun onAttach(context: Context?) {
    super.onAttach(context)
    val h = PermissionHandler(FragmentHolder(this))
    handler = h
    h.onResume()
  }

  override fun onDetach() {
    handler.onPause()
    super.onDetach()
  }

  override fun onPause() {
    handler.onDeferredFlag()
    super.onPause()
  }

  override fun onRequestPermissionsResult(
      requestCode: Int,
      permissions: Array<out String>,
      grantResults: IntArray
  ) {
    super.onRequestPermissionsResult(requestCode,
        permissions, grantResults)
    handler.onPermissionsResult(requestCode, permissions, grantResults)
  }

  override fun onResume() {
    super.onResume()
    handler.onHostStart()
  }

  override fun onStop() {
    handler.onNonDeferredFlag()
    super.onStop()
  }
}

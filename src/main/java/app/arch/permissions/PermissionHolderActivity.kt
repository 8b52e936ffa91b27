/*
 * Hosts permission chains in an activity. On creation it dispatches pending work from mgr and
 * builds a PermissionHandler that finishes the activity when a request ends. Each new intent
 * dispatches again and pulls the next queued chain. Lifecycle callbacks and permission and
 * activity results are forwarded to the handler.
 */
package app.arch.permissions

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

class PermissionHolderActivity : AppCompatActivity() {

    fun processPendingChain() {
        // Returns without effect before onCreate has created the handler, or while a chain is
        // still in progress, so only one chain is started at a time.
        if (::handler.isInitialized.not() || handler.isInProgress()) {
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
        handler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing 0, 0 here and again after finish suppresses the enter and exit animations.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)

        mgr.dispatcher.dispatchPending()

        handler = object : PermissionHandler(ActivityHolder(this)) {
            override fun onRequestFinished() {
                finish()
                overridePendingTransition(0, 0)
            }
        }

        handler.onResume()
    }

    override fun onDestroy() {
        handler.onPause()
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        mgr.dispatcher.dispatchPending()
        processPendingChain()
    }

    override fun onPause() {
        handler.onResumeCheck()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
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

/*
 * Hosts permission requests in an activity that forwards its lifecycle callbacks, permission
 * results and activity results to one PermissionHandler built in onCreate. Pending chains are
 * pulled from the session manager through startPendingChain when a new intent arrives. The
 * handler's onIdle override finishes the activity with no transition animation. Because handler is
 * lateinit, every callback except startPendingChain assumes onCreate has already run.
 */
package v3.arch.permissions

import galbetor.ActivityHost
import galbetor.PermissionChain
import galbetor.PermissionHandler
import galbetor.PermissionHub
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import java.util.LinkedHashMap

class PermissionHolderActivity : AppCompatActivity() {
    val requests: MutableMap<Any?, Any?> = LinkedHashMap()
    private lateinit var handler: PermissionHandler

    /**
     * Does nothing before onCreate has set handler or while handler reports isWaiting; otherwise
     * it polls at most one pending chain and runs it.
     */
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
        handler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Passing 0 for both animations suppresses the opening transition, matching the same call
        // made after finish in onIdle.
        overridePendingTransition(0, 0)
        super.onCreate(savedInstanceState)
        // Also called in onNewIntent, so the session manager gets this call on both paths before
        // any chain starts.
        PermissionHub.getSessionManager().cancelActivityNotCreated()
        handler = object : PermissionHandler(ActivityHost(this@PermissionHolderActivity)) {
            override fun onIdle() {
                this@PermissionHolderActivity.finish()
                this@PermissionHolderActivity.overridePendingTransition(0, 0)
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
        PermissionHub.getSessionManager().cancelActivityNotCreated()
        startPendingChain()
    }

    override fun onPause() {
        handler.onDeferredFlag()
        super.onPause()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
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

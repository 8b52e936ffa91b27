/*
 * Runs permission request sessions by handing each one to a host. For a dialog target the host is
 * a holder activity, and for an activity target it is a headless hold fragment. startSession
 * queues the session for pollPendingChain and registers it by chain in sessions, where
 * requestPermission, the notify calls and finishSession look it up. startSession must therefore
 * come before requestPermission for a chain. A main-looper handler fails a session when its holder
 * activity has not started within 5 s, runs deferred and recheck runnables, and clears cached
 * fragments.
 */
package galbetor

import android.content.Context
import app.arch.permissions.ActivityStarter
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentManager
import com.safedk.android.utils.Logger
import java.util.ArrayDeque
import v3.arch.permissions.PermissionHolderActivity
import app.arch.permissions.PermissionResult
import v3.arch.permissions.SupportHoldFragment

class PermissionSessionManager {

  /**
   * Tags let startSession find an existing hold fragment, so each manager gets only one.
   */
  private val frameworkTag = "FrameworkHoldFragment"

  private val supportTag = "SupportHoldFragment"

  /**
   * FIFO of sessions waiting for a host to take them through pollPendingChain.
   */
  private val pendingSessions by lazy {
    ArrayDeque<PermissionSession>()
  }

  /**
   * Live sessions by chain, kept until finishSession removes them.
   */
  private val sessions = ArrayMap<PermissionChain, PermissionSession>()

  /**
   * Holds a just-added fragment per manager, because commitAllowingStateLoss runs later and
   * findFragmentByTag cannot see the fragment before then.
   */
  private val frameworkFragments by lazy {
    hashMapOf<Any, Any>()
  }

  private val supportFragments by lazy {
    hashMapOf<Any, Any>()
  }

  private val msgFragmentNotCreated = 0x01

  private val msgActivityNotCreated = 0x02

  private val msgDeferRunnable = 0x03

  private val msgReCheckPermission = 0x04

  /**
   * Created on first use and bound to the main looper, so all delayed work runs on the UI thread.
   */
  private val uiHandler by lazy {
    object : Handler(Looper.getMainLooper()) {
      override fun handleMessage(msg: Message) {
        when (msg.what) {
          msgActivityNotCreated -> {
            val session = msg.obj
            if (session == null) return
            if (session !is PermissionSession) return
            // Timeout path: the holder activity did not cancel this message in time, so the
            // session ends with ERROR.
            finishSession(session.chain, PermissionResult.ERROR)
          }
          msgDeferRunnable -> {
            val runnable = msg.obj
            if (runnable == null) return
            if (runnable !is Runnable) return
            runnable.run()
          }
          msgReCheckPermission -> {
            val runnable = msg.obj
            if (runnable == null) return
            if (runnable !is Runnable) return
            runnable.run()
          }
          msgFragmentNotCreated -> {
            // Here msg.obj is the FragmentManager whose cached fragment should be dropped.
            removeFragmentManager(msg.obj)
          }
        }
      }
    }
  }

  fun hasPermission(
      port: PermissionPort,
      context: Context,
      permission: String,
      flags: Int
  ): Boolean {
    if (port.checkSingle(context, permission, flags)) return true
    // flag 4: fall back to probing the permission directly
    if (flags and 4 != 0) {
      return PermissionProbe.hasPermission(context, permission)
    }
    return false
  }

  /**
   * The port comes from the session that startSession registered for this chain, and 10010 is
   * passed as the request code.
   */
  fun requestPermission(t: ActivityStarter, chain: PermissionChain) {
    val port = sessions[chain]?.sessionPort
    port!!.scheduleFor(t, chain.permissions, chain.flag, 10010)
  }

  /**
   * Returns the oldest queued chain, or null when the queue is empty.
   */
  fun pollPendingChain(): PermissionChain? {
    val session = pendingSessions.poll()
    return session?.chain
  }

  /**
   * Runs allowRationaleCall only when a session is registered for the chain; otherwise nothing
   * happens.
   */
  fun notifyOnStart(chain: PermissionChain) {
    sessions[chain]
        ?.allowRationaleCall?.invoke(chain)
  }

  fun notifyOnResult(chain: PermissionChain) {
    sessions[chain]
        ?.refuseRationaleCall?.invoke(chain)
  }

  /**
   * The handling depends on the target type, and any other type throws.
   */
  fun startSession(session: PermissionSession) {
    val target = session.target
    if (target is PlainDialog) {
      pendingSessions.offer(session)
      sessions[session.chain] = session

      // FLAG_ACTIVITY_NEW_TASK is required when the context starting the activity is not itself an
      // activity.
      val intent = Intent(target.context, PermissionHolderActivity::class.java).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      loggedStartActivity(target.context, intent)
      // fail the session if the holder activity does not pick it up in time
      uiHandler.sendMessageDelayed(
          uiHandler.obtainMessage(msgActivityNotCreated, session), 5000L
      )
      return
    }
    if (target is FragmentActivityTarget) {
      val activity = target.activity
      val mgr = activity.supportFragmentManager

      pendingSessions.offer(session)
      sessions[session.chain] = session

      // Reuses a committed fragment found by tag, or else a cached one whose commit may still be
      // pending.
      var fragment = mgr.findFragmentByTag(supportTag) as? SupportHoldFragment
      if (fragment == null) {
        fragment = supportFragments[mgr] as? SupportHoldFragment
      }
      if (fragment == null) {
        fragment = SupportHoldFragment()
        mgr.beginTransaction()
            .add(fragment, supportTag)
            .commitAllowingStateLoss()
        supportFragments[mgr] = fragment

        // forget the cached fragment on a later main-loop pass
        uiHandler.obtainMessage(msgFragmentNotCreated, mgr)
            .sendToTarget()
      }
      fragment.startPendingChain()
      return
    }
    if (target is ActivityWrapper) {
      val activity = target.activity
      // Without a fragment manager, the session is neither queued nor registered.
      val mgr = activity.fragmentManager ?: return

      pendingSessions.offer(session)
      sessions[session.chain] = session

      var fragment = mgr.findFragmentByTag(frameworkTag) as? ChainFragment
      if (fragment == null) {
        fragment = frameworkFragments[mgr] as? ChainFragment
      }
      if (fragment == null) {
        fragment = ChainFragment()
        mgr.beginTransaction()
            .add(fragment, frameworkTag)
            .commitAllowingStateLoss()
        frameworkFragments[mgr] = fragment

        // forget the cached fragment on a later main-loop pass
        uiHandler.obtainMessage(msgFragmentNotCreated, mgr)
            .sendToTarget()
      }
      fragment.runPendingChain()
      return
    }
    throw UnsupportedOperationException("${target.javaClass.simpleName} Not Support for runtimeScheduler")
  }

  fun deferRunnable(r: Runnable) {
    uiHandler.sendMessageDelayed(
        uiHandler.obtainMessage(msgDeferRunnable, r), 1000L
    )
  }

  /**
   * Removes every pending activity timeout, for all sessions, not only one.
   */
  fun cancelActivityNotCreated() {
    uiHandler.removeMessages(msgActivityNotCreated)
  }

  /**
   * Takes Any because the manager arrives as a message object; other types are ignored.
   */
  fun removeFragmentManager(mgr: Any) {
    if (mgr is android.app.FragmentManager) {
      frameworkFragments.remove(mgr)
    } else if (mgr is FragmentManager) {
      supportFragments.remove(mgr)
    }
  }

  /**
   * Removing before the callback means a second finish for the same chain does nothing, so
   * finishCall runs at most once.
   */
  fun finishSession(
      chain: PermissionChain,
      result: PermissionResult
  ) {
    val session = sessions.remove(chain)
    session
        ?.finishCall?.invoke(result)
  }

  /**
   * Runs the runnable on the main thread after 4.5 s, unless cancelRecheckPermission removes it
   * first.
   */
  fun postRecheckPermission(r: Runnable) {
    uiHandler.sendMessageDelayed(
        uiHandler.obtainMessage(msgReCheckPermission, r), 4500L
    )
  }

  fun getSession(chain: PermissionChain) = sessions[chain]

  fun cancelRecheckPermission() {
    uiHandler.removeMessages(msgReCheckPermission)
  }

  fun cancelDeferredRunnable() {
    uiHandler.removeMessages(msgDeferRunnable)
  }

  companion object {
    @JvmStatic
    fun loggedStartActivity(context: Context, intent: Intent?) {
      Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
      if (intent == null) return
      context.startActivity(intent)
    }
  }

}

/*
 * Drives permission chains one at a time for a host. requestChain marks a chain current and
 * waiting, may show a rationale through the settings matcher, and then asks the session manager to
 * request the permissions. Results come back through onPermissionsResult, onActivityResult or the
 * matcher callbacks and all pass through dispatchResults. dispatchResults groups the permissions,
 * calls the session's granted and denied callbacks, and then calls endCall. endCall clears the
 * shared flags, and either re-requests the same chain or finishes the session and moves on to the
 * next queued chain. onResume and onPause bound when chains may start, and a chain with bit 1 arms
 * a recheck timeout that ends it unless a return event defers it.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import app.arch.permissions.ActivityStarter
import app.arch.permissions.PermissionResult

/**
 * 权限请求链的调度器: 逐条发起请求, 按结果分发回调, 必要时重试或引导到设置页。
 */
open class PermissionHandler(val host: ActivityStarter) : LoadListener {

    private var running = false    // resume..pause：Activity 可响应
    private var waiting = false    // 当前有请求在途
    private var currentChain: PermissionChain? = null
    private var retryScheduled = false // 已安排超时检查
    /**
     * Set only by deferIfRetry while a recheck is armed; checkTimeout will not end the chain while
     * it is set, and tryResume clears it.
     */
    private var deferred = false    // 超时检查期间收到了返回事件

    /**
     * 结束当前链: 可重试的结果重新发起请求, 否则结束会话并进入下一条。
     */
    private fun endCall(
        chain: PermissionChain,
        result: PermissionResult,
        noRetry: Boolean = false
    ) {
        // State is cleared before either branch because requestChain sets waiting again and
        // resumeNext returns early while waiting is set.
        currentChain = null
        waiting = false
        retryScheduled = false
        PermissionHub.getSessionManager().cancelRecheckPermission()
        PermissionHub.getSessionManager().cancelDeferredRunnable()
        //允许重试
        if (result.isRetryState && !chain.hasExceededRetry() && !noRetry) {
            requestChain(chain)
            return
        }

        // Only outcomes that are not retried reach finishSession; resumeNext then starts the next
        // queued chain if the host allows it.
        PermissionHub.getSessionManager().finishSession(chain, result)
        resumeNext()
    }

    /**
     * Hook called by resumeNext when the queue is empty; it does nothing here.
     */
    open fun onIdle() {}
    /**
     * Continues a chain still waiting when a return event arrives. Without bit 1 it dispatches
     * with isActivityResult set. With bit 1 it dispatches from current permission state, and on
     * unsupported models this is delayed through the session manager. When no chain is waiting, it
     * moves on to the next chain.
     */
    private fun resumePending() {
        when {
            waiting && currentChain != null -> {
                val chain = currentChain ?: return
                if (chain.flag and 1 == 0) {
                    dispatchResults(chain, isActivityResult = true)
                    return
                }
                val unsupportedModel = DeviceUtils2.isUnsupportedModel()
                if (unsupportedModel) {
                    PermissionHub.getSessionManager().deferRunnable {
                        // The deferred runnable may run after the host has left the resumed state,
                        // so it checks again and skips the dispatch.
                        if (!host.isResumed) return@deferRunnable
                        dispatchResults(chain)
                    }
                } else {
                    dispatchResults(chain)
                }
            }

            else -> resumeNext()
        }
    }

    /**
     * 按授权/拒绝/永久拒绝分组并回调, 然后结束本次请求。
     */
    private fun dispatchResults(
        chain: PermissionChain,
        permissions: Array<String> = chain.permissions,
        grantResults: IntArray = IntArray(0),
        isActivityResult: Boolean = false,
        end: Boolean = false
    ) {
        // end is passed as noRetry, so a dispatch started with end = true (from onError) never
        // re-requests the chain.
        val endRequest = { result: PermissionResult -> endCall(chain, result, end) }

        // Bit 0x100 skips evaluation completely and finishes the chain with IGNORE.
        if (chain.flag and 0x100 != 0) {
            return endRequest(PermissionResult.IGNORE)
        }

        val sessionManager = PermissionHub.getSessionManager()
        // A chain with no registered session ends with ERROR before any callback runs.
        val session = sessionManager.getSession(chain) ?: return endRequest(PermissionResult.ERROR)

        val n = chain.permissions.size
        // sync holds only when a result was returned for every chain permission, for example 3
        // requested, 3 names and 3 grant codes; otherwise each permission is checked again through
        // the session manager.
        val sync = n == permissions.size && n == grantResults.size
        // A denied permission counts as permanently denied only when isActivityResult and sync are
        // both true and the system would no longer show a rationale for it.
        val hasRationale = isActivityResult && sync
        val context = session.target.context
        // With bit 4, a GRANTED code is trusted only if PermissionProbe also reports the
        // permission as held.
        val doublePam = chain.flag and 4 != 0
        val perGroup: MutableMap<Int, MutableList<String>> = LinkedHashMap()

        //按授权/拒绝/永久拒绝分组
        if (sync) {
            for (i in permissions.indices) {
                val p = permissions[i]
                // DENIED_SESSION_DLG collects granted permissions, PICKED collects denied ones and
                // FLAG_SHOW_RATIONALE collects permanently denied ones, as read back below. For
                // example, codes [GRANTED, DENIED] where the second shows no rationale put the
                // first in DENIED_SESSION_DLG and the second in FLAG_SHOW_RATIONALE.
                val group = when {
                    grantResults[i] == PackageManager.PERMISSION_GRANTED &&
                            (!doublePam || PermissionProbe.hasPermission(context, p)) -> DENIED_SESSION_DLG

                    hasRationale && !PermissionHelper.shouldShowRationale(context, p) -> FLAG_SHOW_RATIONALE

                    else -> PICKED
                }
                perGroup.getOrPut(group) { mutableListOf() }.add(p)
            }
        } else {
            //逐个检验
            val listFlag = chain.flag
            for (p in chain.permissions) {
                // The session port and the chain flag go to the session manager, which decides
                // whether the permission counts as held.
                val type = if (sessionManager.hasPermission(session.sessionPort, context, p, listFlag)) {
                    DENIED_SESSION_DLG
                } else if (hasRationale && !PermissionHelper.shouldShowRationale(context, p)) {
                    FLAG_SHOW_RATIONALE
                } else {
                    PICKED
                }
                perGroup.getOrPut(type) { mutableListOf() }.add(p)
            }
        }

        val grantedList: List<String> = perGroup[DENIED_SESSION_DLG] ?: emptyList()
        val deniedList: List<String> = perGroup[PICKED] ?: emptyList()
        val permanentlyDeniedList: List<String> = perGroup[FLAG_SHOW_RATIONALE] ?: emptyList()
        // Precedence is all granted, then any permanent denial, then any denial. One granted plus
        // one permanently denied gives PERMANENTLY_DENIED, and an empty chain gives GRANTED
        // because 0 == 0.
        val allGranted = grantedList.size == n

        var result = when {
            allGranted -> PermissionResult.GRANTED
            permanentlyDeniedList.isNotEmpty() -> PermissionResult.PERMANENTLY_DENIED
            deniedList.isNotEmpty() -> PermissionResult.DENIED
            else -> PermissionResult.ERROR
        }
        when (result) {
            PermissionResult.GRANTED -> {
                // retryCount - 1 is reported, so the first attempt, counted to 1 in processChain,
                // reports 0.
                session.grantedCall?.invoke(chain.retryCount - 1, grantedList, true)
                return endRequest(result)
            }

            // This is the only branch that can fall through to the partial callbacks below. With
            // bit 0x10 it shows the permanently-denied UI, or falls back to ERROR without a live
            // activity. Without bit 0x10 and with bit 0x80 clear, it hands the chain to
            // callback.onSuccess instead of ending it.
            PermissionResult.PERMANENTLY_DENIED -> {
                if (chain.shouldRequest()) {
                    if (chain.flag and 0x10 != 0) {
                        val activity = (host.context as? Activity)?.takeIf { PermissionHelper.isContextAlive(it) }
                        if (activity != null) {
                            chain.markPermanentlyDenied()
                            PermissionHub.getSettings().matcher.showPermanentlyDenied(activity, callback, chain)
                            // The chain stays current; the matcher answers through callback, which
                            // opens the settings screen or ends the chain as PERMANENTLY_DENIED
                            // without retry.
                            return
                        }
                        result = PermissionResult.ERROR
                    } else {
                        chain.markPermanentlyDenied()
                        if (chain.flag and 0x80 == 0) {
                            // callback.onSuccess arms the recheck and opens the settings screen
                            // with code 10010; the chain ends later through onActivityResult or
                            // the timeout.
                            callback.onSuccess(chain)
                            return
                        }
                    }
                }
            }

            PermissionResult.DENIED -> {
                session.deniedCall?.invoke(chain.retryCount - 1, deniedList, permanentlyDeniedList)
                return endRequest(result)
            }

            else -> return endRequest(result)
        }
        // Reached only for PERMANENTLY_DENIED or its ERROR fallback, so both callbacks may fire
        // with their partial lists before the chain ends.
        if (grantedList.isNotEmpty()) {
            session.grantedCall?.invoke(chain.retryCount - 1, grantedList, allGranted)
        }

        if (!allGranted) {
            session.deniedCall?.invoke(chain.retryCount - 1, deniedList, permanentlyDeniedList)
        }
        return endRequest(result)
    }

    companion object {
        private const val DENIED_SESSION_DLG: Int = 0b00
        private const val PICKED: Int = 0b01
        private const val FLAG_SHOW_RATIONALE: Int = 0b10
    }

    /**
     * Used for new chains and for retries from endCall; the chain stays current until endCall
     * runs.
     */
    open fun requestChain(chain: PermissionChain) {
        this.currentChain = chain
        this.startRequest(chain)
    }

    private fun startRequest(chain: PermissionChain) {
        // waiting is set before any UI is launched so results that arrive during it are accepted;
        // if nothing could be launched, the chain is judged straight away from current state.
        waiting = true
        if (!tryRationale(chain)) {
            dispatchResults(chain)
        }
    }

    /**
     * Returns true once a request or rationale UI has started on a live activity. A host that is
     * not an activity, a dead activity or any exception returns false.
     */
    private fun tryRationale(chain: PermissionChain): Boolean {
        val activity = host.context as? Activity ?: return false
        if (!PermissionHelper.isContextAlive(activity)) return false
        return try {
            if (!shouldShowRationale(chain)) {
                processChain(chain, false)
            } else {
                // The matcher replies through this handler's own onSuccess and onError.
                PermissionHub.getSettings().matcher.showRationale(activity, this, chain)
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    private fun processChain(chain: PermissionChain, notifyStart: Boolean) {
        // The attempt is counted before requesting, so retryCount is at least 1 whenever results
        // are dispatched.
        chain.incrementRetryCount()
        if (notifyStart) {
            PermissionHub.getSessionManager().notifyOnStart(chain)
        }
        PermissionHub.getSessionManager().requestPermission(host, chain)
        // Bit 1 also arms the recheck timeout, which ends the chain with ERROR unless a return
        // event defers it first.
        if (chain.flag and 1 != 0) {
            startChain(chain)
        }
    }

    private fun shouldShowRationale(chain: PermissionChain): Boolean {
        // A rationale needs a resumed host, a chain that asks for one, and checkPermissions; bits
        // 1 and 0x40 skip the system's per-permission rationale check.
        return host.isResumed && chain.shouldShowRationale() && checkPermissions(chain)
    }

    private fun checkPermissions(chain: PermissionChain): Boolean {
        val context = host.context ?: return false
        return when {
            chain.flag and 1 != 0 -> true
            chain.flag and 0x40 != 0 -> true
            else -> PermissionHelper.anyShouldShowRationale(context, chain.permissions)
        }
    }

    /**
     * Listener given to the permanently-denied UI and to the path without bit 0x10; its error path
     * finishes without any retry.
     */
    private val callback = object : LoadListener {
        override fun onSuccess(chain: PermissionChain) {
            try {
                startChain(chain)
                // 10010 is the request code that onActivityResult and onPermissionsResult accept.
                AutoStartHelper.open(host, 10010)
            } catch (e: Throwable) {
                // If starting fails, the recheck that was just armed is cancelled before ending
                // with ERROR.
                retryScheduled = false
                PermissionHub.getSessionManager().cancelRecheckPermission()
                endCall(chain, PermissionResult.ERROR)
            }
        }

        override fun onError(chain: PermissionChain) {
            endCall(chain, PermissionResult.PERMANENTLY_DENIED, true)
        }
    }

    /**
     * Accepting the rationale starts the real request with a start notification; any exception
     * ends the chain with ERROR.
     */
    override fun onSuccess(chain: PermissionChain) = safely(chain) { processChain(chain, true) }

    /**
     * Declining the rationale still counts an attempt, then dispatches current state with end =
     * true so no retry follows.
     */
    override fun onError(chain: PermissionChain) = safely(chain) {
        chain.incrementRetryCount()
        PermissionHub.getSessionManager().notifyOnResult(chain)
        dispatchResults(chain, end = true)
    }

    /**
     * Any throwable from the block goes to endCall as ERROR, which may still retry if that result
     * allows it.
     */
    private inline fun safely(chain: PermissionChain, block: () -> Unit) {
        try {
            block()
        } catch (e: Throwable) {
            endCall(chain, PermissionResult.ERROR)
        }
    }

    open fun resumeNext() {
        // A new chain starts only when none is in flight and the host is running and resumed.
        if (waiting || !running) return
        if (!host.isResumed) return
        PermissionHub.getSessionManager().pollPendingChain()?.let(::requestChain) ?: onIdle()
    }

    val isWaiting get() = waiting

    /**
     * A return event cancels the pending recheck; if one was armed, deferred records that the
     * chain should be resumed rather than timed out.
     */
    private fun deferIfRetry() {
        PermissionHub.getSessionManager().cancelRecheckPermission()
        if (retryScheduled) deferred = true
    }

    /**
     * Returns false when nothing is waiting. With a recheck armed and deferred set, it clears
     * both, resumes the chain itself and returns false. Otherwise it returns deferred, so the
     * caller resumes only when deferred was set with no recheck armed.
     */
    private fun tryResume(): Boolean {
        if (!waiting) return false
        if (!retryScheduled || !deferred) return deferred
        deferred = false
        retryScheduled = false
        resumePending()
        return false
    }

    fun onDeferredFlag() {
        val chain = currentChain
        // Bit 0x200 of the current chain decides which of these two host events counts as the
        // return event.
        if (chain != null && chain.flag and 0x200 != 0) deferIfRetry()
    }

    fun onNonDeferredFlag() {
        val chain = currentChain
        if (chain != null && chain.flag and 0x200 == 0) deferIfRetry()
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // Only code 10010 is handled, and resumePending runs here only when tryResume has not
        // already run it.
        if (requestCode != 10010) return
        if (!tryResume()) return
        resumePending()
    }

    //onResume~onPause 为一个周期
    fun onResume() {
        running = true
        // Unlike resumeNext, this neither checks isResumed nor calls onIdle when the queue is
        // empty.
        if (!waiting) PermissionHub.getSessionManager().pollPendingChain()?.let(::requestChain)
    }

    fun onPause() {
        running = false
        // Pausing abandons the current chain: it ends with ERROR, which endCall may retry, and
        // running = false stops resumeNext from starting the next chain.
        waiting = false

        val chain = currentChain ?: return
        endCall(chain, PermissionResult.ERROR)
    }

    fun onHostStart() {
        // Completes a deferred return when the host starts again while the recheck is still armed.
        if (retryScheduled && deferred) tryResume()
    }

    fun onPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        if (!(waiting || requestCode == 10010)) return
        // Results are used only for a waiting current chain, and arrayOf(*permissions) turns the
        // Array<out String> into the Array<String> dispatchResults takes; otherwise the next chain
        // is tried.
        currentChain?.takeIf { waiting }?.let { dispatchResults(it, arrayOf(*permissions), grantResults, true) } ?: resumeNext()
    }

    private fun startChain(chain: PermissionChain) {
        // Arms the timeout: the session manager later runs checkTimeout unless
        // cancelRecheckPermission comes first.
        retryScheduled = true
        PermissionHub.getSessionManager()
            .postRecheckPermission(Runnable { checkTimeout(chain) })
    }

    private fun checkTimeout(chain: PermissionChain) {
        // Ends with ERROR only if the recheck is still armed and no return event was deferred
        // meanwhile.
        if (!retryScheduled || deferred) return
        endCall(chain, PermissionResult.ERROR)
    }
}

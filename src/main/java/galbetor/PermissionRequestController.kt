/*
 * Runs queued permission chains one at a time for a host, taking each through an optional
 * rationale, the runtime request and, when a permission is permanently denied, an app-settings
 * round trip. startChain and runRequest start a chain, and onRequestPermissionsResult, the
 * rationale and settings-guide callbacks and the resume hooks all feed dispatchChainResult. That
 * method asks the session manager for a verdict and then either sends the user to settings or
 * hands off to finishChain. finishChain resets shared state and either restarts the same chain or
 * reports it and pulls the next one. The pending, waitingForResume and shouldRetry flags, together
 * with a posted timeout, decide what happens when the user comes back to the host.
 */
package galbetor

import android.app.Activity
import android.content.Intent
import android.os.Build
import app.arch.permissions.PermissionResult

/**
 * 权限请求流程控制器
 * 负责单个权限请求会话的执行、重试与回流补偿
 */
open class PermissionRequestController(val host: ActivityStarter) :
    PermissionExecutionCallback {
    /**
     * The chain in flight: cleared by finishChain and set again by startChain when a chain is
     * retried.
     */
    private var currentChain: PermissionChain? = null
    /**
     * True from runRequest until finishChain or cancelCurrent; while it is set, startNext does
     * nothing.
     */
    var pending = false
        private set
    private var started = false
    /**
     * Set by beginResumeWait and shouldRetry set by handleResume; when both are true, the user
     * came back during a wait, and consumeRetry turns that into retryCurrentRequest.
     */
    private var waitingForResume = false
    private var shouldRetry = false
    /**
     * Callback for the settings guide: confirming opens app settings under REQ_SETTINGS, and
     * cancelling ends the chain as permanently denied without a retry.
     */
    private val responder = object : PermissionExecutionCallback {
        override fun doResultCall(chain: PermissionChain) {
            try {
                // The wait is armed before launching so the timeout covers the settings trip; if
                // the launch throws, the wait and timeout are undone before ending with ERROR.
                beginResumeWait(chain)
                SettingsIntentLauncher.launchSettings(host, REQ_SETTINGS)
            } catch (e: Throwable) {
                waitingForResume = false
                PermissionManager.sessionManager.cancelTimeout()
                finishChain(chain, PermissionResult.ERROR)
            }
        }

        override fun doCancelCall(chain: PermissionChain) {
            finishChain(chain, PermissionResult.PERMANENTLY_DENIED, true)
        }
    }

    override fun doResultCall(chain: PermissionChain) {
        try {
            runChain(chain, true)
        } catch (e: Throwable) {
            finishChain(chain, PermissionResult.ERROR)
        }
    }

    override fun doCancelCall(chain: PermissionChain) {
        try {
            // A cancelled rationale still counts as an attempt, and skipRetry makes finishChain
            // report the result rather than restart the chain.
            chain.incrementRetryCount()
            PermissionManager.sessionManager.onRationaleCancelled(chain)
            dispatchChainResult(chain, skipRetry = true)
        } catch (e: Throwable) {
            finishChain(chain, PermissionResult.ERROR)
        }
    }


    fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        // With nothing pending, only REQ_SETTINGS results get through, and they fall to startNext
        // to resume the queue.
        if (!pending && requestCode != REQ_SETTINGS) {
            return
        }
        val current = currentChain
        val activeChain = if (pending) current else null
        if (activeChain != null) {
            dispatchChainResult(activeChain, permissions, grantResults, fromPermission = true)
            return
        }
        startNext()
    }

    open fun startNext() {
        // Needs started, not pending and host.hasNetworkPermission(); an empty queue calls the
        // onDestroy hook.
        if (pending || !started || !host.hasNetworkPermission()) return
        val chain = PermissionManager.nextChain()
        if (chain != null) {
            startChain(chain)
        } else {
            onDestroy()
        }
    }

    /**
     * 启动指定的权限请求链
     */
    open fun startChain(chain: PermissionChain) {
        currentChain = chain
        runRequest(chain)
    }

    private fun runChain(chain: PermissionChain, countDirectly: Boolean) {
        // Each run bumps the retry count that hasExceededRetry checks later.
        chain.incrementRetryCount()
        if (countDirectly) {
            PermissionManager.sessionManager.onRationaleConfirmed(chain)
        }
        PermissionManager.sessionManager.requestPermissions(host, chain)
        // For chains with bit 0x1 set, a resume wait and its timeout are armed right after
        // requesting.
        if (mode(chain, 0x1)) {
            beginResumeWait(chain)
        }
    }

    /**
     * 执行权限请求流程
     */
    private fun runRequest(chain: PermissionChain) {
        // Set before activation so every failure path, which ends in finishChain, clears it again.
        pending = true
        if (activateRequest(chain)) {
            return
        }
        // When no request could be made, checkResult judges the chain with an empty grant array.
        dispatchChainResult(
            chain,
            permissions = chain.permissions,
            grantResults = IntArray(0)
        )
    }

    /**
     * 触发真实权限请求
     * @return true 表示已发起请求，false 表示无法发起
     */
    private fun activateRequest(chain: PermissionChain): Boolean {
        val activity = host.context as? Activity ?: return false
        if (!PermissionUtils.isContextValid(activity)) return false

        return try {
            if (shouldUseSystemDialog(chain)) {
                PermissionManager.requestQueue.showRationale(activity, this, chain)
            } else {
                runChain(chain, false)
            }
            true
        } catch (e: Throwable) {
            false
        }
    }

    private fun shouldUseSystemDialog(chain: PermissionChain): Boolean {
        return host.hasNetworkPermission() && chain.shouldShowRationale() &&
                canShowRationale(chain)
    }

    private fun canShowRationale(chain: PermissionChain): Boolean {
        val context = host.context ?: return false
        if (mode(chain, 0x1)) {
            return true
        }
        if (mode(chain, 0x40)) {
            return true
        }
        // Below API 23 there are no runtime permissions, so only the flag bits above can allow a
        // rationale.
        if (Build.VERSION.SDK_INT < 23) {
            return false
        }
        return PermissionUtils.canRequestAny(context, chain.permissions)
    }

    /**
     * 处理权限请求结果（系统回调或应用回流）
     */
    private fun dispatchChainResult(
        chain: PermissionChain,
        permissions: Array<out String> = chain.permissions,
        grantResults: IntArray = IntArray(0),
        fromPermission: Boolean = false,
        skipRetry: Boolean = false
    ) {
        // The result can be rewritten: PERMANENTLY_DENIED with bit 0x10 set but no valid Activity
        // becomes ERROR.
        var result = PermissionManager.sessionManager.checkResult(
            chain,
            permissions,
            grantResults,
            fromPermission
        )
        if (result == PermissionResult.PERMANENTLY_DENIED && chain.shouldRequest()) {
            if (mode(chain, 0x10)) {
                val activity = (host.context as? Activity)?.takeIf { PermissionUtils.isContextValid(it) }
                if (activity != null) {
                    chain.markPermanentlyDenied()
                    PermissionManager.uiConfig.callbacks.showSettingsGuide(activity, responder, chain)
                    return
                }
                result = PermissionResult.ERROR
            } else {
                chain.markPermanentlyDenied()
                // Without bit 0x80, settings open directly through responder with no guide shown;
                // with it, the denial goes to finishChain.
                if (mode(chain, 0x80).not()) {
                    responder.doResultCall(chain)
                    return
                }
            }
        }
        finishChain(chain, result, skipRetry)
    }

    /**
     * 完成当前权限链并根据需要重试或继续
     */
    private fun finishChain(
        chain: PermissionChain,
        result: PermissionResult,
        skipRetry: Boolean = false
    ) {
        // State is cleared first so that startChain or startNext begins from a clean slate.
        currentChain = null
        pending = false
        waitingForResume = false
        shouldRetry = false
        PermissionManager.sessionManager.cancelTimeout()
        PermissionManager.sessionManager.clearRequest()
        // A retry-state result under the retry limit with skipRetry false restarts the same chain
        // and reports nothing; any other combination reports the result and moves on.
        val retry = result.isRetryState() &&
            !chain.hasExceededRetry() &&
            !skipRetry
        if (retry) {
            startChain(chain)
        } else {
            PermissionManager.sessionManager.dispatchResult(chain, result)
            startNext()
        }
    }

    /**
     * 恢复宿主后尝试重试当前权限链
     */
    private fun retryCurrentRequest() {
        val chain = currentChain
        val pendingChain = chain?.takeIf { pending }
        if (pendingChain == null) {
            startNext()
            return
        }
        // Chains without bit 0x1 are re-evaluated with fromPermission = true and an empty grant
        // array.
        if (!mode(pendingChain, 0x1)) {
            dispatchChainResult(pendingChain, fromPermission = true)
            return
        }
        if (DeviceRomUtils.isBlockedDevice()) {
            // On blocked devices the check is deferred and dropped if the host has lost
            // hasNetworkPermission in the meantime.
            PermissionManager.sessionManager.post {
                if (!host.hasNetworkPermission()) return@post
                dispatchChainResult(pendingChain)
            }
            return
        }
        dispatchChainResult(pendingChain)
    }

    /**
     * 等待期间用户返回后取消超时并标记重试
     */
    private fun handleResume() {
        // The timeout is always cancelled, but a retry is marked only during a resume wait.
        PermissionManager.sessionManager.cancelTimeout()
        if (waitingForResume) {
            shouldRetry = true
        }
    }

    fun onChainResumed() {
        val chain = currentChain ?: return
        // Bit 0x200 sends resume handling here; onHostResumed handles chains without it, so each
        // chain uses exactly one of the two hooks.
        if (mode(chain, 0x200)) {
            handleResume()
        }
    }
    fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        // A retry runs here only when consumeRetry returns true, since it performs the retry
        // itself and returns false when both flags are set.
        if (requestCode == REQ_SETTINGS && consumeRetry()) {
            retryCurrentRequest()
        }
    }
    /**
     * 标记已启动并开始下一个权限链
     */
    fun onStart() {
        // Unlike startNext, this starts a chain without checking host.hasNetworkPermission().
        started = true
        if (!pending) {
            val chain = PermissionManager.nextChain() ?: return
            startChain(chain)
        }
    }

    /**
     * 取消当前等待状态
     */
    fun cancelCurrent() {
        // started is cleared first, so the startNext call inside finishChain starts no new chain.
        started = false
        pending = false
        val chain = currentChain
        if (chain != null) {
            finishChain(chain, PermissionResult.ERROR)
        }
    }

    /**
     * 标记等待恢复，并注册超时兜底
     */
    private fun beginResumeWait(chain: PermissionChain) {
        waitingForResume = true
        PermissionManager.sessionManager.postTimeout {
            // Fires only if the user has not come back; a resume sets shouldRetry and suppresses
            // the ERROR.
            if (waitingForResume && !shouldRetry) {
                finishChain(chain, PermissionResult.ERROR)
            }
        }
    }

    /**
     * 恢复时手动触发权限回调补偿
     */
    fun resumeCurrentChain() {
        if (waitingForResume && shouldRetry) {
            consumeRetry()
        }
    }

    private fun consumeRetry(): Boolean {
        if (pending.not()) {
            return false
        }
        // Example: pending, waiting and shouldRetry all true clears both flags, retries and
        // returns false; pending with only shouldRetry true returns true.
        if (waitingForResume && shouldRetry) {
            shouldRetry = false
            waitingForResume = false
            retryCurrentRequest()
            return false
        }
        return shouldRetry
    }

    open fun onDestroy() {
    }

    fun onHostResumed() {
        val chain = currentChain ?: return
        if (!mode(chain, 0x200)) {
            handleResume()
        }
    }

    private fun mode(chain: PermissionChain, flag: Int): Boolean {
        // The infix and binds tighter than !=, so this tests (flags and flag) != 0; for example,
        // flags 0x11 with flag 0x10 gives true.
        return chain.permissionFlags and flag != 0
    }

    companion object {
        /**
         * Request code used both to launch settings and to recognise their results in
         * onRequestPermissionsResult and onActivityResult.
         */
        private const val REQ_SETTINGS = 10010
    }
}

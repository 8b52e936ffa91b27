/*
 * Collects request settings, callbacks and dialog arguments through chained setters that each
 * return the builder. request checks the permission list, target.hasPermission and the main
 * thread, then asks PermissionHub's router for an agent. If the router reports nothing unhandled,
 * only notifyFallback runs. Otherwise the flags are resolved by the agent and everything is packed
 * into a PermissionChain and a PermissionSession handed to the session manager.
 */
package galbetor

import android.content.Context
import android.os.Looper
import app.arch.permissions.PermissionResult

class PermissionBuilder(
    private val target: AbstractContextHelper, private val permissions: Array<out String>
) {

    constructor(context: Context, permissions: Array<out String>) : this(
        PlainDialog(context), permissions
    )

    private var requestCode = 0
    private var arguments: DialogArguments? = null
    private var rationaleArguments: DialogArguments? = null
    private var grantedCallback: ((Int, List<String>, Boolean) -> Unit)? = null
    private var deniedCallback: ((Int, List<String>, List<String>) -> Unit)? = null
    private var rationaleCallback: ((PermissionChain) -> Unit)? = null
    private var rationaleFallback: ((PermissionChain) -> Unit)? = null
    private var fallbackAction: (() -> Unit)? = null
    private var resultCallback: ((PermissionResult) -> Unit)? = null
    /**
     * Starts with 0x20 and 0x10 set, which setAllowRetry and setShowRationale toggle.
     */
    private var flags = 0x030
    private var retries = 1
    /**
     * Read once when the builder is created, so later changes to the hub settings do not reach
     * this builder.
     */
    private var config = PermissionHub.getSettings().scheduler


    private fun notifyFallback() {
        // invoke returns Unit, never null, so grantedCallback runs only when no fallback is set;
        // it gets 0 as the code, not requestCode, and the full permission list.
        fallbackAction?.invoke() ?: grantedCallback?.invoke(
            0, permissions.toList(), true
        )
    }

    fun setArgumentValues(
        title: String?,
        positive: String?,
        negative: String?,
        description: String?,
        themeId: Int
    ): PermissionBuilder {
        // Fills existing arguments in place when present, so fields set earlier through
        // rationalArguments survive.
        arguments = (arguments ?: DialogArguments()).apply {
            setTitle(title)
            setDescription(description)
            setPositive(positive)
            setNegative(negative)
            setTheme(themeId)
        }
        return this
    }

    fun noOp(): PermissionBuilder = this

    fun setAllowRetryCompat(allow: Boolean): PermissionBuilder = setAllowRetry(allow)

    /**
     * Takes the builder as a parameter, while request(block) takes it as the receiver; both
     * request right after the block.
     */
    fun configureAndRequest(block: (PermissionBuilder) -> Unit) {
        block(this)
        request()
    }

    /** Configures the builder in the block, then asks. */
    fun request(block: PermissionBuilder.() -> Unit) {
        block()
        request()
    }

    fun onResult(block: (PermissionResult) -> Unit): PermissionBuilder = setResultCallback(block)

    fun rationalArguments(block: DialogArguments.() -> Unit): PermissionBuilder {
        // Applies the block to the main arguments, not rationaleArguments, keeping values already
        // there.
        arguments = (arguments ?: DialogArguments()).apply(block)
        return this
    }

    fun permanentlyDeniedArguments(block: DialogArguments.() -> Unit): PermissionBuilder {
        // Edits rationaleArguments in place, creating them on first use.
        rationaleArguments = (rationaleArguments ?: DialogArguments()).apply(block)
        return this
    }

    /** The three outcomes of a request, for a caller that takes them in one object. */
    interface Listener {
        fun onPermissionGranted(requestCode: Int, granted: List<String>, all: Boolean)
        fun onPermissionDenied(requestCode: Int, denied: List<String>, permanentlyDenied: List<String>)
        fun onStateChanged(state: Int)
    }


    fun setRequestCode(requestCode: Int): PermissionBuilder {
        this.requestCode = requestCode
        return this
    }

    fun setListener(calls: Listener): PermissionBuilder {
        // Replaces any callbacks set earlier through the single setters; state changes receive
        // result.data.
        this.grantedCallback = { code, list, flag ->
            calls.onPermissionGranted(code, list, flag)
        }
        this.deniedCallback = { code, deniedList, otherList ->
            calls.onPermissionDenied(code, deniedList, otherList)
        }
        this.resultCallback = { result ->
            calls.onStateChanged(result.data)
        }
        return this
    }

    fun setDeniedCallback(block: (Int, List<String>, List<String>) -> Unit): PermissionBuilder {
        deniedCallback = block
        return this
    }

    fun setGrantedCallback(block: (Int, List<String>, Boolean) -> Unit): PermissionBuilder {
        grantedCallback = block
        return this
    }

    fun setRationaleCallback(block: (PermissionChain) -> Unit): PermissionBuilder {
        rationaleCallback = block
        return this
    }

    fun setRationaleFallback(block: (PermissionChain) -> Unit): PermissionBuilder {
        rationaleFallback = block
        return this
    }

    fun setResultCallback(block: (PermissionResult) -> Unit): PermissionBuilder {
        resultCallback = block
        return this
    }

    fun setFallback(block: Runnable): PermissionBuilder {
        // Stores a bound reference, so the Runnable is run each time the fallback fires.
        fallbackAction = block::run
        return this
    }

    fun setArguments(arguments: DialogArguments): PermissionBuilder {
        this.arguments = arguments
        return this
    }

    fun setArgumentsBlock(block: (DialogArguments) -> Unit): PermissionBuilder {
        // Starts from fresh arguments and discards values from earlier setArgumentValues calls.
        arguments = DialogArguments().also(block)
        return this
    }

    fun setRationaleArgumentsBlock(block: (DialogArguments) -> Unit): PermissionBuilder {
        // Starts from fresh arguments, dropping earlier setRationaleValues input.
        rationaleArguments = DialogArguments().also(block)
        return this
    }

    /**
     * Routes through setFlagsMasked, so it can only add bits, never clear them.
     */
    fun setFlags(flags: Int): PermissionBuilder = setFlagsMasked(flags)

    // the bits in 0x305 are never taken from the caller
    fun setFlagsMasked(newFlags: Int): PermissionBuilder {
        // Parsed as (newFlags and ~0x305) or flags; for example, with flags 0x030 and newFlags
        // 0x10F the masked part is 0x00A, giving 0x03A.
        flags = newFlags and 0x305.inv() or flags
        return this
    }

    fun clearFlags(flags: Int): PermissionBuilder {
        // Replaces all flags with the argument minus the 0x305 bits, so 0x10 and 0x20 are dropped
        // unless passed; for example, clearFlags(0x0F) leaves 0x0A.
        this.flags = flags and 0x305.inv()
        return this
    }

    fun setRationaleValues(
        title: String?,
        positive: String?,
        negative: String?,
        description: String?,
        themeId: Int
    ): PermissionBuilder {
        rationaleArguments = (rationaleArguments ?: DialogArguments()).apply {
            setTitle(title)
            setDescription(description)
            setPositive(positive)
            setNegative(negative)
            setTheme(themeId)
        }
        return this
    }


    fun setRetries(retries: Int): PermissionBuilder {
        this.retries = retries
        return this
    }

    fun setShowRationale(show: Boolean): PermissionBuilder {
        flags = if (show) {
            flags or 0x10
        } else {
            flags and 0x10.inv()
        }
        return this
    }

    fun setAllowRetry(allow: Boolean): PermissionBuilder {
        flags = if (allow) {
            flags or 0x20
        } else {
            flags and 0x20.inv()
        }
        return this
    }

    fun request() {
        val permissions = permissions
        if (permissions.isEmpty()) {
            throw IllegalArgumentException("request permissions can not be empty")
        }
        // When hasPermission is false, the call below either throws or returns, and the
        // main-thread check is never reached.
        val allGranted = target.hasPermission()
        // with bit 8 set the request is dropped quietly instead of failing
        if (!allGranted && (flags and 8) == 0) {
            throw IllegalArgumentException("can not request permission when context is finish or destroyed")
        }
        if (!allGranted) {
            return
        }
        val context = target.context
        // Compared by identity: myLooper is null on a thread without a looper, which also fails
        // this check.
        if (Looper.getMainLooper() !== Looper.myLooper()) {
            throw IllegalArgumentException("must request permission on Main Thread")
        }
        val router = PermissionHub.getRouter()
        val agent = router.findPort(context, permissions, flags)
        // When nothing is left to ask, only the fallback runs and no session starts.
        if (!router.hasUnhandledPermission(context, agent, permissions, flags)) {
            notifyFallback()
            return
        }
        // The spread copies the array, so the agent and the chain each get their own copy rather
        // than the builder's array.
        val resolvedFlags = agent.resolveFlags(target, arrayOf(*permissions), flags)
        val chain = PermissionChain(
            arrayOf(*permissions), arguments, rationaleArguments, requestCode, retries, resolvedFlags, config
        )
        // Callbacks are passed as they are now; setters called after request do not affect this
        // session.
        val session = PermissionSession(
            agent,
            target,
            chain,
            grantedCallback,
            deniedCallback,
            resultCallback,
            rationaleCallback,
            rationaleFallback,
            fallbackAction
        )
        PermissionHub.getSessionManager().startSession(session)
    }

}

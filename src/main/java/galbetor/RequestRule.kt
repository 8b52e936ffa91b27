package galbetor

import android.content.Context

abstract class RequestRule(
    private var label: String? = null,
    priority: Int = 0,
    private var checkBlock: PermissionCheck? = null,
    private var permissionCheckBlock: PermissionCheck? = null,
    private var scheduler: BaseHandler? = null
) : PermissionPort {
    private var rulePriority = priority
    open val flags: Int = 0
    private var resultBlock: PermissionCheck? = null
    open val name: String get() = label ?: javaClass.simpleName
    val hasCheckBlock get() = checkBlock != null
    val hasPermissionCheck get() = permissionCheckBlock != null
    val hasScheduler get() = scheduler != null

    override val priority: Int get() = rulePriority

    /**
     * Being an extension on RuleScope, this is callable only within that scope. It returns
     * RuleScope for chaining.
     */
    fun RuleScope.setPriority(priority: Int): RuleScope {
        rulePriority = priority
        return RuleScope
    }

    fun RuleScope.setLabel(name: String): RuleScope {
        label = name
        return RuleScope
    }

    fun setCheckBlock(block: PermissionCheck) {
        checkBlock = block
    }

    fun setScheduler(block: QuadInvoker) {
        this.scheduler = PermissionRequester(block)
    }

    fun setPermissionCheck(block: PermissionCheck) {
        permissionCheckBlock = block
    }

    override fun checkSingle(context: Context, permission: String, flag: Int): Boolean {
        // Throws if no permission check was set, so test hasPermissionCheck first. The block must
        // return a Boolean or the cast fails.
        return permissionCheckBlock!!.invoke(context, permission, flag) as Boolean
    }

    override fun checkAll(context: Context, permissions: Array<String>, flag: Int): Boolean {
        // Without a check block, every set counts as not held.
        return (checkBlock ?: return false).invoke(context, permissions, flag) as Boolean
    }

    override fun resolveFlags(
        context: AbstractContextHelper,
        permissions: Array<String>,
        flag: Int
    ): Int {
        val merged = flag or flags
        // Example: flag 0x1 with flags 0x4 gives merged 0x5. Bits from resultBlock are ORed on
        // top, so input bits are never lost, and without resultBlock the result is just merged.
        return (resultBlock?.let { (it.invoke(context, permissions, merged) as Number).toInt() } ?: 0) or merged
    }

    override fun scheduleFor(
        source: ActivityStarter,
        permissions: Array<String>,
        flag: Int,
        requestCode: Int
    ): NoInstanceBase {
        // Fails with IllegalArgumentException carrying this message when no scheduler is set.
        val scheduler = requireNotNull(scheduler) {
            "scheduler for ${javaClass.simpleName}(${this.name})'s scheduler is null"
        }
        return when (scheduler) {
            is BaseRequestHandler -> scheduler.createRequest(source, permissions, flag)
            is PermissionRequester -> scheduler.requestPermissions(
                source,
                permissions,
                flag,
                requestCode
            )
        }
    }

    override fun usesBlockScheduler(): Boolean {
        return scheduler is PermissionRequester
    }

    fun resetScheduler() {
        // Replaces any block scheduler with the shared handler from PermissionHolder.
        scheduler = PermissionHolder.permissionHandler
    }
}

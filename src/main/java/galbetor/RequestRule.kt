/*
 * A permission rule whose priority, label, checks and request scheduling come from lambdas or
 * overridable members and are exposed through PermissionPort. The blocks can be passed to the
 * constructor or set later. resolveFlags merges the caller's flags with getFlags and an optional
 * result block.
 */
package galbetor

import android.content.Context
import app.arch.permissions.ActivityStarter

open class RequestRule @JvmOverloads constructor(
    private var label: String? = null,
    priority: Int = 0,
    private var checkBlock: ((Context, Array<String>, Int) -> Boolean)? = null,
    private var permissionCheckBlock: ((Context, String, Int) -> Boolean)? = null,
    private var scheduler: PermissionRequester? = null
) : PermissionPort {
    /**
     * Kept apart from the constructor parameter so setPriority can change it later.
     */
    private var rulePriority = priority
    open fun getFlags(): Int = 0
    private var resultBlock: ((AbstractContextHelper, Array<String>, Int) -> Int)? = null
    /**
     * Falls back to the runtime class's simple name when no label is set, so each subclass gets
     * its own name.
     */
    open val name: String get() = label ?: javaClass.simpleName
    val hasCheckBlock get() = checkBlock != null
    val hasPermissionCheck get() = permissionCheckBlock != null
    val hasScheduler get() = scheduler != null

    override val priority: Int get() = rulePriority

    /**
     * Being an extension on SharedInstance2, this is callable only within that scope. It returns
     * the scope for chaining.
     */
    fun SharedInstance2.setPriority(priority: Int): SharedInstance2 {
        rulePriority = priority
        return SharedInstance2.INSTANCE
    }

    fun SharedInstance2.setLabel(name: String): SharedInstance2 {
        label = name
        return SharedInstance2.INSTANCE
    }

    fun setCheckBlock(block: (Context, Array<String>, Int) -> Boolean) {
        checkBlock = block
    }

    fun setScheduler(block: (ActivityStarter, Array<String>, Int, Int) -> Unit) {
        this.scheduler = PermissionRequester(block)
    }

    fun setPermissionCheck(block: (Context, String, Int) -> Boolean) {
        permissionCheckBlock = block
    }

    override fun checkSingle(context: Context, permission: String, flag: Int): Boolean {
        // Precondition: a permission-check block must be set; hasPermissionCheck reports whether
        // one is.
        return permissionCheckBlock!!.invoke(context, permission, flag)
    }

    override fun checkAll(context: Context, permissions: Array<String>, flag: Int): Boolean {
        // Without a check block, the rule reports false instead of throwing.
        return (checkBlock ?: return false).invoke(context, permissions, flag)
    }

    override fun resolveFlags(
        context: AbstractContextHelper,
        permissions: Array<String>,
        flag: Int
    ): Int {
        // Example: flag 0b01 with getFlags 0b10 merges to 0b11; the result block's bits are ORed
        // on top, so merged bits are never cleared.
        val merged = flag or getFlags()
        return (resultBlock?.invoke(context, permissions, merged) ?: 0) or merged
    }

    override fun scheduleFor(
        source: ActivityStarter,
        permissions: Array<String>,
        flag: Int,
        requestCode: Int
    ) {
        // Throws IllegalArgumentException naming the class and rule name when no scheduler is set.
        val scheduler = requireNotNull(scheduler) {
            "scheduler for ${javaClass.simpleName}(${this.name})'s scheduler is null"
        }
        scheduler.requestPermissions(source, permissions, flag, requestCode)
    }

    override fun usesBlockScheduler(): Boolean {
        return scheduler != null
    }

    fun resetScheduler() {
        // Replaces any block scheduler with whatever PermissionHolder.getPermissionHandler
        // returns.
        scheduler = PermissionHolder.getPermissionHandler()
    }
}

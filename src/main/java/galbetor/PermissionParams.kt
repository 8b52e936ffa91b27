/*
 * Holds the settings for one permission request together with mutable counters for retries and
 * rationale prompts and a permanently-denied mark. shouldShowRationale hands this object and both
 * counters to the strategy, which makes the decision. The counters and the denied mark stay out of
 * equals, hashCode and toString, so two instances with equal settings compare equal whatever their
 * progress.
 */
package galbetor

import java.util.Arrays

class PermissionParams(

    // 全部需要申请的权限
    private val permissions: Array<String>,

    // 需要进行权限提示弹窗时的参数封装
    private val rationaleArgs: Arguments?,

    // 权限被拒绝后的跳转处理参数封装
    private val permanentlyDeniedArgs: Arguments?,

    // 被拒绝之后的重试次数
    private val maxRetryCount: Int,

    // 每次申请前的弹窗最大次数
    private val maxRationaleCount: Int,

    // 权限拦截器的标志位
    private val flag: Int,

    // 控制是否显示权限说明弹窗的策略处理器
    private val rationStrategy: ItemSelectionFilter

) {
    /**
     * Mutable progress counters and the denied mark start at zero and false and change only
     * through the increment and set methods.
     */
    private var retryCount:Int = 0

    private var rationaleCount:Int = 0

    private var permanentlyDenied:Boolean = false

    /**
     * The decision belongs entirely to the strategy, which receives this object and the current
     * retry and rationale counts.
     */
    fun shouldShowRationale(): Boolean {
        return rationStrategy.accept(
            this,
            retryCount,
            rationaleCount
        )
    }

    fun incrementRetry() {
        retryCount++
    }

    fun getRetryCount(): Int {
        return retryCount
    }

    fun getFlag(): Int {
        return flag
    }

    fun getMaxRationaleCount(): Int {
        return maxRationaleCount
    }

    fun getPermanentlyDeniedArgs(): Arguments? {
        return permanentlyDeniedArgs
    }

    fun getMaxRetryCount(): Int {
        return maxRetryCount
    }

    fun getPermissions(): Array<String> {
        return permissions
    }

    fun getRationaleArgs(): Arguments? {
        return rationaleArgs
    }

    /**
     * Strict comparison: with maxRetryCount 2, counts 0, 1 and 2 return false and only the third
     * increment, giving 3, returns true.
     */
    fun isRetryExceeded(): Boolean {
        return retryCount > maxRetryCount
    }

    fun setPermanentlyDenied() {
        permanentlyDenied = true
    }

    fun incrementRationale() {
        rationaleCount++
    }

    /**
     * Once setPermanentlyDenied has been called this stays false for good, whatever the flag
     * holds.
     */
    fun shouldAskAgain(): Boolean {
        if (permanentlyDenied) {
            return false
        }
        // Bit 0x10 set gives true; otherwise true only if bit 0x80 is clear. Example: flag 0x80
        // gives false, 0x90 gives true, 0 gives true.
        return (flag and 0x10) != 0 || (flag and 0x80) == 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (!(other is PermissionParams)) {
            return false
        }
        val params = other
        // Arrays compare by reference with !=, so the contents are compared element by element to
        // match Arrays.hashCode below.
        if (!permissions.contentEquals(params.permissions)) {
            return false
        }
        if (rationaleArgs != params.rationaleArgs) {
            return false
        }
        if (permanentlyDeniedArgs != params.permanentlyDeniedArgs) {
            return false
        }
        if (maxRetryCount != params.maxRetryCount) {
            return false
        }
        if (maxRationaleCount != params.maxRationaleCount) {
            return false
        }
        if (flag != params.flag) {
            return false
        }
        if (rationStrategy != params.rationStrategy) {
            return false
        }
        return true
    }

    /**
     * Combines the same seven settings as equals with the usual multiply-by-31 scheme, so equal
     * instances hash alike.
     */
    override fun hashCode(): Int {
        return (((((((Arrays.hashCode(
            permissions
        ) * 31 + (rationaleArgs?.hashCode()
            ?: 0)) * 31 + (permanentlyDeniedArgs?.hashCode()
            ?: 0)) * 31 + maxRetryCount) * 31 + maxRationaleCount) * 31 + flag) * 31
                + rationStrategy.hashCode()))
    }

    override fun toString(): String {
        return "Chain(permissions=" + Arrays.toString(
            permissions
        ) + ", rationaleArgs=" + rationaleArgs + ", permanentlyDeniedArgs=" + permanentlyDeniedArgs + ", mMaxRetryCount=" + maxRetryCount + ", mMaxRationaleCount=" + maxRationaleCount + ", flag=" + flag + ", rationStrategy=" + rationStrategy + ")"
    }

}

/*
 * Holds one queued permission request: the permission names, dialog arguments, limits and flag,
 * plus mutable counters for retries and rationales. The retry decision is handed to the
 * PermissionConfig along with the current counts, while stop() turns off further rationales.
 * Equality and hashing use only the constructor values, so the counters and the stopped state
 * never affect them.
 */
package app.arch.permissions

import galbetor.Arguments

internal class PermissionChain internal constructor(
        val permissions: Array<String>,
        val rationaleArgs: Arguments?,
        val permanentlyDeniedArgs: Arguments?,
        val maxRetryCount: Int,
        val maxRationaleCount: Int,
        val flag: Int,
        private val rationStrategy: PermissionConfig
) {

    /**
     * Only passed to the strategy; nothing in this class compares it with maxRationaleCount.
     */
    private var rationaleCount = 0
    private var stopped: Boolean = false
    var retryCount = 0
        private set

    fun shouldRetry(): Boolean {
        return rationStrategy.shouldRetry(this, retryCount, rationaleCount)
    }

    fun incrementRetryCount() {
        retryCount++
    }

    /**
     * The comparison is strict: with maxRetryCount 2, this first returns true after the third
     * incrementRetryCount call.
     */
    fun isRetryExceeded(): Boolean = retryCount > maxRetryCount

    fun stop() {
        stopped = true
    }

    fun incrementRationaleCount() {
        rationaleCount++
    }

    fun isRationaleAllowed(): Boolean {
        if (stopped) return false

        // True when bit 0x10 is set or bit 0x80 is clear: flag 0x90 gives true, 0x80 gives false,
        // and 0 gives true.
        return (flag and 0x10 != 0) || (flag and 0x80 == 0)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PermissionChain) return false

        // Arrays compare by content, which matches contentHashCode in hashCode, so separately
        // built chains with the same names are equal.
        if (!permissions.contentEquals(other.permissions)) return false
        if (rationaleArgs != other.rationaleArgs) return false
        if (permanentlyDeniedArgs != other.permanentlyDeniedArgs) return false
        if (maxRetryCount != other.maxRetryCount) return false
        if (maxRationaleCount != other.maxRationaleCount) return false
        if (flag != other.flag) return false
        if (rationStrategy != other.rationStrategy) return false

        return true
    }

    override fun hashCode(): Int {
        var result = permissions.contentHashCode()
        result = 31 * result + (rationaleArgs?.hashCode() ?: 0)
        result = 31 * result + (permanentlyDeniedArgs?.hashCode() ?: 0)
        result = 31 * result + maxRetryCount
        result = 31 * result + maxRationaleCount
        result = 31 * result + flag
        result = 31 * result + rationStrategy.hashCode()
        return result
    }

    override fun toString(): String {
        return "Chain(permissions=${permissions.contentToString()}, " +
                "rationaleArgs=$rationaleArgs, " +
                "permanentlyDeniedArgs=$permanentlyDeniedArgs, " +
                "mMaxRetryCount=$maxRetryCount, " +
                "mMaxRationaleCount=$maxRationaleCount, " +
                "flag=$flag, " +
                "rationStrategy=$rationStrategy)"
    }
}

/*
 * Holds one permission request: the permissions, dialog arguments, limits, flag bits and a
 * RationaleStrategy, plus counters that callers advance as results arrive. incrementRetryCount,
 * incrementRationaleCount and markPermanentlyDenied are the only mutators, and
 * shouldShowRationale, hasExceededRetry and shouldRequest read that state, so their answers change
 * over the chain's life. equals and hashCode use only constructor values, so two chains at
 * different progress still compare equal.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

/**
 * 申请权限列表
 */
public final class PermissionChain {
    /**
     * The array is stored and returned as given, so changing it afterwards also changes equals and
     * hashCode.
     */
    private final String[] permissions;          // 当前申请的权限
    private final DialogArguments rationaleArgs; // 权限给默认使用
    private final DialogArguments permanentlyDeniedArgs;              // 永久拒绝的权限参数
    private final int maxRetryCount;                                  // 最大重试次数
    private final int maxRationaleCount;                              // 最大拒绝次数
    private boolean permanentlyDenied; // 是否永久拒绝
    /**
     * Starts at 0 and only grows; nothing here resets it.
     */
    private int retryCount;             // 当前重试次数
    private int rationaleCount;         // 当前拒绝次数
    private final int flag;             // 权限申请的配置
    private final RationaleStrategy rationStrategy; // 是否继续申请的判断策略

    public PermissionChain(String[] permissions, DialogArguments rationaleArgs, DialogArguments permanentlyDeniedArgs, int maxRetryCount, int maxRationaleCount, int flag, RationaleStrategy rationStrategy) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(rationStrategy, "rationStrategy");

        this.permissions = permissions;
        this.rationaleArgs = rationaleArgs;
        this.permanentlyDeniedArgs = permanentlyDeniedArgs;
        this.maxRetryCount = maxRetryCount;
        this.maxRationaleCount = maxRationaleCount;
        this.flag = flag;
        this.rationStrategy = rationStrategy;
    }

    public boolean shouldShowRationale() {
        // Passes retryCount as the strategy's count and rationaleCount as its totalCount;
        // permanentlyDenied is not consulted here.
        return rationStrategy.shouldRequest(this, retryCount, rationaleCount);
    }

    /**
     * 递增重试次数
     */
    public void incrementRetryCount() {
        this.retryCount++;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public int getFlag() {
        return flag;
    }

    public int getMaxRationaleCount() {
        return maxRationaleCount;
    }

    public DialogArguments getPermanentlyDeniedArgs() {
        return permanentlyDeniedArgs;
    }

    public int getMaxRetryCount() {
        return maxRetryCount;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public DialogArguments getRationaleArgs() {
        return rationaleArgs;
    }

    /**
     * 或否超额重试
     *
     * @return 是否超过最大重试次数
     */
    public boolean hasExceededRetry() {
        // Strictly greater: with maxRetryCount 2 this turns true only after the third increment,
        // at retryCount 3.
        return retryCount > maxRetryCount;
    }

    /**
     * 已经永久拒绝权限申请
     */
    public void markPermanentlyDenied() {
        this.permanentlyDenied = true;
    }

    public void incrementRationaleCount() {
        rationaleCount++;
    }

    public boolean shouldRequest() {
        // Requests unless permanently denied, when bit 0x10 is set or bit 0x80 is clear: flag 0x90
        // gives true, 0x80 false and 0 true.
        return !permanentlyDenied && (((flag & 0x10) != 0) || ((flag & 0x80) == 0));
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (!(o instanceof PermissionChain)) return false;
        final PermissionChain chain = (PermissionChain) o;
        // Counters and permanentlyDenied are left out, and Arrays.equals compares the permissions
        // element by element.
        return Arrays.equals(permissions, chain.permissions) && Intrinsics.areEqual(rationaleArgs, chain.rationaleArgs) && Intrinsics.areEqual(permanentlyDeniedArgs, chain.permanentlyDeniedArgs) && maxRetryCount == chain.maxRetryCount && maxRationaleCount == chain.maxRationaleCount && flag == chain.flag && Intrinsics.areEqual(rationStrategy, chain.rationStrategy);
    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal chains hash alike; the null checks cover the
        // dialog arguments, which the constructor lets be null.
        int result = Arrays.hashCode(permissions);
        result = 31 * result + (rationaleArgs != null ? rationaleArgs.hashCode() : 0);
        result = 31 * result + (permanentlyDeniedArgs != null ? permanentlyDeniedArgs.hashCode() : 0);
        result = 31 * result + maxRetryCount;
        result = 31 * result + maxRationaleCount;
        result = 31 * result + flag;
        result = 31 * result + (rationStrategy != null ? rationStrategy.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "Chain(" +
                "permissions=" + Arrays.toString(permissions) +
                ", rationaleArgs=" + rationaleArgs +
                ", permanentlyDeniedArgs=" + permanentlyDeniedArgs +
                ", mMaxRetryCount=" + maxRetryCount +
                ", mMaxRationaleCount=" + maxRationaleCount +
                ", flag=" + flag +
                ", rationStrategy=" + rationStrategy +
                ')';
    }
}

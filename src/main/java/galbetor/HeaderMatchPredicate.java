/*
 * Singleton strategy that decides whether to request again, using a PermissionChain's flag bits
 * and its retry and rationale limits. Bit 1 checks only the rationale limit, bit 64 allows the
 * first rationale, and bit 32 otherwise demands a prior retry.
 */
package galbetor;

import kotlin.jvm.internal.Intrinsics;

public final class HeaderMatchPredicate implements RationaleStrategy {
	public static final HeaderMatchPredicate INSTANCE = new HeaderMatchPredicate();

	private HeaderMatchPredicate() {
	}

	@Override
	public boolean shouldRequest(PermissionChain chain, int retryCount, int rationaleCount) {
		Intrinsics.checkParameterIsNotNull(chain, "chain");
		int maxRetryCount = chain.getMaxRetryCount();
		int maxRationaleCount = chain.getMaxRationaleCount();
		int flag = chain.getFlag();
		if ((flag & 1) != 0) {
			return maxRationaleCount > 0;
		}
		if (rationaleCount >= maxRationaleCount) {
			return false;
		}
		if ((flag & 64) != 0 && rationaleCount < 1) {
			return true;
		}
		// With flag 32, max retry 3, max rationale 2 and rationale count 0, this returns false
		// when the retry count is 0 and true when it is 1.
		return (flag & 32) == 0 || retryCount >= maxRetryCount || rationaleCount > maxRationaleCount - 1 || retryCount > 0;
	}
}

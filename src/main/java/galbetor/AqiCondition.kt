/*
 * Reports itself enabled from ResourceMonitor.isAvailable(null), and accepts a size only when both
 * of its sides clear the MIN_DIMENSION pixel threshold.
 */
package galbetor

internal class AqiCondition(config: ConditionConfig) : Matcher2() {
    override fun isEnabled(): Boolean {
        return ResourceMonitor.isAvailable(null)
    }

    // A side without a fixed pixel value counts as unbounded.
    override fun matches(p: Size2): Boolean {
        // The test is strictly greater than, so a fixed side of 100 fails and 101 passes.
        return ((p.width as? SizeDimension.Fixed)?.value ?: Int.MAX_VALUE) > MIN_DIMENSION &&
            ((p.height as? SizeDimension.Fixed)?.value ?: Int.MAX_VALUE) > MIN_DIMENSION
    }

    companion object {
        private const val MIN_DIMENSION = 100
    }
}

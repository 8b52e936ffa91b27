package galbetor

/**
 * dp/sp conversions by system display metrics, in the forms the callers use: whole pixels for
 * sizes and margins, float pixels where a float property (elevation, text size) takes them.
 */
object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Int): Int = DensityUtils.dpToPxInt(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Int = DensityUtils.dpToPx(dp).toInt()

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dpToPxInt(dp)

    @JvmStatic
    fun dp2px(dp: Float): Float = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun dp(dp: Int): Int = DensityUtils.dpToPxInt(dp)

    @JvmStatic
    fun dpToPxF(dp: Float): Float = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun spToPx(sp: Float): Float = DensityUtils.spToPx(sp)
}

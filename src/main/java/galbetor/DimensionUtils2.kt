package galbetor

/** dp to pixels by system display metrics. */
object DimensionUtils2 {
    @JvmStatic
    fun dpToPxInt(dp: Int): Int = DensityUtils.dpToPxInt(dp)

    @JvmStatic
    fun dpToPx(dp: Float): Float = DensityUtils.dpToPx(dp)

    @JvmStatic
    fun dp2px(dp: Int): Int = DensityUtils.dpToPxInt(dp)
}

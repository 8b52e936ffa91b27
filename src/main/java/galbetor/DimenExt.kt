package galbetor

/** Density-independent pixels to pixels, by the system display metrics (as DimenUtils). */
fun Float.dpToPx(): Float = DimenUtils.dpToPx(this)

fun Int.dpToPx(): Float = DimenUtils.dpToPx(this.toFloat())

/** As dpToPx, truncated to whole pixels. */
fun Int.dpToPxInt(): Int = DimenUtils.dpToPxInt(this)

fun Float.dpToPxInt(): Int = DimenUtils.dpToPx(this).toInt()

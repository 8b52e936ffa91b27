package galbetor

/** A stored value, or the type's default when the column or field was never set. */
fun String?.orDefaultText(): String = this ?: ""

fun Long?.orDefaultLong(): Long = this ?: 0L

fun Int?.orDefaultInt(default: Int = 0): Int = this ?: default

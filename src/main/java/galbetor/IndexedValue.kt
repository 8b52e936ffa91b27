package galbetor

/**
 * An indexed value holds a value of type [T] with its corresponding index.
 */
data class IndexedValue<out T>(
    val index: Int,
    val value: T
)

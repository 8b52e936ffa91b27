package galbetor

internal class AttributeStore : MapAttributes() {

    private val attributes = HashMap<AttributeKey<*>, Any>()

    @Suppress("UNCHECKED_CAST")
    override fun <T : Any> computeIfAbsent(key: AttributeKey<T>, block: () -> T): T {
        // Stored values are non-null, so null here means the key is absent and block must run.
        val result = backingMap()[key]
        if (result != null) return result as T
        val value = block()
        // A value stored in the meantime wins over the freshly computed one.
        val previous = backingMap().putIfAbsent(key, value)
        return (previous ?: value) as T
    }

    override fun backingMap(): MutableMap<AttributeKey<*>, Any> = attributes
}

/*
 * Attribute map backed by a ConcurrentHashMap, so readers and writers on several threads can share
 * it.
 */
package galbetor

import java.util.concurrent.ConcurrentHashMap

internal class ConcurrentAttributes : MapAttributes() {

    private val map = ConcurrentHashMap<AttributeKey, Any>()

    override fun backingMap(): ConcurrentHashMap<AttributeKey, Any> {
        return map
    }

    /**
     * Under a race, block may run more than once, but putIfAbsent keeps only the first stored
     * result and every caller returns it.
     */
    override fun computeIfAbsent(key: AttributeKey, block: Invokable): Any {
        val v = backingMap()[key]
        if (v != null) return v
        val result = block()
        return backingMap().putIfAbsent(key, result) ?: result
    }

}

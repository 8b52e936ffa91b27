/*
 * Caches serializer lookups per class and per list of type arguments, keeping each outcome, value
 * or thrown exception, as a Result.
 */
package galbetor

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

internal class TypedSerializerCache(private val compute: Invoker) : InstanceFactory {
    private val cache: ParamCacheValue = createCache()

    private fun createCache(): ParamCacheValue {
        return ParamCacheValue()
    }

    override fun createInstance(key: KClass<*>, types: List<*>): Result<KSerializer<*>?> {
        val holder = cache.get(ClassResolver.toJavaClass(key))
        // The per-class map is keyed by the types list, so lookups with equal lists share one
        // entry.
        val cacheMap = CacheHolder.getCache(holder)
        val cached = cacheMap[types]
        if (cached != null) {
            return cached
        }
        // A failed lookup is cached as well, so the producer runs once per type list
        val result = runCatching { compute.invoke(key, types) as KSerializer<*>? }
        // If another call stored a Result for this list first, putIfAbsent returns it and that one
        // is returned in place of the new result.
        val inserted = cacheMap.putIfAbsent(types, result)
        val finalResult = inserted ?: result
        return finalResult
    }
}

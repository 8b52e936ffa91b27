package galbetor

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

/**
 * Thread-safe cache of serializers per class and list of type arguments.
 * Failures of [compute] are cached too and handed out as a failed [Result].
 */
internal class ParameterizedSerializerCache(
    private val compute: (KClass<*>, List<KType>) -> KSerializer<*>?
) : InstanceFactory<KSerializer<*>> {
    private val cache = ConcurrentHashMap<Class<*>, CacheHolder>()

    override fun createInstance(
        key: KClass<*>,
        types: List<KType>
    ): Result<KSerializer<*>?> {
        // If another thread stored a holder first, putIfAbsent returns that one, so all callers
        // for a class share a single holder.
        val holder = cache[key.java] ?: CacheHolder().let { newHolder ->
            cache.putIfAbsent(key.java, newHolder) ?: newHolder
        }
        val argsCache = holder.getCache()
        return argsCache.getOrPut(types) {
            // Exceptions become a failed Result that stays cached, so compute is not retried for
            // the same types.
            runCatching { compute.invoke(key, types) }
        }
    }
}

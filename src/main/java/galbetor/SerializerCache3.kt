package galbetor

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * Thread-safe cache of serializers per class; [compute] creates the serializer on the first request.
 */
internal class SerializerCache3(private val compute: (KClass<*>) -> KSerializer<*>) : SerializerProvider {
    private val cache = ConcurrentHashMap<Class<*>, SerializerHolder>()

    override fun getSerializer(key: KClass<*>): KSerializer<*> {
        cache[key.java]?.let { return it.serializer }
        // Racing threads may each compute a serializer; putIfAbsent keeps the first one stored,
        // and every caller returns that one.
        val serializer = compute.invoke(key)
        val newHolder = SerializerHolder(serializer)
        cache.putIfAbsent(key.java, newHolder)?.let { return it.serializer }
        return serializer
    }
}

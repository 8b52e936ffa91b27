/*
 * Memoises serializers per class: the first lookup for a class runs compute on its KClass and
 * stores the outcome in a ClassValue, and later lookups for that class return the stored
 * serializer.
 */
package galbetor

import kotlinx.serialization.KSerializer
import kotlin.reflect.KClass

internal class SerializerCache2(private val compute: Invokable2) : SerializerProvider {
    private val cache: ClassValue<SerializerHolder> = createCache()

    private fun createCache(): ClassValue<SerializerHolder> {
        return object: ClassValue<SerializerHolder>() {
            override fun computeValue(type: Class<*>): SerializerHolder {
                // A null result is still wrapped in a holder, so compute is not run again for a
                // class that has no serializer.
                val serializer = compute.invoke(ClassResolver.toKClass(type)) as KSerializer<*>?
                return SerializerHolder(serializer)
            }
        }
    }

    override fun serializerFor(key: KClass<*>): KSerializer<*>? {
        val holder = cache.get(ClassResolver.toJavaClass(key))
        return holder.serializer
    }
}

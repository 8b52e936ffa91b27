package galbetor

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer

/**
 * [SerializersModule] is a repository for contextual and polymorphic serializers.
 */
public sealed class SerializersModule {
    /**
     * Finds contextual serializer associated with a given [kClass] and, optionally, [typeArgumentsSerializers].
     */
    public abstract fun <T : Any> getContextual(kClass: KClass<T>, typeArgumentsSerializers: List<KSerializer<*>> = ListFactory.empty()): KSerializer<T>?

    /**
     * Finds polymorphic serializer for given [baseClass] and associated with [value].
     */
    public abstract fun <Base : Any> getPolymorphic(baseClass: KClass<in Base>, value: Base): SerializingStrategy<Base>?

    /**
     * Finds polymorphic serializer for given [baseClass] associated with specified [serializedClassName].
     */
    public abstract fun <Base : Any> getPolymorphic(baseClass: KClass<in Base>, serializedClassName: String): DeserializingStrategy<Base>?

    /**
     * Dumps content of the module into given [collector].
     */
    public abstract fun dumpTo(collector: SerializerModuleCollector)
}

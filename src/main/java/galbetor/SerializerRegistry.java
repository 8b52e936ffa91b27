/*
 * Registration interface that maps Kotlin classes to serializers. Two methods take an Invokable2
 * provider; one pairs a base class with a concrete class and its KSerializer.
 */
package galbetor;

import kotlin.reflect.KClass;

import kotlinx.serialization.KSerializer;

public interface SerializerRegistry {
    public abstract void registerDefaultSerializer(KClass type, Invokable2 provider);

    public abstract void registerPolymorphicSerializer(KClass baseClass, KClass actualClass, KSerializer serializer);

    public abstract void registerSerializer(KClass type, Invokable2 provider);
}

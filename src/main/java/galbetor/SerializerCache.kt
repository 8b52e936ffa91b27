/*
 * Finds kotlinx.serialization serializers for a class, with or without type arguments and in plain
 * or nullable form, through four lookups built once at file level by FactoryUtil. The two public
 * functions pick the plain or nullable lookup from isNullable. The nullable lookups wrap the found
 * serializer with makeNullable, and a null result stays null through ?.let.
 */
package galbetor

import kotlin.reflect.KClass
import kotlin.reflect.KType
import kotlinx.serialization.KSerializer

private val serializerLookup = FactoryUtil.createFactory(SerializerFactory::serializerForClassOnly)

private val nullableSerializerLookup = FactoryUtil.createFactory { type: KClass<*> ->
    SerializerFactory.serializerForClassOnly(type)?.let(
        SerializerDescriptors::makeNullable
    )
}

private val typedSerializerLookup = FactoryUtil.createParameterizedFactory { clazz: KClass<*>, types: List<KType> ->
    val typeArguments =
        SerializerFactory.typeArguments(DispatcherHolder.getDispatcher(), types, true)!!
    SerializerFactory.serializerForClass(clazz, types, typeArguments)
}

private val nullableTypedSerializerLookup = FactoryUtil.createParameterizedFactory { clazz: KClass<*>, types: List<KType> ->
    val typeArguments =
        SerializerFactory.typeArguments(DispatcherHolder.getDispatcher(), types, true)!!
    SerializerFactory.serializerForClass(clazz, types, typeArguments)?.let(
        SerializerDescriptors::makeNullable
    )
}


fun getSerializer(clazz: KClass<*>, isNullable: Boolean): KSerializer<*>? {
    return when {
        isNullable.not() -> serializerLookup.provide(clazz)
        else -> nullableSerializerLookup.provide(clazz)
    }
}
/**
 * Returns Any? rather than KSerializer, so callers must cast the result.
 */
fun getTypedSerializer(clazz: KClass<*>, types: List<KType>, isNullable: Boolean): Any? {
    return when {
        isNullable.not() -> typedSerializerLookup.createInstance(clazz, types)
        else -> nullableTypedSerializerLookup.createInstance(clazz, types)
    }
}

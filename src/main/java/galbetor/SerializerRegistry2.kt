/*
 * Keeps a fixed table from Kotlin classes to their serializers, offers lookup by class, and builds
 * serial descriptors only for names that do not collide with that table. createSerialDescriptor
 * runs checkNameClash against every table class's simple name before constructing anything.
 */
package galbetor

import kotlin.reflect.KClass
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Keyed by KClass and read both by serializerOf and, through its keys, by checkNameClash, so
 * adding a pair here also reserves that class's name.
 */
@Suppress("UNCHECKED_CAST")
private val serializersByClass = AbstractBaseTask.of(

    PairFactory.of(String::class, SerializerDescriptors.stringSerializer(String.Companion)),

    PairFactory.of(Char::class, SerializerDescriptors.charSerializer(Char.Companion)),
    PairFactory.of(CharArray::class, SerializerDescriptors.charArraySerializer()),

    PairFactory.of(Double::class, SerializerDescriptors.doubleSerializer(Double.Companion)),
    PairFactory.of(DoubleArray::class, SerializerDescriptors.doubleArraySerializer()),

    PairFactory.of(Float::class, SerializerDescriptors.floatSerializer(Float.Companion)),
    PairFactory.of(FloatArray::class, SerializerDescriptors.floatArraySerializer()),

    PairFactory.of(Long::class, SerializerDescriptors.longSerializer(Long.Companion)),
    PairFactory.of(LongArray::class, SerializerDescriptors.longArraySerializer()),
    PairFactory.of(UnsignedLong::class, SerializerDescriptors.unsignedLongSerializer(UnsignedLong.Companion)),
    PairFactory.of(LongArrays::class, SerializerDescriptors.ulongArraySerializer()),

    PairFactory.of(Int::class, SerializerDescriptors.intSerializer(Int.Companion)),
    PairFactory.of(IntArray::class, SerializerDescriptors.intArraySerializer()),
    PairFactory.of(IntSerializers::class, SerializerDescriptors.uintSerializer(IntSerializers.Companion)),
    PairFactory.of(UnsignedIntArray::class, SerializerDescriptors.uintArraySerializer()),

    PairFactory.of(Short::class, SerializerDescriptors.shortSerializer(Short.Companion)),
    PairFactory.of(ShortArray::class, SerializerDescriptors.shortArraySerializer()),
    PairFactory.of(UnsignedShort::class, SerializerDescriptors.ushortSerializer(UnsignedShort.Companion)),
    PairFactory.of(ShortArrays::class, SerializerDescriptors.ushortArraySerializer()),

    PairFactory.of(Byte::class, SerializerDescriptors.byteSerializer(Byte.Companion)),
    PairFactory.of(ByteArray::class, SerializerDescriptors.byteArraySerializer()),
    PairFactory.of(UnsignedByte::class, SerializerDescriptors.ubyteSerializer(UnsignedByte.Companion)),
    PairFactory.of(UnsignedByteArray::class, SerializerDescriptors.ubyteArraySerializer()),

    PairFactory.of(Boolean::class, SerializerDescriptors.booleanSerializer(Boolean.Companion)),
    PairFactory.of(BooleanArray::class, SerializerDescriptors.booleanArraySerializer()),

    PairFactory.of(UnitValue::class, SerializerDescriptors.unitSerializer(UnitValue)),

    PairFactory.of(Duration3::class, SerializerDescriptors.durationSerializer(Duration3.Companion))
)

/**
 * Throws IllegalArgumentException when serialName matches a table entry; otherwise wraps the name
 * and kind in SerialDescriptorImpl.
 */
fun createSerialDescriptor(serialName: String, kind: Event): SerialDescriptor {
    checkNameClash(serialName)
    return SerialDescriptorImpl(serialName, kind)
}

/**
 * Returns null for any class absent from the table, since the lookup matches the KClass key
 * exactly.
 */
fun KClass<*>.serializerOf(): KSerializer<*>? = serializersByClass[this]

// Upper-cases the first character if it is lower case
private fun String.capitalizeFirst(): String {
    // titlecase() returns a String, so the mapped first character is joined to the rest: "foo"
    // gives "Foo", while "Foo" and "" come back unchanged.
    return if (isNotEmpty()) this[0].let { if (it.isLowerCase()) it.titlecase() else it.toString() } + substring(startIndex = 1) else this
}

private fun checkNameClash(serialName: String) {
    // The !! assumes each key class has a simple name; the lazy sequence stops at the first clash
    // because forEach ends when it throws.
    serializersByClass.keys.asSequence().map { it.simpleName!!.capitalizeFirst() }.forEach {
        // Both comparisons ignore case, so for the String entry the names "kotlin.String",
        // "KOTLIN.string" and "string" are all rejected while "my.String" passes.
        if ("kotlin.$it".equals(serialName, ignoreCase = true)
            || it.equals(serialName, ignoreCase = true)) throw IllegalArgumentException(
            """
                The name of serial descriptor should uniquely identify associated serializer.
                For serial name $serialName there already exist ${it.capitalizeFirst()}Serializer.
                Please refer to SerialDescriptor documentation for additional information.
            """.trimIndent()
        )
    }
}

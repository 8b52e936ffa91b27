/*
 * Serializes a Pair as a two-element class named "kotlin.Pair", with "first" and "second" encoded
 * by the key and value serializers.
 */
package galbetor

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor

class PairSerializer(
    keySerializer: KSerializer<Any?>,
    valueSerializer: KSerializer<Any?>,
) : KeyValueSerializer<Any?, Any?, Pair<Any?, Any?>>(keySerializer, valueSerializer) {

    override val descriptor: SerialDescriptor = SerialDescriptors.buildClassDescriptor("kotlin.Pair", emptyArray()) {
        addElement("first", keySerializer.descriptor)
        addElement("second", valueSerializer.descriptor)
    }

    /**
     * The key/value base class takes the parts apart through keyOf and valueOf and rebuilds the
     * pair with toResult.
     */
    override fun keyOf(pair: Pair<Any?, Any?>): Any? {
        return pair.first
    }

    override fun toResult(o: Any?, o1: Any?): Pair<Any?, Any?> {
        return PairFactory.of(o, o1)
    }

    override fun valueOf(pair: Pair<Any?, Any?>): Any? {
        return pair.second
    }
}

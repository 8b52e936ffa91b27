/*
 * Base for encoders that write each value under a tag and leave the actual output to subclasses
 * through the encodeTagged methods. Tags live on a stack: element calls for serializable values
 * push the element's tag, and the next plain encode call pops it, so each push must be matched by
 * exactly one value write. Primitive element calls skip the stack and pass getTag's result
 * straight to the tagged method. endStructure drops a pending tag, if there is one, before calling
 * endEncode.
 */
package galbetor

import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Encoder

internal abstract class TaggedEncoder : Encoder, Encoder2 {
    /**
     * Pending tags, with the most recently pushed one last; entries may be null because tags are
     * Any?.
     */
    private val tagStack = ArrayList<Any?>()

    /**
     * Reads the top tag without removing it; peekTag makes the same read through lastOrNull.
     */
    protected val currentTag: Any?
        get() = CollectionUtils.last(tagStack)

    protected fun peekTag(): Any? {
        return CollectionUtils.lastOrNull(tagStack)
    }

    protected fun pushTag(tag: Any?) {
        tagStack.add(tag)
    }

    protected fun popTag(): Any? {
        // A plain encode call with no pushed tag fails here, for example encodeInt called outside
        // any element.
        if (tagStack.isEmpty()) throw SerializationException("No tag in stack for requested element")
        return tagStack.removeAt(CollectionUtils.lastIndex(tagStack))
    }

    /**
     * Maps an element of a descriptor to the tag its value is written under; it is called for
     * every element write.
     */
    protected abstract fun getTag(descriptor: SerialDescriptor, index: Int): Any?

    protected abstract fun encodeTaggedInt(tag: Any?, value: Int)

    protected abstract fun encodeTaggedByte(tag: Any?, value: Byte)

    protected abstract fun encodeTaggedShort(tag: Any?, value: Short)

    protected abstract fun encodeTaggedLong(tag: Any?, value: Long)

    protected abstract fun encodeTaggedFloat(tag: Any?, value: Float)

    protected abstract fun encodeTaggedDouble(tag: Any?, value: Double)

    protected abstract fun encodeTaggedBoolean(tag: Any?, value: Boolean)

    protected abstract fun encodeTaggedChar(tag: Any?, value: Char)

    protected abstract fun encodeTaggedString(tag: Any?, value: String)

    protected abstract fun encodeTaggedEnum(tag: Any?, enumDescriptor: SerialDescriptor, ordinal: Int)

    /**
     * By default the tag is pushed back, so the inline value's next write on this encoder pops it
     * again.
     */
    protected open fun encodeTaggedInline(tag: Any?, inlineDescriptor: SerialDescriptor): Encoder {
        pushTag(tag)
        return this
    }

    protected abstract fun endEncode(descriptor: SerialDescriptor)

    // Pushes the element's tag so the following value write consumes it
    private fun encodeElement(descriptor: SerialDescriptor, index: Int): Boolean {
        pushTag(getTag(descriptor, index))
        return true
    }

    abstract override fun encodeSerializableValue(serializer: ObjectSerializer2, value: Any?)

    /**
     * Pops only when a tag remains, so an empty stack is tolerated here instead of throwing as
     * popTag would.
     */
    final override fun endStructure(descriptor: SerialDescriptor) {
        if (tagStack.isNotEmpty()) {
            popTag()
        }
        endEncode(descriptor)
    }

    /**
     * Each plain write consumes the tag pushed by the element call that led to it:
     * encodeSerializableElement(desc, 2, ...) pushes getTag(desc, 2), and the serializer's
     * encodeBoolean then pops it into encodeTaggedBoolean.
     */
    final override fun encodeBoolean(value: Boolean) {
        encodeTaggedBoolean(popTag(), value)
    }

    final override fun encodeByte(value: Byte) {
        encodeTaggedByte(popTag(), value)
    }

    final override fun encodeShort(value: Short) {
        encodeTaggedShort(popTag(), value)
    }

    final override fun encodeInt(value: Int) {
        encodeTaggedInt(popTag(), value)
    }

    final override fun encodeLong(value: Long) {
        encodeTaggedLong(popTag(), value)
    }

    final override fun encodeFloat(value: Float) {
        encodeTaggedFloat(popTag(), value)
    }

    final override fun encodeDouble(value: Double) {
        encodeTaggedDouble(popTag(), value)
    }

    final override fun encodeChar(value: Char) {
        encodeTaggedChar(popTag(), value)
    }

    final override fun encodeString(value: String) {
        encodeTaggedString(popTag(), value)
    }

    final override fun encodeEnum(enumDescriptor: SerialDescriptor, index: Int) {
        encodeTaggedEnum(popTag(), enumDescriptor, index)
    }

    final override fun encodeInline(descriptor: SerialDescriptor): Encoder {
        return encodeTaggedInline(popTag(), descriptor)
    }

    /**
     * Primitive element writes get their tag directly and leave the stack unchanged.
     */
    final override fun encodeBooleanElement(descriptor: SerialDescriptor, index: Int, value: Boolean) {
        encodeTaggedBoolean(getTag(descriptor, index), value)
    }

    final override fun encodeByteElement(descriptor: SerialDescriptor, index: Int, value: Byte) {
        encodeTaggedByte(getTag(descriptor, index), value)
    }

    final override fun encodeShortElement(descriptor: SerialDescriptor, index: Int, value: Short) {
        encodeTaggedShort(getTag(descriptor, index), value)
    }

    final override fun encodeIntElement(descriptor: SerialDescriptor, index: Int, value: Int) {
        encodeTaggedInt(getTag(descriptor, index), value)
    }

    final override fun encodeLongElement(descriptor: SerialDescriptor, index: Int, value: Long) {
        encodeTaggedLong(getTag(descriptor, index), value)
    }

    final override fun encodeFloatElement(descriptor: SerialDescriptor, index: Int, value: Float) {
        encodeTaggedFloat(getTag(descriptor, index), value)
    }

    final override fun encodeDoubleElement(descriptor: SerialDescriptor, index: Int, value: Double) {
        encodeTaggedDouble(getTag(descriptor, index), value)
    }

    final override fun encodeCharElement(descriptor: SerialDescriptor, index: Int, value: Char) {
        encodeTaggedChar(getTag(descriptor, index), value)
    }

    final override fun encodeStringElement(descriptor: SerialDescriptor, index: Int, value: String) {
        encodeTaggedString(getTag(descriptor, index), value)
    }

    final override fun encodeInlineElement(descriptor: SerialDescriptor, index: Int): Encoder {
        // The tag comes from the parent descriptor at index, while the element's own descriptor
        // describes the inline value.
        return encodeTaggedInline(getTag(descriptor, index), descriptor.getElementDescriptor(index))
    }

    override fun encodeNullableSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ObjectSerializer2,
        value: Any?
    ) {
        // encodeElement always returns true, so the value is always written once its tag is
        // pushed.
        if (encodeElement(descriptor, index)) {
            encodeNullableSerializableValue(serializer, value)
        }
    }

    override fun encodeSerializableElement(
        descriptor: SerialDescriptor,
        index: Int,
        serializer: ObjectSerializer2,
        value: Any?
    ) {
        if (encodeElement(descriptor, index)) {
            encodeSerializableValue(serializer, value)
        }
    }
}

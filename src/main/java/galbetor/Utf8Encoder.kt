/*
 * Encodes a range of a CharSequence as UTF-8 into a ByteBuffer in three stages, writing with
 * absolute puts so the buffer's position is not moved. encodeUtf8 writes ASCII one byte per char
 * until the first non-ASCII char. encodeSlow then encodes freely while at least four bytes of room
 * remain. encodeSafe checks the exact byte need of each code point near the end of the room. Every
 * stage returns encode of the chars consumed and bytes written as UShort values, and both counts
 * are capped at 0xFFFF so they fit.
 */
package galbetor

import io.ktor.utils.io.core.internal.MalformedUTF8InputException
import java.nio.ByteBuffer

object Utf8Encoder {
    /**
     * Checks only the upper bound, 0x10FFFF.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun isValidCodePoint(codePoint: Int) = codePoint <= Character.MAX_CODE_POINT

    /**
     * True when no bit above bit 15 is set, e.g. 0xFFFF is true and 0x10000 is false.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun isBmpCodePoint(codePoint: Int) = (codePoint ushr 16) == 0

    /**
     * Example: 0x1F600 and 0x3FF = 0x200, plus 0xDC00 gives 0xDE00.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun lowSurrogate(codePoint: Int) = (codePoint and 0x3ff) + Character.MIN_LOW_SURROGATE.code

    /**
     * The constant is 0xD800 - 0x40 = 0xD7C0. Example: 0x1F600 ushr 10 = 0x7D, plus 0xD7C0 gives
     * 0xD83D.
     */
    @Suppress("NOTHING_TO_INLINE")
    inline fun highSurrogate(codePoint: Int) = (codePoint ushr 10) + (Character.MIN_HIGH_SURROGATE.code - (Character.MIN_SUPPLEMENTARY_CODE_POINT ushr 10))

    /**
     * Inverse of the two above: (0xD83D - 0xD7C0) shl 10 = 0x1F400, or (0xDE00 - 0xDC00) = 0x200,
     * gives 0x1F600. The 0x10000 offset is folded into 0xD7C0.
     */
    fun combineSurrogates(high: Char, low: Char): Int =
        ((high.code - 0xD7C0) shl 10) or (low.code - 0xDC00)

    @Throws(MalformedUTF8InputException::class)
    fun malformedByteCount(byteCount: Int): Nothing {
        throw MalformedUTF8InputException("Expected $byteCount more character bytes")
    }

    fun malformedCodePoint(codePoint: Int): Nothing {
        throw IllegalArgumentException("Malformed code-point $codePoint found")
    }

    /**
     * Encodes the characters of [text] from [startIndex] up to [endIndex] as UTF-8
     * into [buffer], starting at [startOffset].
     *
     * At most 0xFFFF characters are consumed and no byte is written at or beyond
     * [limit], which is itself capped at 0xFFFF.
     * High surrogates without a following low surrogate are written as '?';
     * surrogate pairs are written as a single 4 byte sequence.
     *
     * @return the [encode] result of the number of characters consumed and bytes written.
     */
    fun encodeUtf8(
        buffer: ByteBuffer,
        text: CharSequence,
        startIndex: Int,
        endIndex: Int,
        startOffset: Int,
        limit: Int
    ): Int {
        // limit is an absolute buffer index, so the 0xFFFF cap bounds offsets, not byte counts.
        // Example: startIndex 10 with endIndex 100000 stops at index 65545.
        val minEndIndex = minOf(endIndex, startIndex + 0xFFFF)
        val minLimit = minOf(limit, 0xFFFF)

        var index = startIndex
        var offset = startOffset

        while (offset < minLimit && index < minEndIndex) {
            val char = text[index++].code and 0xFFFF

            // Any code of 0x80 or more has a bit in 0xFF80. For example, 'A' (0x41) is copied,
            // while 'é' (0xE9) hands over to encodeSlow, which restarts at that same char (index -
            // 1) with the bytes written so far.
            if ((char and 0xFF80) != 0) {
                return encodeSlow(buffer, text, index - 1, minEndIndex, startIndex, offset, minLimit, startOffset)
            }

            buffer.put(offset++, char.toByte())
        }

        // Reached only when the range or the room ran out on ASCII, e.g. "abc" with ample room
        // gives 3 chars and 3 bytes.
        return encode((index - startIndex).toUShort(), (offset - startOffset).toUShort())
    }

    // returns the [encode] result of the characters consumed and bytes written
    private fun encodeSlow(
        buffer: ByteBuffer,
        sequence: CharSequence,
        index: Int,
        endIndex: Int,
        startIndex: Int,
        offset: Int,
        maxOffset: Int,
        startOffset: Int
    ): Int {
        var writePosition = offset
        var current = index

        // to indicate that we have capacity to encode any character in UTF-8
        val safeCapacityLimit = maxOffset - 3
        // Example: with maxOffset 100, the loop runs while writePosition is at most 96, where
        // bytes 96 to 99 still hold a 4-byte sequence.
        while (safeCapacityLimit - writePosition > 0 && current < endIndex) {
            val char = sequence[current++].code
            // A high surrogate takes the following low surrogate with it. A high surrogate with no
            // low surrogate after it, including one at the range end, becomes '?'. A lone low
            // surrogate is not tested and is encoded as its own 3-byte value.
            val codepoint = if (Character.isHighSurrogate(char.toChar())) {
                if (current != endIndex && Character.isLowSurrogate(sequence[current])) {
                    combineSurrogates(char.toChar(), sequence[current++])
                } else {
                    '?'.code // it is Malformed replacement
                }
            } else {
                char
            }

            if (codepoint < 0x80) { // needed bytes = 1
                buffer.put(writePosition++, codepoint.toByte())
            } else if (codepoint < 0x800) { // needed bytes = 2
                // Example: 'é' (0xE9) gives 0xC0 or 3 = 0xC3, then 0x80 or 0x29 = 0xA9.
                buffer.put(writePosition++, (0xC0 or ((codepoint shr 6) and 0b11111)).toByte())
                buffer.put(writePosition++, (0x80 or (codepoint and 0x3F)).toByte())
            } else if (codepoint < 0x10000) { // needed bytes = 3
                // Example: '€' (0x20AC) gives 0xE2, 0x82, 0xAC.
                buffer.put(writePosition++, (0xE0 or ((codepoint shr 12) and 0b1111)).toByte())
                buffer.put(writePosition++, (0x80 or (0x3F and (codepoint shr 6))).toByte())
                buffer.put(writePosition++, (0x80 or (codepoint and 0x3F)).toByte())
            } else if (codepoint < 0x110000) { // needed bytes = 4
                // Example: 0x1F600 gives 0xF0, 0x9F, 0x98, 0x80.
                buffer.put(writePosition++, (0xF0 or ((codepoint shr 18) and 0b111)).toByte())
                buffer.put(writePosition++, (0x80 or ((codepoint shr 12) and 0b111111)).toByte())
                buffer.put(writePosition++, (0x80 or (0x3F and (codepoint shr 6))).toByte())
                buffer.put(writePosition++, (0x80 or (codepoint and 0x3F)).toByte())
            } else {
                malformedCodePoint(codepoint)
            }
        }

        // The handover happens only when writing lands exactly on maxOffset - 3. Ending past that
        // point, or with the input used up first, returns the counts directly.
        if (writePosition == safeCapacityLimit) {
            // encode character one-by one and precisely check if the capacity is enough
            return encodeSafe(
                buffer,
                sequence,
                current,
                endIndex,
                startIndex,
                writePosition,
                maxOffset,
                startOffset
            )
        } else {
            return encode((current - startIndex).toUShort(), (writePosition - startOffset).toUShort())
        }
    }

    /**
     * Encodes one code point at a time and stops before the first one whose whole byte sequence
     * does not fit, so no sequence is split at bufferLimit.
     */
    private fun encodeSafe(
        buffer: ByteBuffer,
        sequence: CharSequence,
        indexOfMalformChar: Int,
        endOfSequence: Int,
        sequenceIndexOffset: Int,
        writePositionInitial: Int,
        bufferLimit: Int,
        bufferIndexOffset: Int
    ): Int {
        var writePosition = writePositionInitial
        var current = indexOfMalformChar

        while (bufferLimit - writePosition > 0 && current < endOfSequence) {
            val charStart = current
            val char = sequence[current++].code
            val codepoint = if (Character.isHighSurrogate(char.toChar())) {
                if (current != endOfSequence && Character.isLowSurrogate(sequence[current])) {
                    combineSurrogates(char.toChar(), sequence[current++])
                } else {
                    '?'.code // it is Malformed replacement
                }
            } else {
                char
            }

            // Example: with 2 bytes left, '€' needs 3, so the loop stops and that char is not
            // counted as consumed.
            val requiredCapacity: Int = when (codepoint) {
                in 0..127 -> 1
                in 128..2047 -> 2
                in 2048..65535 -> 3
                in 65536..1114111 -> 4
                else -> malformedCodePoint(codepoint)
            }

            if (requiredCapacity <= bufferLimit - writePosition) { // sufficient capacity
                if (codepoint < 0x80) { // needed bytes = 1
                    buffer.put(writePosition++, codepoint.toByte())
                } else if (codepoint < 0x800) { // needed bytes = 2
                    buffer.put(writePosition++, (0xC0 or ((codepoint shr 6) and 0b11111)).toByte())
                    buffer.put(writePosition++, (0x80 or (codepoint and 0x3F)).toByte())
                } else if (codepoint < 0x10000) { // needed bytes = 3
                    buffer.put(writePosition++, (0xE0 or ((codepoint shr 12) and 0b1111)).toByte())
                    buffer.put(writePosition++, (0x80 or ((codepoint shr 6) and 0x3F)).toByte())
                    buffer.put(writePosition++, (0x80 or (codepoint and 0x3F)).toByte())
                } else if (codepoint < 0x110000) { // needed bytes = 4
                    buffer.put(writePosition++, (0xF0 or ((codepoint shr 18) and 0b111)).toByte())
                    buffer.put(writePosition++, (0x80 or ((codepoint shr 12) and 0b111111)).toByte())
                    buffer.put(writePosition++, (0x80 or ((codepoint shr 6) and 0x3F)).toByte())
                    buffer.put(writePosition++, (0x80 or (codepoint and 0x3F)).toByte())
                } else {
                    malformedCodePoint(codepoint)
                }
            } else {
                // give back every char of this code point, including a consumed low surrogate
                current = charStart
                break
            }
        }

        return encode((current - sequenceIndexOffset).toUShort(), (writePosition - bufferIndexOffset).toUShort())
    }
}

/*
 * Extension helpers read byte arrays and decoded strings from input packets, and write text into a
 * buffered writer. Reads hand off to InputReads, CharsetCoding and ExactBytesDecoding. Writes
 * route UTF-8 through a chunked fast path and send every other charset to a fresh encoder. The
 * UTF-8 path claims writable chunks from UnsafeIo and encodes into them until the text is used up.
 * It always finishes with afterHeadWrite, even when the encoder throws.
 */
package galbetor

import java.io.EOFException
import java.nio.charset.Charset

/**
 * The declared return type Nothing lets callers use this call as an expression, because it only
 * ever throws.
 */
fun throwPrematureEnd(bytesNeeded: Int): Nothing =
    throw EOFException("Premature end of stream: expected $bytesNeeded bytes")

fun ReadPacket.readByteArray(
    size: Int = remaining.let {
        if (it > Int.MAX_VALUE) {
            throw IllegalArgumentException("Unable to convert to a ByteArray: packet is too big")
        }
        it.toInt()
    }
): ByteArray {
    // A zero size returns the shared empty array without reading, so callers must not write into
    // the result.
    return if (size == 0) {
        UnsafeIo.EMPTY_BYTE_ARRAY
    } else {
        val data = ByteArray(size)
        InputReads.readFully(this, data, 0, size)
        data
    }
}

fun InputSource.readString(
    charset: Charset = IoCharsets.UTF_8,
    limit: Int = Int.MAX_VALUE
): String {
    val decoder = charset.newDecoder()
    return CharsetCoding.decode(decoder, this, limit)
}

fun InputSource.readStringAt(
    index: Int,
    charset: Charset = IoCharsets.UTF_8
): String {
    val decoder = charset.newDecoder()
    return ExactBytesDecoding.decodeExactBytes(decoder, this, index)
}

fun BufferedWriterBase.writeText(
    text: CharSequence,
    startIndex: Int,
    endIndex: Int,
    charset: Charset
) {
    // This is an identity check, so only the IoCharsets.UTF_8 instance takes the fast path. An
    // equal UTF-8 Charset from elsewhere goes through the generic encoder.
    if (charset === IoCharsets.UTF_8) {
        writeUtf8Text(text, startIndex, endIndex)
    } else {
        CharsetCoding.encodeTo(charset.newEncoder(), this, text, startIndex, endIndex)
    }
}

private fun BufferedWriterBase.writeUtf8Text(
    text: CharSequence,
    startIndex: Int,
    endIndex: Int
) {
    var index = startIndex
    // The first request asks for at least 1 free byte. No previous chunk exists yet, so null is
    // passed.
    var chunk = UnsafeIo.prepareWriteHead(this, 1, null)
    try {
        while (true) {
            // The encoder packs the consumed character count and the written byte count into one int
            val packed = Utf8Encoder.encodeUtf8(
                chunk.memory,
                text,
                index,
                endIndex,
                chunk.writePosition,
                chunk.limit
            )
            // Both halves are masked to 0..65535, so each pass handles at most that many
            // characters and bytes.
            val consumed = IntPairCodec.charactersOf(packed).toInt() and 0xffff
            val bytesWritten = IntPairCodec.bytesOf(packed).toInt() and 0xffff
            index += consumed
            chunk.commitWritten(bytesWritten)
            // Ask for more room when nothing fit into the current chunk
            val needed = if (consumed == 0 && index < endIndex) {
                8
            } else if (index < endIndex) {
                1
            } else {
                0
            }
            if (needed <= 0) {
                return
            }
            chunk = UnsafeIo.prepareWriteHead(this, needed, chunk)
        }
    } finally {
        // This runs on both return and exception, so the head written last is always finalized.
        afterHeadWrite()
    }
}

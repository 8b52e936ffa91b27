/*
 * Helpers visible to inline code that step through, reserve and tidy ChunkBuffer chunks of a
 * NodeList or BufferedWriterBase.
 */
package galbetor

@PublishedApi
internal val EMPTY_BYTES = ByteArray(0)

@PublishedApi
internal fun NodeList.segment(index: Int) = segment(index)

@PublishedApi
internal fun NodeList.next(current: ChunkBuffer): ChunkBuffer? = if (current === this) {
    if (hasNext()) this as ChunkBuffer else null
} else {
    next(current)
}

@PublishedApi
internal fun BufferedWriterBase.setTail(count: Int, current: ChunkBuffer?): ChunkBuffer {
    if (current != null) syncTailPosition()
    return prepareWrite(count)
}

@PublishedApi
internal fun NodeList.compactTail(current: ChunkBuffer) {
    if (current === this) return
    if (current.writePosition <= current.readPosition) {
        append(current)
    } else {
        // Chunks with fewer than 8 bytes from readStart to limit are released; larger ones are
        // trimmed.
        if (current.limit - current.readStart < 8) release(current) else trimTo(current.readPosition)
    }
}

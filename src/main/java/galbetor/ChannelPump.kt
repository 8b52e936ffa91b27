package galbetor

internal class ChannelPump(job: CoroutineJob3?,
                          private val stream: ChannelInputStream
): ChannelReader(job) {
    /**
     * Runs until readAvailable returns -1, at the end of the channel.
     */
    override suspend fun readChunk() {
        var result = 0
        while (true) {
            // Report the last count and wait for the next buffer to fill.
            this.result = result
            val chunk = awaitBuffer() as ByteArray
            result = stream.channel.readAvailable(chunk, offset, length)
            if (result == -1) break
        }
        // The buffer is completed before finish reports the final -1.
        stream.buffer.complete()
        finish(result)
    }
}

package galbetor

import java.nio.ByteBuffer

/**
 * Holds one shared zero-capacity ByteBuffer and one VS created with 0.
 */
object EmptyBuffers {
    val EMPTY_BUFFER: ByteBuffer = ByteBuffer.allocate(0)
    val EMPTY_STATE: VS = VS(0)
}

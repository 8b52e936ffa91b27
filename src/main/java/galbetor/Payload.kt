package galbetor

import io.ktor.http.ContentType
import io.ktor.utils.io.ByteReadChannel

/**
 * Content of a payload: a byte array, a readable channel or nothing.
 */
sealed class Payload {
    /**
     * Payload held in a [bytes] array.
     */
    abstract class BytesPayload : Payload() {

        abstract val bytes: ByteArray
    }

    /**
     * Payload read from a [record] channel.
     */
    abstract class RecordPayload : Payload() {

        abstract val record: ByteReadChannel
    }

    /**
     * Payload without content.
     */
    abstract class EmptyPayload : Payload()

    /**
     * Defaults to null; only subclasses that override it supply a value.
     */
    open val sessionInfo: ContentType?
        get() = null

    abstract val length: Long?

    open val defaultPolicy: ScopeHolder
        get() = ScopeHolder.getDefault()
}

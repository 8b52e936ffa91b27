package galbetor

import java.io.Closeable
import okio.BufferedSource

/**
 * A closeable body that exposes its content type and a buffered source of its content.
 */
sealed class ResponseBody2 : Closeable {
  /**
   * May be null when no type is known.
   */
  abstract fun contentType(): ContentType?

  abstract fun source2(): BufferedSource

  abstract class ContentType
}

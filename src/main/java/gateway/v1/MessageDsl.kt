/*
 * Kotlin protobuf DSL around Message.Builder: _create wraps a builder, setValue writes into it,
 * and _build then produces the Message.
 */
package gateway.v1

import com.google.protobuf.ByteString
import com.google.protobuf.kotlin.ProtoDslMarker

@ProtoDslMarker
public class MessageDsl private constructor(
  private val _builder: gateway.v1.Message.Builder
) {
  public companion object {
    /**
     * PublishedApi lets public inline builder functions call this internal factory.
     */
    @kotlin.PublishedApi
    internal fun _create(builder: gateway.v1.Message.Builder): gateway.v1.MessageDsl = MessageDsl(builder)
  }

  @kotlin.PublishedApi
  internal fun _build(): gateway.v1.Message = _builder.build()

  public fun setValue(value: ByteString) {
    _builder.setValue(value)
  }
}

/*
 * Holds the state shared by every WebSocket frame: opcode, payload, the final-fragment flag, the
 * masking flag and three reserved bits. Getters come from FrameDataInfo, setters are plain, and
 * subclasses supply checkValid. fromOpcode picks the concrete frame class for an opcode. equals
 * and hashCode use the same seven fields, so frames compare by content, and toString prints a
 * size-limited summary.
 */
package galbetor;

import java.nio.ByteBuffer;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public abstract class WebSocketFrame implements FrameDataInfo {
  private Opcode opcode;
  private ByteBuffer payload;
  private boolean fin;
  private boolean transferMasked;
  private boolean rsv1;
  private boolean rsv2;
  private boolean rsv3;

  /**
   * A new frame starts as a single final, unmasked fragment with no reserved bits set and an empty
   * payload.
   */
  public WebSocketFrame(Opcode opcode) {
    this.opcode = opcode;
    this.payload = EmptyBuffers.empty();
    this.fin = true;
    this.transferMasked = false;
    this.rsv1 = false;
    this.rsv2 = false;
    this.rsv3 = false;
  }

  public static WebSocketFrame fromOpcode(Opcode opcode) {
    if (opcode == null)
      throw new IllegalArgumentException("Supplied opcode cannot be null");

    switch (opcode) {
    case PING:
      return new PingFrame();

    case PONG:
      return new PongFrame();

    case TEXT:
      return new Utf8TextWebSocketFrame();

    case BINARY:
      return new BinaryWebSocketFrame();

    case CLOSING:
      return new CloseFrame();

    case CONTINUOUS:
      return new ContinuationFrame();

    // Reached for any opcode that has no case above.
    default:
      throw new IllegalArgumentException("Supplied opcode is invalid");
    }
  }

  public void setFin(boolean fin) {
    this.fin = fin;
  }

  @Override
  public boolean isRsv1() {
    return rsv1;
  }

  @Override
  public boolean isRsv2() {
    return rsv2;
  }

  @Override
  public Opcode getOpcode() {
    return opcode;
  }

  @Override
  public boolean isRsv3() {
    return rsv3;
  }

  @Override
  public ByteBuffer getPayload() {
    return payload;
  }

  @Override
  public boolean isFin() {
    return fin;
  }

  public abstract void checkValid() throws InvalidDataException;

  public void setPayload(ByteBuffer payload) {
    this.payload = payload;
  }

  public void setRsv1(boolean rsv1) {
    this.rsv1 = rsv1;
  }

  public void setRsv2(boolean rsv2) {
    this.rsv2 = rsv2;
  }

  public void setTransferMasked(boolean transferMasked) {
    this.transferMasked = transferMasked;
  }

  public void setRsv3(boolean rsv3) {
    this.rsv3 = rsv3;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    // Comparing getClass rather than using instanceof means frames of different subclasses never
    // compare equal, even with identical fields.
    if (o == null || getClass() != o.getClass()) return false;

    WebSocketFrame that = (WebSocketFrame) o;

    if (fin != that.fin) return false;
    if (transferMasked != that.transferMasked) return false;
    if (rsv1 != that.rsv1) return false;
    if (rsv2 != that.rsv2) return false;
    if (rsv3 != that.rsv3) return false;
    if (opcode != that.opcode) return false;
    // ByteBuffer.equals compares only the remaining bytes, so two payloads with the same unread
    // content are equal even at different positions.
    return payload != null ? payload.equals(that.payload) : that.payload == null;

  }

  @Override
  public int hashCode() {
    int result = (fin ? 1 : 0);
    // Uses the same fields as equals with the usual multiply-by-31 step, so equal frames hash
    // alike; a null opcode throws here.
    result = 31 * result + opcode.hashCode();
    result = 31 * result + (payload != null ? payload.hashCode() : 0);
    result = 31 * result + (transferMasked ? 1 : 0);
    result = 31 * result + (rsv1 ? 1 : 0);
    result = 31 * result + (rsv2 ? 1 : 0);
    result = 31 * result + (rsv3 ? 1 : 0);
    return result;
  }

  @Override
  public String toString() {
    // The payload text appears only when 1000 or fewer bytes remain. That text decodes the whole
    // backing array with the platform charset, not just the remaining bytes. array() throws for
    // buffers without an accessible array, such as direct or read-only ones.
    return "Framedata{ optcode:" + getOpcode() + ", fin:" + isFin() + ", rsv1:" + isRsv1() + ", rsv2:" + isRsv2() + ", rsv3:" + isRsv3() + ", payloadlength:[pos:" + payload.position() + ", len:" + payload.remaining() + "], payload:" + (payload.remaining() > 1000 ? "(too big to display)" : new String(payload.array())) + '}';
  }
}

/*
 * WebSocket control frame built on BaseFrame with the PING opcode fixed.
 */
package galbetor;

import org.java_websocket.enums.Opcode;

public class PingFrame extends BaseFrame {
  public PingFrame() {
    super(Opcode.PING);
  }
}

/*
 * WebSocket frame type whose opcode is fixed to BINARY through the parent constructor.
 */
package galbetor;

import org.java_websocket.enums.Opcode;

public class BinaryFrame extends ControlFrame {
    public BinaryFrame() {
        super(Opcode.BINARY);
    }
}

package galbetor;

import org.java_websocket.enums.Opcode;

/**
 * Class to represent a Binary Frame
 */
public class BinaryWebSocketFrame extends ControlFrame {

    /**
     * The opcode is fixed to BINARY, and no other state is added.
     */
    public BinaryWebSocketFrame() {
        super(Opcode.BINARY);
    }
}

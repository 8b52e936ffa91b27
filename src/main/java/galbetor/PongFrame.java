/*
 * WebSocket pong frame; the ping constructor copies the ping's payload so the reply echoes it.
 */
package galbetor;

import org.java_websocket.enums.Opcode;

public class PongFrame extends BaseFrame {

    public PongFrame() {
        super(Opcode.PONG);
    }

    public PongFrame(PingFrame ping) {
        super(Opcode.PONG);
        setPayload(ping.getPayload());
    }

}

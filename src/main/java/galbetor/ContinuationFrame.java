/*
 * A WebSocket frame whose opcode is fixed to CONTINUOUS at construction.
 */
package galbetor;

import org.java_websocket.enums.Opcode;

public class ContinuationFrame extends ControlFrame {
    public ContinuationFrame() {
        super( Opcode.CONTINUOUS );
    }
}

/*
 * Abstract WebSocket frame type whose checkValid performs no checks and never throws
 * InvalidDataException.
 */
package galbetor;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public abstract class f70 extends FrameData {

    public f70( Opcode opcode ) {
        super( opcode );
    }

    @Override
    public void checkValid() throws InvalidDataException {}
}

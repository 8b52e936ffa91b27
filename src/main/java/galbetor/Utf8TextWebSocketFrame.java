/*
 * Text WebSocket frame whose validation first runs the inherited checks and then requires the
 * payload to be valid UTF-8. Invalid text throws InvalidDataException with close code 1007.
 */
package galbetor;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public class Utf8TextWebSocketFrame extends BaseDataFrame {
    public Utf8TextWebSocketFrame() {
        super(Opcode.TEXT);
    }

    @Override
    public void checkValid() throws InvalidDataException {
        super.checkValid();
        if (!Utf8Util.isValidUtf8(getPayload())) {
            throw new InvalidDataException(1007, "Received text is no valid utf8 string!");
        }
    }
}

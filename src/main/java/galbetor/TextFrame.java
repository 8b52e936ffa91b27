/*
 * WebSocket text frame whose validation adds a UTF-8 check after the base frame checks.
 */
package galbetor;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public class TextFrame extends PayloadFrame {

    public TextFrame() {
        super(Opcode.TEXT);
    }

    @Override
    public void validate() throws InvalidDataException {
        super.validate();
        // A failure uses close code 1007, which means the payload data does not fit the frame
        // type.
        if (!StringCodec.isValidUtf8(getPayloadData()))
            throw new InvalidDataException(1007, "Received text is no valid utf8 string!");
    }

}

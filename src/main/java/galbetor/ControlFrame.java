/*
 * Abstract FrameData subtype built from an Opcode; its validate override accepts every frame
 * without checks.
 */
package galbetor;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;

public abstract class ControlFrame extends FrameData {

    public ControlFrame(Opcode opcode) {
        super(opcode);
    }

    @Override
    public void validate() throws InvalidDataException {
    }
}

/*
 * WebSocket extension that negotiates nothing. It accepts any offered extension or protocol,
 * advertises an empty extension string on both client and server sides, leaves frames unchanged on
 * encode and decode, and keeps no state. All instances are interchangeable, so equals and hashCode
 * depend only on the runtime class.
 */
package galbetor;

import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidFrameException;

public class NoOpWebSocketExtension implements WebSocketExtension {

    public WebSocketExtension copyInstance() {
        return new NoOpWebSocketExtension();
    }

    public boolean acceptProvidedProtocol(String protocol) {
        return true;
    }

    public void encodeFrame(FrameDataInfo frame)
            throws InvalidDataException {
    }

    public void checkRsvBits(FrameDataInfo frame)
            throws InvalidDataException {
        // With no extension active, every reserved bit must be clear; any set bit raises
        // InvalidFrameException.
        if (frame.isRsv1() || frame.isRsv2() || frame.isRsv3()) {
            throw new InvalidFrameException("bad rsv RSV1: " + frame.isRsv1() + " RSV2: " + frame.isRsv2() + " RSV3: " + frame.isRsv3());
        }
    }

    public boolean acceptProvidedExtension(String extension) {
        return true;
    }

    public String getProvidedExtensionAsClient() {
        return "";
    }

    public void decodeFrame(FrameDataInfo frame) {
    }

    public String getProvidedExtensionAsServer() {
        return "";
    }

    public boolean equals(Object other) {
        return this == other || other != null && this.getClass() == other.getClass();
    }

    public int hashCode() {
        return this.getClass().hashCode();
    }

    public void reset() {
    }

    public String toString() {
        return this.getClass().getSimpleName();
    }
}

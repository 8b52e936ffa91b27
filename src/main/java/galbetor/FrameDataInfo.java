/*
 * Read-only access to a WebSocket frame's FIN flag, three reserved bits, opcode and payload
 * buffer.
 */
package galbetor;

import java.nio.ByteBuffer;

import org.java_websocket.enums.Opcode;

public interface FrameDataInfo {
   boolean isFin();

   boolean isRsv1();

   Opcode getOpcode();

   boolean isRsv2();

   ByteBuffer getPayloadData();

   boolean isRsv3();
}

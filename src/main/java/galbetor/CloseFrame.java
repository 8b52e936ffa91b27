package galbetor;

import java.nio.Buffer;
import java.nio.ByteBuffer;

import org.java_websocket.enums.Opcode;
import org.java_websocket.exceptions.InvalidDataException;
import org.java_websocket.exceptions.InvalidFrameException;

/**
 * A websocket close frame.
 */
public class CloseFrame extends BaseFrame {
   /**
    * The close code.
    */
   private int closeCode;
   /**
    * The reason text sent after the close code.
    */
   private String reason;

   public CloseFrame() {
      super(Opcode.CLOSING);
      // The reason is set first so the payload rebuilt by setCloseCode holds a non-null reason.
      setReason("");
      setCloseCode(1000);
   }

   /**
    * Writes the two-byte close code followed by the encoded reason as payload.
    */
   private void rebuildPayload() {
      byte[] by = StringCodec.encode(reason);
      ByteBuffer buf = ByteBuffer.allocate(4);
      // putInt writes four big-endian bytes; skipping two keeps the low two, e.g. 1000 becomes
      // 0x03 0xE8.
      buf.putInt(closeCode);
      ((Buffer) buf).position(2);
      ByteBuffer pay = ByteBuffer.allocate(by.length + 2);
      pay.put(buf);
      pay.put(by);
      ((Buffer) pay).rewind();
      super.setPayload(pay);
   }

   private void parseReason(ByteBuffer pay, int position) throws InvalidDataException {
      try {
         // skip the two close code bytes
         ((Buffer) pay).position(pay.position() + 2);
         this.reason = StringCodec.decode(pay);
      } catch (IllegalArgumentException e) {
         // A reason that fails to decode maps to close code 1007.
         throw new InvalidDataException(1007);
      } finally {
         ((Buffer) pay).position(position);
      }
   }

   @Override
   public ByteBuffer getPayload() {
      // Code 1005 is sent with an empty payload.
      return closeCode == 1005 ? EmptyByteBuffers.emptyBuffer() : super.getPayload();
   }

   @Override
   public void validate() throws InvalidDataException {
      super.validate();
      if (closeCode == 1007 && (reason == null || reason.isEmpty())) {
         throw new InvalidDataException(1007, "Received text is no valid utf8 string!");
      }
      if (closeCode == 1005 && reason.length() > 0) {
         throw new InvalidDataException(1002, "A close frame must have a closecode if it has a reason");
      }
      // Codes 1016 through 2999 are rejected.
      if (closeCode > 1015 && closeCode < 3000) {
         throw new InvalidDataException(1002, "Trying to send an illegal close code!");
      }
      // These codes may only be reported locally and never go on the wire.
      if (closeCode == 1006 || closeCode == 1015 || closeCode == 1005 || closeCode > 4999 || closeCode < 1000 || closeCode == 1004) {
         throw new InvalidFrameException("closecode must not be sent over the wire: " + closeCode);
      }
   }

   /**
    * Reads the close code and reason from the payload.
    */
   @Override
   public void setPayload(ByteBuffer payload) {
      // Defaults are in place before parsing; the mark allows a return to the start.
      closeCode = 1005;
      reason = "";
      ((Buffer) payload).mark();
      if (payload.remaining() == 0) {
         // Valid, but no close code or reason available
         closeCode = 1000;
         return;
      } else if (payload.remaining() == 1) {
         // Invalid close frame
         closeCode = 1002;
         return;
      }
      // Get the close code
      if (payload.remaining() >= 2) {
         // The short lands in the low half of a zeroed int, so the code is unsigned: bytes 0xFF
         // 0xFF give 65535, not -1.
         ByteBuffer bb = ByteBuffer.allocate(4);
         ((Buffer) bb).position(2);
         bb.putShort(payload.getShort());
         ((Buffer) bb).position(0);
         closeCode = bb.getInt();

      }
      // Go back to the start; the reason follows the two code bytes
      ((Buffer) payload).reset();
      // parseReason skips the two code bytes itself and restores the position afterwards.
      try {
         // Get the reason
         parseReason(payload, payload.position());
      } catch (InvalidDataException e) {
         // An undecodable reason marks the frame as invalid data
         closeCode = 1007;
         reason = null;
      }
   }

   /**
    * @return the close code
    */
   public int getCloseCode() {
      return closeCode;
   }

   /**
    * @return the reason
    */
   public String getReason() {
      return reason;
   }

   /**
    * Sets the reason; null is stored as an empty string.
    */
   public void setReason(String reason) {
      this.reason = reason == null ? "" : reason;
      rebuildPayload();
   }

   /**
    * Sets the close code.
    */
   public void setCloseCode(int code) {
      closeCode = code;
      // 1015 is never sent; it is replaced by 1005 without a reason
      if (code == 1015) {
         closeCode = 1005;
         reason = "";
      }
      rebuildPayload();
   }

   @Override
   public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      if (!super.equals(o)) return false;

      CloseFrame that = (CloseFrame) o;

      if( closeCode != that.closeCode )
         return false;
      // Null-safe comparison: two null reasons count as equal.
      return !( reason != null ? !reason.equals( that.reason ) : that.reason != null );
   }

   @Override
   public int hashCode() {
      int result = super.hashCode();
      result = 31 * result + closeCode;
      result = 31 * result + ( reason != null ? reason.hashCode() : 0 );
      return result;
   }

   @Override
   public String toString() {
      return super.toString() + "code: " + closeCode;
   }
}

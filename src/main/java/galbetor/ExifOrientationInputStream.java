/*
 * Produces a stream that is the wrapped stream with a fixed header byte table followed by one
 * orientation byte inserted after its first two bytes. A single logical position counts bytes
 * handed out. Positions 0 and 1 come from the wrapped stream, positions 2 up to ORIENTATION_OFFSET
 * minus one come from EXIF_HEADER, ORIENTATION_OFFSET yields the orientation byte, and later
 * positions read the wrapped stream again from its third byte. With the 29-byte table,
 * ORIENTATION_OFFSET is 31, so output byte 32 is input byte 2.
 */
package galbetor;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

// Injects an Exif segment carrying the given orientation right after the first two bytes of the stream.
public final class ExifOrientationInputStream extends FilterInputStream {
   private static final byte[] EXIF_HEADER = new byte[]{(byte)-1, (byte)-31, (byte)0, (byte)28, (byte)69, (byte)120, (byte)105, (byte)102, (byte)0, (byte)0, (byte)77, (byte)77, (byte)0, (byte)0, (byte)0, (byte)0, (byte)0, (byte)8, (byte)0, (byte)1, (byte)1, (byte)18, (byte)0, (byte)2, (byte)0, (byte)0, (byte)0, (byte)1, (byte)0};
   private static final int EXIF_HEADER_LENGTH;
   /**
    * The offset is the table length plus the two leading bytes taken from the wrapped stream.
    */
   private static final int ORIENTATION_OFFSET;
   private final byte orientation;
   private int position;

   public ExifOrientationInputStream(InputStream is, int orientation) {
      super(is);
      // Accepts -1 through 8; any other value throws before the stream is used.
      if (orientation >= -1 && orientation <= 8) {
         this.orientation = (byte)orientation;
      } else {
         throw new IllegalArgumentException("Cannot add invalid orientation: " + orientation);
      }
   }

   public void mark(int readLimit) {
      // Marking is refused because position cannot be rewound, and a reset would desynchronize the
      // injected region.
      throw new UnsupportedOperationException();
   }

   public boolean markSupported() {
      return false;
   }

   public int read() throws IOException {
      int result;
      // Inserted bytes are served from memory without touching the wrapped stream, so it stays at
      // input byte 2 until the insertion has been fully read.
      if (this.position >= 2 && this.position <= ORIENTATION_OFFSET) {
         if (this.position == ORIENTATION_OFFSET) {
            result = this.orientation;
         } else {
            // Position 2 maps to table index 0, so table index is position minus 2.
            result = EXIF_HEADER[this.position - 2] & 255;
         }
      } else {
         result = super.read();
      }

      // At end of stream position is not advanced, so a repeated read stays past the insertion and
      // keeps reading the wrapped stream.
      if (result != -1) {
         ++this.position;
      }

      return result;
   }

   public int read(byte[] buffer, int byteOffset, int byteCount) throws IOException {
      int result;
      if (this.position > ORIENTATION_OFFSET) {
         result = super.read(buffer, byteOffset, byteCount);
      } else if (this.position == ORIENTATION_OFFSET) {
         buffer[byteOffset] = this.orientation;
         result = 1;
      } else if (this.position < 2) {
         // The read is capped at the bytes left before position 2, so one call never runs past the
         // insertion point. From position 0 it asks for at most 2 bytes.
         result = super.read(buffer, byteOffset, 2 - this.position);
      } else {
         // The copy stops at the orientation slot; for example, at position 10 with byteCount 100,
         // it copies 21 table bytes and leaves position 31 for the next call.
         byteCount = Math.min(ORIENTATION_OFFSET - this.position, byteCount);
         System.arraycopy(EXIF_HEADER, this.position - 2, buffer, byteOffset, byteCount);
         result = byteCount;
      }

      // A result of -1 or 0 leaves position unchanged.
      if (result > 0) {
         this.position += result;
      }

      return result;
   }

   public void reset() {
      throw new UnsupportedOperationException();
   }

   public long skip(long byteCount) throws IOException {
      long skipped = super.skip(byteCount);
      if (skipped > 0L) {
         // Skipped bytes come from the wrapped stream and are added to position as if they had
         // been read, so the inserted bytes are not served for them.
         this.position = (int)((long)this.position + skipped);
      }

      return skipped;
   }

   static {
      EXIF_HEADER_LENGTH = EXIF_HEADER.length;
      ORIENTATION_OFFSET = EXIF_HEADER_LENGTH + 2;
   }
}

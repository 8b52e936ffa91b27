/*
 * Wraps an input stream and reports through available() whether end of stream has been seen,
 * instead of passing on the wrapped stream's own estimate. The three read methods route their
 * result through trackEof, which flips the reported count to 0 once a read returns -1.
 */
package galbetor;

import java.io.IOException;
import java.io.InputStream;

final class EofTrackingInputStream extends InputStream implements AutoCloseable {
   private final InputStream stream;
   // Reports a large value until end of stream is reached, then 0.
   private int remaining = 1073741824;

   public EofTrackingInputStream(InputStream stream) {
      this.stream = stream;
   }

   /**
    * A value of -1 is the end-of-stream signal for both single-byte and array reads, so one check
    * covers all three read methods. Results of 0 or more pass through unchanged.
    */
   private final int trackEof(int amountRead) {
      if (amountRead == -1) {
         this.remaining = 0;
      }

      return amountRead;
   }

   /**
    * This does not query the wrapped stream. Before end of stream it reports the initial large
    * constant even when fewer bytes remain.
    */
   public int available() {
      return this.remaining;
   }

   public void close() throws IOException {
      this.stream.close();
   }

   public int read() throws IOException {
      int result = this.stream.read();
      return this.trackEof(result);
   }

   public int read(byte[] byteArray) throws IOException {
      int result = this.stream.read(byteArray);
      return this.trackEof(result);
   }

   public int read(byte[] byteArray, int offset, int length) throws IOException {
      int result = this.stream.read(byteArray, offset, length);
      return this.trackEof(result);
   }

   /**
    * Skipping is passed straight through and never updates the end-of-stream state, even when the
    * skip reaches the end.
    */
   public long skip(long n) throws IOException {
      return this.stream.skip(n);
   }
}

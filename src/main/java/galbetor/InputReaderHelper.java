/*
 * Static pass-through to the reader's total length, which the platform reports as -1 when the
 * length is unknown.
 */
package galbetor;

import android.media.MediaParser;

public abstract  class InputReaderHelper {
      public static long getLength(MediaParser.InputReader inputReader) {
          return inputReader.getLength();
      }
}

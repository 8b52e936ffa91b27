/*
 * Reads a media file's duration through a shared MediaMetadataRetriever and formats a millisecond
 * count as a clock string. Extraction holds the retriever's lock for the whole sequence of setting
 * the source and reading it. This keeps callers on different threads from swapping the data source
 * under each other.
 */
package galbetor;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import java.io.File;

public final class DurationFormatter {
   public static final DurationFormatter INSTANCE = new DurationFormatter();

   private DurationFormatter() {
   }

   private final Long extractDurationMs(File filePath) {
      MetadataRetrieverSingleton.Companion retrieverHolder = MetadataRetrieverSingleton.Companion;
      Long durationMs;
      synchronized(retrieverHolder.getLock()) {
         durationMs = null;
         // A null or missing file yields null, which formatDuration shows as "00:00".
         if (filePath == null || !filePath.exists()) {
            return null;
         }
         MediaMetadataRetriever retriever = retrieverHolder.getInstance();

         try {
            retriever.setDataSource(PackageInfoProvider.getInstance().getContext(), Uri.fromFile(filePath));
            // 9 is the duration metadata key, in milliseconds
            String duration = retriever.extractMetadata(9);
            if (duration != null) {
               durationMs = Long.parseLong(duration);
            }
         } catch (Exception e) {
            e.printStackTrace();
            return null;
         }
      }

      return durationMs;
   }

   public final String formatFileDuration(File file) {
      return this.formatDuration(this.extractDurationMs(file));
   }

   public final String formatDuration(Long durationMs) {
      String result;
      if (durationMs == null) {
         result = "00:00";
      } else {
         long totalMs = (Long)durationMs;
         // Only whole seconds are shown, and leftover milliseconds are dropped. Example: 3,725,000
         // ms gives 1 h, 2 min and 5 s, so the result is "01:02:05". For 65,000 ms the hour count
         // is 0, so the hour part is left out and the result is "01:05".
         long hours = totalMs / (long)3600000;
         long minutes = totalMs % (long)3600000 / (long)60000;
         long seconds = totalMs % (long)3600000 % (long)60000 / (long)1000;
         String hoursValue = String.valueOf(hours);
         // Padding only adds a leading zero below 10, so 100 hours or more prints with three or
         // more digits.
         String hoursText = hours < 10L ? "0" + hoursValue : hoursValue;
         String minutesValue = String.valueOf(minutes);
         String minutesText = minutes < 10L ? "0" + minutesValue : minutesValue;
         String secondsValue = String.valueOf(seconds);
         String secondsText = seconds < 10L ? "0" + secondsValue : secondsValue;
         result = hours == 0L ? minutesText + ":" + secondsText : hoursText + ":" + minutesText + ":" + secondsText;
      }

      return result;
   }
}

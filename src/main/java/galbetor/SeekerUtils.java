/*
 * Static attachSeeker accepts an ExoPlayer timestamp seeker, and its body is empty.
 */
package galbetor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public abstract class SeekerUtils {

    public static void attachSeeker(BinarySearchSeeker.TimestampSeeker seeker) {
    }

}

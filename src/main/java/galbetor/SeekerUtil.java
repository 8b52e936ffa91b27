/*
 * Static releaseSeeker accepts a BinarySearchSeeker.TimestampSeeker and returns without side
 * effects.
 */
package galbetor;

import com.google.android.exoplayer2.extractor.BinarySearchSeeker;

public final class SeekerUtil {
    public static void releaseSeeker(BinarySearchSeeker.TimestampSeeker seeker) {
    }
}

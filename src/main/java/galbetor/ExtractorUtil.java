/*
 * Static helpers that pass sample bytes to a TrackOutput, either read from a DataReader or copied
 * from a ParsableByteArray, passing 0 as the last argument.
 */
package galbetor;

import com.applovin.exoplayer2.e.TrackOutput;
import com.applovin.exoplayer2.k.DataReader;
import com.applovin.exoplayer2.l.ParsableByteArray;

import java.io.IOException;

public final class ExtractorUtil {

    /**
     * Returns the count that sampleData reports, with allowEndOfInput passed through unchanged.
     */
    public static int readData(TrackOutput extractor, DataReader input, int length, boolean allowEndOfInput) throws IOException {
        return extractor.sampleData(input, length, allowEndOfInput, 0);
    }

    public static void writeData(TrackOutput extractor, ParsableByteArray data, int length) {
        extractor.sampleData(data, length, 0);
    }
}

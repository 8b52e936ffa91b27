/*
 * Static shortcuts for TrackOutput.sampleData that fill in 0 as the final argument.
 */
package galbetor;

import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.util.ParsableByteArray;

import java.io.IOException;

public final class TrackOutputs {
    public static int readSampleData(TrackOutput trackOutput, DataReader dataReader, int i, boolean z) throws IOException {
        // Returns the value sampleData reports for reading up to i bytes from dataReader.
        return trackOutput.sampleData(dataReader, i, z, 0);
    }

    public static void writeSampleData(TrackOutput trackOutput, ParsableByteArray parsableByteArray, int i) {
        trackOutput.sampleData(parsableByteArray, i, 0);
    }
}

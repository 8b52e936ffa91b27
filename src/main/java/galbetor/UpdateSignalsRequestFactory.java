/*
 * Returns a new UpdateSignalsRequest builder for the given Uri, leaving it unbuilt for the caller.
 */
package galbetor;

import android.adservices.signals.UpdateSignalsRequest;
import android.net.Uri;

public abstract class UpdateSignalsRequestFactory {
    public static UpdateSignalsRequest.Builder createBuilder(Uri uri) {
        return new UpdateSignalsRequest.Builder(uri);
    }
}

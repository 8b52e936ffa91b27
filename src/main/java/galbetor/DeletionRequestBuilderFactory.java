/*
 * Returns a fresh measurement DeletionRequest.Builder on every call.
 */
package galbetor;

import android.adservices.measurement.DeletionRequest;

public abstract class DeletionRequestBuilderFactory {
    public static DeletionRequest.Builder newBuilder() {
        return new DeletionRequest.Builder();
    }
}

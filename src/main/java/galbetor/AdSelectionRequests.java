package galbetor;

import android.adservices.adselection.GetAdSelectionDataRequest;

public abstract class AdSelectionRequests {

    /** Returns a new instance of {@link GetAdSelectionDataRequest.Builder}. */
    public static GetAdSelectionDataRequest.Builder newBuilder() {
        // Every call returns a new builder, so callers never share builder state.
        return new GetAdSelectionDataRequest.Builder();
    }
}

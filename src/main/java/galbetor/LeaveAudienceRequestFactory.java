/*
 * Returns a new LeaveCustomAudienceRequest builder on each call; the caller sets the fields and
 * builds the request.
 */
package galbetor;

import android.adservices.customaudience.LeaveCustomAudienceRequest;

/**
 * Factory for {@link LeaveCustomAudienceRequest}.
 */
public abstract class LeaveAudienceRequestFactory {
    public static LeaveCustomAudienceRequest.Builder newBuilder() {
        return new LeaveCustomAudienceRequest.Builder();
    }

}

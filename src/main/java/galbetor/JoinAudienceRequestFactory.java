/*
 * Returns a new JoinCustomAudienceRequest builder on each call; the caller sets the audience and
 * builds the request.
 */
package galbetor;

import android.adservices.customaudience.JoinCustomAudienceRequest;

/**
 * Factory for {@link JoinCustomAudienceRequest}.
 *
 */
public abstract class JoinAudienceRequestFactory {
    public static JoinCustomAudienceRequest.Builder newBuilder(){
        return new JoinCustomAudienceRequest.Builder();
    }
}

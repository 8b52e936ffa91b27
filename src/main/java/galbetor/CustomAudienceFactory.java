/*
 * Returns a new, empty CustomAudience builder on every call; the caller fills it in and builds it.
 */
package galbetor;

import android.adservices.customaudience.CustomAudience;

/**
 * Factory for {@link CustomAudience}.
 *
 */
public abstract class CustomAudienceFactory {
    public static CustomAudience.Builder newBuilder(){
        return new CustomAudience.Builder();
    }
}

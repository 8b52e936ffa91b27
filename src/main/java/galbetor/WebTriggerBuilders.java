/*
 * Creates a WebTriggerParams.Builder for the given ad services measurement URI.
 */
package galbetor;

import android.adservices.measurement.WebTriggerParams;
import android.net.Uri;

public abstract class WebTriggerBuilders{
    public static WebTriggerParams.Builder newBuilder(Uri uri) {
        return new WebTriggerParams.Builder(uri);
    }
}

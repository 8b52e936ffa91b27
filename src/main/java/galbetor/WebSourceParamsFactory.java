/*
 * Creates a WebSourceParams.Builder for the given URI and leaves all further settings to the
 * caller.
 */
package galbetor;

import android.adservices.measurement.WebSourceParams;
import android.net.Uri;

public abstract class WebSourceParamsFactory {
    public static WebSourceParams.Builder createBuilder(Uri url) {
        return new WebSourceParams.Builder(url);
    }
}

/*
 * Returns a new WebSourceRegistrationRequest builder for the given list and Uri, left unbuilt; the
 * raw List is passed on as given.
 */
package galbetor;

import android.adservices.measurement.WebSourceRegistrationRequest;
import android.net.Uri;

import java.util.List;

public abstract class WebSourceRequestFactory {
    public static WebSourceRegistrationRequest.Builder createBuilder(List params, Uri uri) {
        return new WebSourceRegistrationRequest.Builder(params, uri);
    }
}

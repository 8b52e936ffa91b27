/*
 * Static wrapper that forwards a one-shot current-location request for the named provider to
 * LocationManager.getCurrentLocation. The result is delivered to the consumer on the given
 * executor.
 */
package galbetor;

import android.location.LocationManager;
import android.os.CancellationSignal;

import java.util.concurrent.Executor;
import java.util.function.Consumer;

public final class LocationCompat {
	public static void requestCurrentLocation(final LocationManager locationManager,final String s,final CancellationSignal cancellationSignal,final Executor executor,final Consumer consumer) {
		locationManager.getCurrentLocation(s,cancellationSignal,executor,consumer);
	}
}

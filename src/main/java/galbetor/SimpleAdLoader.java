/*
 * Base wrapper loader that passes its ImageAdRequest config unchanged to a parent constructor that
 * may throw AdException.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

public abstract class SimpleAdLoader extends AdBaseWrapper {
    protected SimpleAdLoader(@NonNull AdManager adRequest, @NonNull ImageAdRequest adConfig) throws AdException {
        super(adRequest, adConfig);
    }
}

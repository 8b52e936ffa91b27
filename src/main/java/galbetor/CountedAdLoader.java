/*
 * Base for wrapper loaders whose count is copied from the config's priority field once the parent
 * constructor has run without throwing.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

public abstract class CountedAdLoader extends AdBaseWrapper {
    protected final int count;

    protected CountedAdLoader(@NonNull AdManager adRequest, @NonNull SlotAdConfig adConfig) throws AdException {
        super(adRequest, adConfig);
        this.count = adConfig.priority;
    }
}

/*
 * Base for wrapper loaders that keep their AdConfig's adSettings as config once the parent
 * constructor, which may throw AdException, has succeeded.
 */
package galbetor;

import androidx.annotation.NonNull;

import com.lanbelor.ads.excetion.AdException;

public abstract class AdLoaderWithConfig extends AdBaseWrapper {
    protected final ItemStyle config;

    protected AdLoaderWithConfig(@NonNull AdManager adRequest, @NonNull AdConfig adConfig) throws AdException {
        super(adRequest, adConfig);
        config = adConfig.adSettings;
    }
}

/*
 * Ignores the owner passed in and always returns the shared empty CreationExtras singleton.
 */
package galbetor;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.viewmodel.CreationExtras;

public abstract class ViewModelExtrasKt {
    public static CreationExtras getDefaultExtras(HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory) {
        return CreationExtras.Empty.INSTANCE;
    }
}

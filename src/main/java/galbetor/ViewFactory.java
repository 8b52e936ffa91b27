/*
 * Declares one method that builds a View from an optional parent.
 */
package galbetor;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

public interface ViewFactory extends AdObject {
    @Nullable
    View createView(@Nullable ViewGroup viewGroup);
}

/*
 * Factory that builds a ModelLoader2 from a ModelLoaderRegistry.
 */
package galbetor;

import androidx.annotation.NonNull;

public interface LoaderFactory<T, Y> {

    @NonNull ModelLoader2<T, Y> build(@NonNull ModelLoaderRegistry registry);
}

package galbetor;

import kotlin.coroutines.Continuation;

public interface DataLoader {

    /**
     * Implementations receive the data, a placeholder image value and a tile count.
     */
    public Object load(Object data, int localPlaceHolderImage, int tiledCount, Continuation continuation);
}

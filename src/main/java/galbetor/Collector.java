package galbetor;

import kotlin.coroutines.Continuation;

public interface Collector {
    /**
     * Takes a Continuation and returns an Object, in the style of a suspend call.
     */
    Object collect(Collector2 collector2, Continuation continuation);
}

/*
 * Contract exposing a coroutine context, a two-argument sameness test and a selection callback.
 */
package galbetor;

public interface Selectable {
    kotlin.coroutines.CoroutineContext getContext();

    boolean isSame(Object obj, Object obj2);

    void onSelected(Object obj);
}

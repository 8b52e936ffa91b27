package galbetor;

import kotlin.coroutines.Continuation;

public interface DataLoader {

    /**
     * Handles a download task for one action: the task, the new status and the action.
     */
    public Object handle(Object item, int status, int action, Continuation continuation);
}

/*
 * Callback contract for a long-running task: start, stop, cancel and complete events, percent
 * progress, warning, error and status messages, and delivered result or item lists.
 */
package galbetor;

import java.util.List;

public interface StatusListener {
    void onWarning(String msg);

    void onError(String msg);

    void onStatusMessage(String msg);

    void onStart();

    void onStop();

    void onResultsReceived(List examples);

    void onProgress(int percentComplete);

    void onCancel();

    void onComplete();

    void onItemsLoaded(List items);

    void onListUpdated(List listItems);
}

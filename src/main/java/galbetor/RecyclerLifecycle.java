package galbetor;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lifecycle contract for a component bound to a RecyclerView: attach, start, pause, resume,
 * terminate and destroy.
 */
public interface RecyclerLifecycle {
    void attachRecyclerView(RecyclerView recyclerView);

    void onDestroy();

    void onPause();

    void onResume();

    void start();

    void terminate();
}

/*
 * Playback lifecycle calls plus binding to a RecyclerView. No call order is fixed by the interface
 * itself.
 */
package galbetor;

import androidx.recyclerview.widget.RecyclerView;

public interface PlaybackController2 {
    void attachRecyclerView(RecyclerView recyclerView);

    void pause();

    void resume();

    void terminate();

    void release();

    void start();
}

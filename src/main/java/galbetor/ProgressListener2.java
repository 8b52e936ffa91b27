/*
 * Receives playback progress, range bounds, play state and completion.
 */
package galbetor;

public interface ProgressListener2 {
    void onProgressChanged(int progress);

    void onRangeChanged(int min,int max);

    void onPlayingChanged(boolean playing);

    void onCompleted();
}

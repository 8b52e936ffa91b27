/*
 * Callbacks a media player reports through: events with a payload for errors, metadata, track
 * changes and preparation, plus state changes without arguments.
 */
package galbetor;

public interface MediaEventListener {
    void onError(GenericIgBase error);
    void onMetadata(BaseRecord metadata);
    void onTrackChanged(IgDerivedOne track);
    void onPrepared(MediaItem2 preparedController);
    void onStart();
    void onResume();
    void onPause();
    void onStop();
    void onSeek();
    void onBuffering();
    void onFinish();
}

/*
 * Callbacks a playback source reports to: mute, pause and resume, start, events, errors, URL
 * changes, completion and destruction, plus an identifying id.
 */
package galbetor;

public interface AdPlaybackListener {

    void onMuteChanged(boolean mute);

    void onPause();

    void onResume();

    void onStart();

    void onEvent(String eventName, String eventProposal, String eventValue);

    void onError(AdError2 error);

    void onUrlChanged(String url);

    void onComplete(AdError2 error);

    void onDestroy();

    String getUniqueId();
}

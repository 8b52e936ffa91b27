/*
 * Listener with four payload callbacks (request, data, message, error) and seven argument-free
 * state notifications such as connect, open, pause and resume.
 */
package galbetor;

public interface PlaybackListener {

    void onRequest(AdEventC adEventC);

    void onData(BaseScreenFragment baseScreenFragment);

    void onMessage(CacheDirInfo cacheDirInfo);

    void onError(BaseSettingsExt baseSettingsExt);

    void onConnected();

    void onOpened();

    void onReset();

    void onClosed();

    void onStop();

    void onPause();

    void onResume();
}

/*
 * Contract for a playback controller: set a source, start, query position and state, and destroy
 * it.
 */
package galbetor;

public interface SessionController {

    void setSource(String url);

    boolean isPlaying();

    void start();

    int getPosition();

    /**
     * 销毁Controller
     */
    void destroy();

    SniffVideoEntity2 getState();
}

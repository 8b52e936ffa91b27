package galbetor;

/**
 * Contract exposing a size, a readiness flag and reset.
 */
public interface PlaybackController {
    int getSize();
    
    boolean isReady();
    
    void reset();
}

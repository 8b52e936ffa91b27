/*
 * Interface with one method that returns an AdPlaybackListener as its config data.
 */
package galbetor;

public interface ConfigSource {
    AdPlaybackListener getConfigData();
}

package galbetor;

/**
 * Ids, switch and cache time of a remotely configured service placement, as
 * com.calculator.velrevel.launcher.LauncherRemoteConfig provides them.
 */
public interface ServiceConfig {

    String getPlacementIdA();

    String getPlacementIdB();

    String getPlacementIdC();

    boolean isEnabled();

    /** How long a loaded result may be reused, in the unit the remote value is given in. */
    long getCacheDuration();
}

package galbetor;

/**
 * The state of the boost run under way: whether its scan has finished and whether the boost screen
 * has started.
 */
public class BoostSession {
    private static final BoostSession INSTANCE = new BoostSession();

    public boolean scanFinished;
    public boolean cleanStarted;

    public static BoostSession getInstance() {
        return INSTANCE;
    }
}

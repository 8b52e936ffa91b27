/*
 * Singleton holder whose factory builds a new Config(2, 1, 10) on every call.
 */
package galbetor;

final class ConfigFactory {

    public static final ConfigFactory INSTANCE = new ConfigFactory();

    private ConfigFactory() {
    }

    public static final Config createDefaultConfig() {
        return new Config(2, 1, 10);
    }
}

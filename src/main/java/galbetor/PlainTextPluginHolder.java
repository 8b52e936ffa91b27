/*
 * Holds one logger fetched for the Ktor HttpPlainText plugin name when the class loads.
 */
package galbetor;

public abstract class PlainTextPluginHolder {
    private static final KtorLogger plugin = LoggerProvider.getLogger2("io.ktor.client.plugins.HttpPlainText");

    public static final KtorLogger getPlugin() {
        return plugin;
    }
}

/*
 * Holds one shared AttributeKey labelled EngineCapabilities, created at class load and returned by
 * getCapabilities.
 */
package galbetor;

import java.util.Set;

public abstract class EngineHolder {
    private static final AttributeKey capabilities = new AttributeKey("EngineCapabilities");
    private static final Set pluginSet = AbstractAdBaseExt.setOf(io.ktor.client.plugins.OooO0oo.OooO0Oo);

    public static final AttributeKey getCapabilities() {
        return capabilities;
    }
}

/*
 * Base class holding a Proxy, exposed read-only, and a redirect limit that the constructor sets to
 * 4.
 */
package galbetor;

import java.net.Proxy;

public abstract class ProxyConfig {
    private Proxy proxy;
    private int maxRedirects;

    public ProxyConfig() {
        maxRedirects = 4;
    }

    public final Proxy getProxy() {
        return proxy;
    }
}

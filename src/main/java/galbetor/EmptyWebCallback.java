/*
 * WebRequestHandler base whose final interceptUrl returns null for every URL and host.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public abstract class EmptyWebCallback implements WebRequestHandler {
    @Override
    public final Object interceptUrl(String url, String host, Continuation continuation) {
        return null;
    }
}

/*
 * Base WebRequestHandler whose final interceptUrl returns null for every URL.
 */
package galbetor;

import kotlin.coroutines.Continuation;

public abstract class DefaultCallbackBase implements WebRequestHandler {
    @Override
    public final Object interceptUrl(String url, String humanReadableName, Continuation continuation) {
        return null;
    }
}

package galbetor;

import kotlin.coroutines.Continuation;

/**
 * Abstract base class for WebRequestHandler implementations.
 */
public abstract class WebResourceParseStrategy implements WebRequestHandler
{
    // Always yields no result.
    @Override
    public final Object interceptUrl(String requestRef, String effectiveUrl, Continuation continuation)
    {
        // The method is final, so subclasses cannot make it return anything.
        return null;
    }
}

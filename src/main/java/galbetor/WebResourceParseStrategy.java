package galbetor;

/**
 * Abstract base class for WebRequestHandler implementations.
 */
public abstract class WebResourceParseStrategy implements WebRequestHandler
{
    // Always yields no result.
    @Override
    public final Object resolve(String requestRef, String effectiveUrl, CoroutineContinuation<? super SniffVideoEntity2> continuation)
    {
        // The method is final, so subclasses cannot make it return anything.
        return null;
    }
}

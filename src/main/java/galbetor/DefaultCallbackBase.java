package galbetor;

public abstract class DefaultCallbackBase implements WebRequestInterceptor {
    /**
     * This method is final and always returns null, so subclasses cannot intercept URLs here.
     */
    @Override
    public final Object interceptUrl(String url, String humanReadableName, CoroutineContinuation<? super SniffVideoEntity> continuation) {
        return null;
    }
}

/*
 * Abstract base with six abstract getters. toString prints the URL taken from
 * ResponseBodyUtils.getConfig and the status, in the form HttpResponse[url, status].
 */
package galbetor;

public abstract class HttpResponse implements HttpRequest, CoroutineScopeHolder {

    public abstract BufferedSource2 getRequest();

    public abstract GMTDate getRequestHeaders();

    public abstract GMTDate getResponseHeaders();

    public abstract ProtocolVersion getBody();

    public abstract StatusCode getStatus();

    public abstract HttpConnection getConnection();

    @Override
    public String toString() {
        return "HttpResponse[" + ResponseBodyUtils.getConfig(this).getUrl() + ", " + getStatus() + ']';
    }


}

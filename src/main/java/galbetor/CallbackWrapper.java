/*
 * Turns ResultCallback2 results into calls on a HeaderBag and an AdShowCallback. A failure records
 * its string as the bag's URL, and a success adds a name/value header. In both cases the callback
 * is then told the work is finished, so onFinished runs once per result.
 */
package galbetor;

public class CallbackWrapper implements ResultCallback2 {
    private AdShowCallback callback;
    private HeaderBag headers;

    public CallbackWrapper(AdShowCallback adShowCallback, HeaderBag headerBag) {
        this(adShowCallback, null, headerBag);
    }

    public CallbackWrapper(AdShowCallback adShowCallback, CallbackOptions options, HeaderBag headerBag) {
        this.callback = adShowCallback;
        this.headers = headerBag;
    }

    @Override
    public void onFailure(String str) {
        this.headers.setUrl(str);
        this.callback.onFinished();
    }

    @Override
    public void onSuccess(String str, String str2, Object obj) {
        this.headers.addHeader(str, str2);
        this.callback.onFinished();
    }
}

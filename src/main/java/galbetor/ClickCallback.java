/*
 * Captures the arguments of a pending download (activity, id, listener, URL, content disposition
 * and MIME type) and passes them on once a Boolean answer arrives. invoke casts its argument and
 * forwards everything to BrowserDownloadListener.startDownloadWithDataCheck.
 */
package galbetor;

import android.app.Activity;

public final class ClickCallback implements Invokable2 {
    public final Activity activity;
    public final long id;
    public final BrowserDownloadListener downloadListener;
    public final String url;
    public final String contentDisposition;
    public final String mimeType;

    public ClickCallback(Activity act, long id, BrowserDownloadListener browserFile, String url, String contentDisposition, String mimeType) {
        this.activity = act;
        this.id = id;
        this.downloadListener = browserFile;
        this.url = url;
        this.contentDisposition = contentDisposition;
        this.mimeType = mimeType;
    }

    @Override
    public final Object invoke(Object obj) {
        // An argument that is not a Boolean throws ClassCastException; a null is passed through as
        // is.
        return BrowserDownloadListener.startDownloadWithDataCheck(this.activity, this.id, this.downloadListener, this.url, this.contentDisposition, this.mimeType, (Boolean) obj);
    }
}

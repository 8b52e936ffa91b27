/*
 * Declares the callbacks of an ad web view: progress, title, loading and visibility state, scroll
 * control, errors, loadUrl, goBack and reload, dismissal, running a named script with a JSON
 * string, showing a bitmap, and saving a record with its MIME type, encoding and length.
 * DefaultImpls lets callers call loadUrl without the second argument.
 */
package galbetor;

import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;

public interface AdWebViewListener {
    void setProgress(int i);

    void saveRecord(String str, String str2, String mimeType, String encoding, long length);

    void setTitle(String str);

    void onError(int i, String str, String str2);

    Object handleEvent(Continuation continuation);

    void setVisibility(boolean z, int i);

    void setScrollEnabled(boolean z);

    void setLoading(boolean z);

    void loadUrl(String str, boolean z);

    void goBack();

    void setVisible(boolean z);

    abstract class DefaultImpls {
        // Super calls with default arguments not supported in this target, function: loadUrl
        public static void loadUrl(AdWebViewListener adWebViewListener, String str, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
            }
            // Bit 2 of i marks z as omitted and sets it to false; a non-null obj is rejected
            // before this.
            if ((i & 2) != 0) {
                z = false;
            }
            adWebViewListener.loadUrl(str, z);
        }
    }

    void reload();

    void onDismiss();

    void runScript(String functionName, String jsonString);

    void showBitmap(Bitmap bitmap);
}

package galbetor;

import android.content.Context;
import android.graphics.Bitmap;
import kotlin.coroutines.Continuation;

public interface AdViewListener {

    void showBitmap(Bitmap bitmap);

    void onDismiss();

    Object handleEvent(Continuation continuation);

    void onError(int i, String str, String str2);

    void setLoading(boolean z);

    void setTitle(String str);

    void setProgress(int i);

    void setVisible(boolean z);

    void reload();

    void runScript(String script, String json);

    void loadUrl(String url, boolean z);

    void setScrollEnabled(boolean z);

    void setVisibility(boolean z, int i);

    void goBack();

    Context getContext();


    abstract class DefaultImpls {
        // Super calls with default arguments not supported in this target, function: loadUrl
        public static void loadUrl(AdViewListener adViewListener, String url, boolean z, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
            }
            // Bit 2 marks the boolean as omitted, so it becomes false. The url has no default and
            // is always passed as given.
            if ((i & 2) != 0) {
                z = false;
            }
            adViewListener.loadUrl(url, z);
        }
    }
}

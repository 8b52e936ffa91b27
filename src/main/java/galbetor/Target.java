/*
 * Receiver of a loaded resource through onResourceReady. It holds the current Task2 request, takes
 * SizeChangeListener callbacks and receives lifecycle events through LifecycleListener.
 */
package galbetor;

import com.bumptech.glide.request.transition.Transition;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface Target<R> extends LifecycleListener {
    void OooO(@Nullable Drawable drawable);

    void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition);

    void setRequest(@Nullable Task2 request);

    void OooO0Oo(@NonNull SizeChangeListener cb);

    void OooO0o(@Nullable Drawable drawable);

    void OooO0oO(@Nullable Drawable drawable);

    void OooO0oo(@NonNull SizeChangeListener cb);

    @Nullable
    Task2 getRequest();
}

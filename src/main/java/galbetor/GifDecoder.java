/*
 * Declares the contract of a frame-by-frame GIF decoder over a ByteBuffer, covering frame count,
 * loop count, the current frame, advance and rewind, and getNextFrame. Getting memory goes through
 * a BitmapProvider.
 */
package galbetor;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.nio.ByteBuffer;

public interface GifDecoder {

    /**
     * Lets the decoder get and give back bitmaps and int or byte arrays, so buffers can be pooled
     * rather than allocated for each frame.
     */
    interface BitmapProvider {
        @NonNull
        Bitmap obtainBitmap(int width, int height, @NonNull Bitmap.Config config);

        @NonNull
        int[] obtainIntArray(int size);

        @NonNull
        byte[] obtainByteArray(int size);

        void releaseIntArray(@NonNull int[] bytes);

        void releaseByteArray(@NonNull byte[] bytes);

        void reuseBitmap(@NonNull Bitmap bitmap);
    }

    @NonNull
    ByteBuffer getData();

    int getLoopCount();

    int getFrameBufferSize();

    int getFrameCount();

    int getCurrentFrame();

    void advance();

    void rewind();

    void clear();

    void setBitmapConfig(@NonNull Bitmap.Config config);

    @Nullable
    Bitmap getNextFrame();

}

/*
 * Decodes one barcode source on AsyncTask's thread pool and hands the result to a
 * BarcodeScannerView on the main thread. execute() starts the task, doInBackground forwards to
 * runDecode, and onPostExecute forwards to deliverResult, which picks the view callback. The view
 * is held only through a WeakReference, so once it has been collected both the decode and the
 * delivery return early. cancelIfRunning stops an unfinished task, and onCancelled drops the view
 * reference and the buffers.
 */
package galbetor;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.AsyncTask;
import android.text.TextUtils;

import java.lang.ref.WeakReference;

class CameraFrameDecodeTask extends AsyncTask {

    /**
     * Static and shared by every task, so the debug log can report the gap between consecutive
     * frame decodes.
     */
    private static long lastTaskTime;
    private WeakReference listenerRef;
    private String path;
    private Bitmap bitmap;
    private boolean rotate;
    private byte[] frameData;
    /**
     * Queried for the preview size on each decode; if that query throws, width and height stay 0
     * and no retry is made.
     */
    private Camera camera;

    CameraFrameDecodeTask(Camera camera, byte[] frameData, BarcodeScannerView listener, boolean rotate) {
        this.camera = camera;
        this.frameData = frameData;
        this.listenerRef = new WeakReference(listener);
        this.rotate = rotate;
    }

    private TextHolder decodeFrame(BarcodeScannerView listener) {
        byte[] data = this.frameData;
        if (data == null) {
            return null;
        }
        int width = 0;
        int height = 0;

        try {
            Camera.Size size = this.camera.getParameters().getPreviewSize();
            width = size.width;
            height = size.height;
            if (this.rotate) {
                // Rotate the preview frame by 90 degrees clockwise
                data = new byte[this.frameData.length];
                // Only width*height bytes are remapped, so any longer tail of the new buffer stays
                // zero. Example with width 4 and height 2: source index 7 (x 3, y 1) goes to
                // 3*2+2-1-1 = 6, which is row 3, column 0 of the 2-wide result.
                for (int y = 0; y < height; ++y) {
                    for (int x = 0; x < width; ++x) {
                        data[x * height + height - y - 1] = this.frameData[x + y * width];
                    }
                }

                // Swapped so the decoder reads the rotated buffer with its new row length.
                int temp = width;
                width = height;
                height = temp;
            }

            return listener.decodeFrame(data, width, height, false);
        } catch (Exception e) {
            e.printStackTrace();
            // A nonzero size means the preview size was read, so a failure in rotation or in the
            // first decode gets exactly one retry with the last argument true. A second failure
            // returns null.
            if (width != 0 && height != 0) {
                try {
                    ScanUtils.logDebug("识别失败重试");
                    return listener.decodeFrame(data, width, height, true);
                } catch (Exception e1) {
                    e1.printStackTrace();
                    return null;
                }
            } else {
                return null;
            }
        }
    }

    /**
     * Tasks that have already FINISHED are left alone. Passing true lets AsyncTask interrupt the
     * worker thread while a decode is under way.
     */
    void cancelIfRunning() {
        if (this.getStatus() != Status.FINISHED) {
            this.cancel(true);
        }
    }

    /**
     * Sources are tried in a fixed order: path, then bitmap, then the camera frame. A collected
     * view yields null.
     */
    protected TextHolder runDecode(Void... params) {
        BarcodeScannerView listener = (BarcodeScannerView) this.listenerRef.get();
        if (listener == null) {
            return null;
        } else if (this.path != null) {
            Bitmap bitmap = ScanUtils.loadBitmap(this.path);
            return listener.decodeBitmap(bitmap);
        } else if (this.bitmap != null) {
            TextHolder result = listener.decodeBitmap(this.bitmap);
            this.bitmap = null;
            return result;
        } else {
            if (ScanUtils.isDebug()) {
                ScanUtils.logDebug("两次任务执行的时间间隔：" + (System.currentTimeMillis() - lastTaskTime));
                lastTaskTime = System.currentTimeMillis();
            }

            // Timing is logged only in debug mode, and a result counts as a success only when its
            // text is non-empty.
            long start = System.currentTimeMillis();
            TextHolder result = decodeFrame(listener);
            if (ScanUtils.isDebug()) {
                long duration = System.currentTimeMillis() - start;
                if (result != null && !TextUtils.isEmpty(result.text)) {
                    ScanUtils.logDebug("识别成功时间为：" + duration);
                } else {
                    ScanUtils.logWarning("识别失败时间为：" + duration);
                }
            }

            return result;
        }
    }

    protected void deliverResult(TextHolder result) {
        BarcodeScannerView listener = (BarcodeScannerView) this.listenerRef.get();
        if (listener == null) {
            return;
        }
        // When both path and bitmap are null, the result goes to handleCameraResult; otherwise it
        // goes to notifyScanResult.
        if (path == null && bitmap == null) {
            listener.handleCameraResult(result);
        } else {
            bitmap = null;
            listener.notifyScanResult(result);
        }
    }

    /**
     * THREAD_POOL_EXECUTOR is used instead of AsyncTask's serial default, so several frame tasks
     * can decode in parallel. Returning this gives the caller a handle for cancelIfRunning.
     */
    CameraFrameDecodeTask execute() {
        Void[] params = new Void[0];
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, params);
        return this;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return runDecode((Void[]) params);
    }

    /**
     * After cancel, AsyncTask calls this instead of onPostExecute, so no result is delivered.
     * Clearing the reference and the buffers lets the view and the frame memory be collected.
     */
    @Override
    protected void onCancelled() {
        super.onCancelled();
        this.listenerRef.clear();
        this.bitmap = null;
        this.frameData = null;
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((TextHolder) result);
    }
}

/*
 * Reports the music-stream volume as a ratio to a ProgressListener whenever it changes. The ratio
 * comes from an AspectRatioCalculator given the current and maximum stream volume. register()
 * first sends the current value and then observes all system settings, because a volume change
 * shows up there. Each onChange recomputes the ratio and notifies only when it differs from the
 * last value sent.
 */
package galbetor;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;
import android.provider.Settings;

public final class VolumeObserver extends ContentObserver {

    private final Context context;
    private final AudioManager audioManager;
    private final AspectRatioCalculator volumeMapper;
    private final ProgressListener callback;
    /**
     * Last ratio sent to the callback, compared exactly with each new ratio in onChange.
     */
    private float lastVolume;

    public VolumeObserver(Handler handler, Context context,
                          AspectRatioCalculator volumeMapper,
                          ProgressListener callback) {
        super(handler);
        this.context = context;
        this.audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeMapper = volumeMapper;
        this.callback = callback;
    }

    /**
     * Reads STREAM_MUSIC current and maximum levels and lets volumeMapper turn them into one
     * float.
     */
    private float currentVolumeRatio() {
        int maximum = this.audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        int current = this.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        return this.volumeMapper.computeRatio(current, maximum);
    }

    private boolean volumeChanged(float newVolume) {
        return newVolume != this.lastVolume;
    }

    private void notifyListener() {
        this.callback.onProgress(this.lastVolume);
    }

    /**
     * Seeding lastVolume and notifying before registering gives the listener an initial value.
     * Observing Settings.System.CONTENT_URI with descendants means any system setting change
     * triggers onChange.
     */
    public void register() {
        this.lastVolume = this.currentVolumeRatio();
        notifyListener();
        context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, this);
    }

    public void unregister() {
        this.context.getContentResolver().unregisterContentObserver(this);
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        float newVolume = this.currentVolumeRatio();
        if (this.volumeChanged(newVolume)) {
            this.lastVolume = newVolume;
            this.notifyListener();
        }
    }
}

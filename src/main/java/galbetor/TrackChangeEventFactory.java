/*
 * Wraps the TrackChangeEvent.Builder constructor, passing its int argument straight through.
 */
package galbetor;

import android.media.metrics.TrackChangeEvent;

public abstract class TrackChangeEventFactory {

    public static TrackChangeEvent.Builder createBuilder(int i) {
        return new TrackChangeEvent.Builder(i);
    }
}

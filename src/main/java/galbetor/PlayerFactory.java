/*
 * Builds a new VolumeObserver on each call, passing the handler, context and both listeners
 * unchanged.
 */
package galbetor;

import android.content.Context;
import android.os.Handler;

public class PlayerFactory {

    public VolumeObserver createPlayer(Handler handler, Context context, AspectRatioCalculator surfaceEventlistener, ProgressListener progressListener) {
        return new VolumeObserver(handler, context, surfaceEventlistener, progressListener);
    }

}

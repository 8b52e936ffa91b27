package galbetor;

import android.media.AudioRouting;

public abstract class AudioRoutingCast {
    /**
     * Casts the given object to an {@link AudioRouting.OnRoutingChangedListener}.
     * @param l the object to cast
     * @return the object as a routing change listener
     */
    public static  AudioRouting.OnRoutingChangedListener asRoutingChangedListener(Object l) {
        return (AudioRouting.OnRoutingChangedListener)l;
    }


}

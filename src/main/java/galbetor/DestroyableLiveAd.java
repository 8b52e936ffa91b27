/*
 * Makes destruction one-way. The first destroy sets the flag, posts true to a LiveData signal that
 * observers can watch, then runs the onDestroyed hook; later calls return at once.
 */
package galbetor;

import androidx.lifecycle.MutableLiveData;

public abstract class DestroyableLiveAd implements PageHost {
    private boolean destroyed;

    private MutableLiveData<Boolean> destroyedSignal = new MutableLiveData<>();

    protected void onDestroyed() {
        // Do nothing.
    }

    public MutableLiveData<Boolean> getDestroyedSignal() {
        return destroyedSignal;
    }

    public final boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public final void destroy() {
        if (destroyed)
            return;
        destroyed = true;
        // LiveData.setValue must run on the main thread, so destroy has to be called there.
        destroyedSignal.setValue(true);
        onDestroyed();
    }

}

/*
 * Controller that can be destroyed once and reports that through LiveData. The first destroy sets
 * the flag, sets true with setValue, which must run on the main thread, and then calls the
 * onDestroyed hook. Later calls return at once.
 */
package galbetor;

import androidx.lifecycle.MutableLiveData;

public abstract class LiveViewModel implements AdController {
    private boolean destroyed;
    private MutableLiveData<Boolean> liveData = new MutableLiveData<>();

    protected void onDestroyed() {
    }

    public MutableLiveData<Boolean> getLiveData() {
        return this.liveData;
    }

    public final boolean isDestroyed() {
        return this.destroyed;
    }

    @Override
    public final void destroy() {
        if (this.destroyed) {
            return;
        }
        this.destroyed = true;
        this.liveData.setValue(true);
        onDestroyed();
    }
}

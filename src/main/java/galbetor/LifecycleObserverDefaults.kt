/*
 * Empty lifecycle callbacks as extension functions. DefaultLifecycleObserver declares members with
 * these signatures, so calls on that type resolve to the members instead.
 */
package galbetor

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

public fun DefaultLifecycleObserver.onCreate(owner: LifecycleOwner) {

}

public fun DefaultLifecycleObserver.onStart(owner: LifecycleOwner) {

}

public fun DefaultLifecycleObserver.onResume(owner: LifecycleOwner) {

}

public fun DefaultLifecycleObserver.onPause(owner: LifecycleOwner) {

}

public fun DefaultLifecycleObserver.onStop(owner: LifecycleOwner) {

}

public fun DefaultLifecycleObserver.onDestroy(owner: LifecycleOwner) {

}

/*
 * Stand-in for LegacySavedStateHandleController of androidx.lifecycle:lifecycle-viewmodel-savedstate 2.6.1 (the
 * version pinned here), bridged to the lifecycle-viewmodel 2.8.7 on the classpath: 2.8 dropped ViewModel.getTag and
 * setTagIfAbsent, so the AAR's attachHandleIfNeeded threw NoSuchMethodError whenever a ViewModel was fetched again
 * (SavedStateViewModelFactory.onRequery, e.g. PasswordFragment's activity view model). The matching 2.8.7 of this
 * artifact is not served here. Under 2.8 no ViewModel holds a controller tag, so there is nothing to re-attach.
 */
package androidx.lifecycle;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class LegacySavedStateHandleController {
    public static final LegacySavedStateHandleController INSTANCE = new LegacySavedStateHandleController();
    public static final String TAG_SAVED_STATE_HANDLE_CONTROLLER = "androidx.lifecycle.savedstate.vm.tag";

    private LegacySavedStateHandleController() {}

    public static SavedStateHandleController create(SavedStateRegistry registry, Lifecycle lifecycle, String key,
            Bundle defaultArgs) {
        SavedStateHandle handle = SavedStateHandle.Companion.createHandle(
                registry.consumeRestoredStateForKey(key), defaultArgs);
        SavedStateHandleController controller = new SavedStateHandleController(key, handle);
        controller.attachToLifecycle(registry, lifecycle);
        return controller;
    }

    public static void attachHandleIfNeeded(ViewModel viewModel, SavedStateRegistry registry, Lifecycle lifecycle) {
    }
}

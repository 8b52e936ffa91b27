package com.calculator.velrevel;

import android.os.FileObserver;

import java.io.IOException;
import java.nio.file.NoSuchFileException;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowFileObserver;

/**
 * Host part: on a device FileObserver.startWatching on a folder that is gone adds no inotify watch and returns, but
 * Robolectric's shadow registers the path with a java.nio WatchService, which throws NoSuchFileException. The vault's
 * observers restart on the files folder right after the new-space workers moved it away; this watches nothing then.
 */
@Implements(FileObserver.class)
public class ShadowGoneDirFileObserver extends ShadowFileObserver {
    @Implementation
    @Override
    protected synchronized void startWatching() throws IOException {
        try {
            super.startWatching();
        } catch (NoSuchFileException e) {
            // the folder is gone: nothing to watch
        }
    }
}

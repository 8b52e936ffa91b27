package com.calculator.velrevel;

import android.os.Environment;

import java.io.File;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Host part: a device always has its primary shared storage volume, but Robolectric's UserEnvironment lists only
 * the dirs a test added (ShadowEnvironment.addExternalDir), so Environment.isExternalStorageManager() read index 0
 * of an empty array. This answers with the added dirs, else the host's external storage directory.
 */
@Implements(className = "android.os.Environment$UserEnvironment", isInAndroidSdk = false)
public class ShadowPrimaryStorage {
    @Implementation
    protected File[] getExternalDirs() {
        List<File> added = ReflectionHelpers.getStaticField(ShadowEnvironment.class, "externalDirs");
        return added.isEmpty() ? new File[] {Environment.getExternalStorageDirectory()} : added.toArray(new File[0]);
    }
}

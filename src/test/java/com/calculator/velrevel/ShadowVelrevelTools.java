// Host stand-in for the app's native library libhideutools.so, which exists only for Android devices:
// com.renrafen.hideutools.VelrevelTools declares isDir/isFile as JNI methods. On the Robolectric host the two
// checks are answered by java.io.File, and the class's System.loadLibrary("hideutools") is Robolectric's
// no-op (com.renrafen.hideutools is in instrumentedPackages; registered in robolectric.properties).
package com.calculator.velrevel;

import com.renrafen.hideutools.VelrevelTools;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(value = VelrevelTools.class, isInAndroidSdk = false)
public class ShadowVelrevelTools {
    @Implementation
    protected boolean isDir(String path) {
        return path != null && new File(path).isDirectory();
    }

    @Implementation
    protected boolean isFile(String path) {
        return path != null && new File(path).isFile();
    }
}

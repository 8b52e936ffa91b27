/*
 * Single instance exposing native checks for whether a path is a directory or a file.
 */
package com.renrafen.hideutools;

public final class VelrevelTools {

    public static final VelrevelTools INSTANCE = new VelrevelTools();

    private VelrevelTools() {

    }

    public final native boolean isDir(String path);

    public final native boolean isFile(String path);

    static {
        // Loads the hideutools library at class initialization, before any native call.
        System.loadLibrary("hideutools");
    }
}

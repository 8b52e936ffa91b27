package com.ixrazo.launcher;

import android.app.admin.DeviceAdminReceiver;

/**
 * The device admin of launcher mode (LauncherHelper.isAdminActive2 checks whether the user has
 * activated it). It asks only to lock the screen (res/xml/device_admin.xml).
 */
public class ApexDeviceAdminReceiver extends DeviceAdminReceiver {
}

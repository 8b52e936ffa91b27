/*
 * Supplies the camera tile's fixed icon, label and enum key, and builds a CamActivity intent.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.CamActivity;

/**
 * open Camera Shortcut.
 */

public class CameraShortcut implements LauncherShortcut {
    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_camera;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_camera);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.CAMERA;
    }

    @Override
    public Intent createIntent(Context context) {
        // Tags the launch with camera; no state is read or changed here, so each call yields an
        // equivalent intent.
        return CamActivity.newIntent(context, "camera");
    }
}

/*
 * Supplies the photos tile's fixed icon, label and enum key, and opens the image gallery activity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.soldemex.gallery.GalleryOfImagesActivity;

/**
 * open Photos Shortcut.
 */

public class PhotosShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_photo;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_photos);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.PHOTOS;
    }

    @Override
    public Intent createIntent(Context context) {
        // Passes the gallery tag, whereas the videos shortcut passes allvideos to its own gallery
        // activity.
        return GalleryOfImagesActivity.createIntent(context, "gallery");
    }
}

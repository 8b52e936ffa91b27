/*
 * Supplies the videos tile's fixed icon, label and enum key, and opens the video gallery activity.
 */
package com.calculator.velrevel.launcher.initialize.shortcut;

import galbetor.ViewUtils2;

import android.content.Context;
import android.content.Intent;

import com.calculator.velrevel.R;
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity;

/**
 * open Videos Shortcut.
 */

public class VideosShortcut implements LauncherShortcut {

    @Override
    public int getIconRes() {
        return R.mipmap.ic_launcher_video;
    }

    @Override
    public String getLabel() {
        return ViewUtils2.getStringById(R.string.label_videos);
    }

    @Override
    public Shortcut getShortcut() {
        return Shortcut.VIDEOS;
    }

    @Override
    public Intent createIntent(Context context) {
        // Tags the launch with allvideos, while the photos shortcut passes gallery to its image
        // gallery.
        return GalleryOfVideosActivity.createIntent(context, "allvideos");
    }
}

package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.filemgr.data.AllFileSide;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.player.HideVideoPlayActivity;
import com.calculator.velrevel.player.videogallery.GalleryOfVideosActivity;
import com.google.android.exoplayer2.ExoPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;

/** Picking videos to hide: a thumbnail opens HideVideoPlayActivity, which plays the phone's video and hides it
 * into the album chosen there. */
@RunWith(RobolectricTestRunner.class)
public class HideVideoPreviewTest {
    @Test
    public void pickedVideoPlaysInThePreviewAndIsHiddenFromThere() throws Exception {
        File video = HiddenVideosTest.placeVideo("walk.mp4");
        LauncherActivity launcher = openHome();
        waitFor(() -> launcher.getDesktop().findShortcutView(Shortcut.VIDEOS) != null);
        tap(launcher.getDesktop().findShortcutView(Shortcut.VIDEOS));
        ActivityController<GalleryOfVideosActivity> screen = Robolectric.buildActivity(GalleryOfVideosActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup();
        GalleryOfVideosActivity gallery = screen.get();
        idle();
        tap(gallery.findViewById(R.id.root_add_fb));
        tap(sideEntry(gallery.findViewById(R.id.root_side_bar_container), gallery.getString(AllFileSide.Videos.getTitle())));
        RecyclerView phone = gallery.findViewById(R.id.filemgr_fragment_details_rv);
        waitFor(() -> firstItem(phone) != null);
        tap(firstItem(phone).findViewById(R.id.filemgr_preview_image)); // the thumbnail, not the row's check
        Intent open = shadowOf(gallery).getNextStartedActivity();
        assertEquals(HideVideoPlayActivity.class.getName(), open.getComponent().getClassName());
        HideVideoPlayActivity player = Robolectric.buildActivity(HideVideoPlayActivity.class, open).setup().get();
        idle();

        View playView = player.findViewById(R.id.player_play_view);
        ExoPlayer exo = ReflectionHelpers.getField(playView, "player");
        assertEquals(Uri.fromFile(video), exo.getCurrentMediaItem().localConfiguration.uri);
        tap(player.findViewById(R.id.player_slide_vp).findViewById(R.id.player_item_iv_play));
        assertTrue("the preview did not play", exo.isPlaying());

        tap(player.findViewById(R.id.selectView));
        tap(player.findViewById(R.id.filemgr_folder_layout)); // the album it is hidden into
        RecyclerView albums = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        waitFor(() -> albums.getAdapter().getItemCount() > 0);
        tap(firstItem(albums)); // the list's first row creates an album
        Dialog naming = ShadowDialog.getLatestDialog();
        ((EditText) naming.findViewById(R.id.etRename)).setText("Walks");
        tap(naming.findViewById(R.id.tvOk));
        TextView album = player.findViewById(R.id.filemgr_select_album);
        waitFor(() -> "Walks".contentEquals(album.getText()));
        tap(player.findViewById(R.id.filemgr_fragment_details_bottom_hide));
        assertTrue(player.isFinishing());
        screen.pause().resume(); // back in the picker, which hides what the preview asked for
        waitFor(() -> !video.exists());
        assertFalse("the video stayed in Movies", video.exists());
        waitFor(() -> stored(12).size() == 1);
        assertEquals("Walks", albumName(stored(12).get(0).getParentId()));
    }

    /** Picking photos to hide: a thumbnail opens the photo's preview, whose check box selects it. */
    @Test
    public void pickedPhotoOpensItsPreviewWhoseCheckSelectsIt() throws Exception {
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(pictures, "hill.jpg"))) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        LauncherActivity launcher = openHome();
        waitFor(() -> launcher.getDock().findShortcutView(Shortcut.PHOTOS) != null);
        tap(launcher.getDock().findShortcutView(Shortcut.PHOTOS));
        GalleryOfImagesActivity gallery = Robolectric.buildActivity(GalleryOfImagesActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        idle();
        tap(gallery.findViewById(R.id.root_add_fb));
        tap(sideEntry(gallery.findViewById(R.id.root_side_bar_container), gallery.getString(AllFileSide.Images.getTitle())));
        RecyclerView phone = gallery.findViewById(R.id.filemgr_fragment_details_rv);
        waitFor(() -> firstItem(phone) != null);
        tap(firstItem(phone).findViewById(R.id.filemgr_preview_image));
        CheckBox check = gallery.getWindow().getDecorView().findViewById(R.id.select_check_box);
        tap(check);
        assertTrue(check.isChecked());
    }
}

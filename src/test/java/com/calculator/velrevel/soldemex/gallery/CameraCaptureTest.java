package com.calculator.velrevel.soldemex.gallery;

import static com.calculator.velrevel.soldemex.gallery.HiddenPhotosTest.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.HostEgl;
import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut.Shortcut;
import com.calculator.velrevel.soldemex.CamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The vault home's Camera: a capture (the camera stand-in's plain frame) lands among the vault's photos. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HostEgl.class) // the preview renderer starts from EGL's empty handles
public class CameraCaptureTest {
    @Test
    public void captureFromTheCameraShortcutIsAVaultPhoto() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA); // the user allowed it
        LauncherActivity launcher = openHome();
        waitFor(() -> launcher.getDock().findShortcutView(Shortcut.CAMERA) != null);
        tap(launcher.getDock().findShortcutView(Shortcut.CAMERA));
        Intent open = shadowOf(launcher).getNextStartedActivity();
        assertEquals(CamActivity.class.getName(), open.getComponent().getClassName());
        CamActivity cam = Robolectric.buildActivity(CamActivity.class, open).setup().get();
        idle();
        assertTrue("the shutter is in sight", cam.findViewById(R.id.captureButton).getGlobalVisibleRect(new Rect()));
        tap(cam.findViewById(R.id.captureButton));
        waitFor(() -> shadowOf(cam).getResultCode() == Activity.RESULT_OK); // set once the capture is stored

        tap(launcher.getDock().findShortcutView(Shortcut.PHOTOS));
        GalleryOfImagesActivity gallery = Robolectric.buildActivity(GalleryOfImagesActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.mediaRvGrid);
        waitFor(() -> grid.getAdapter().getItemCount() == 1);
        assertEquals(1, grid.getAdapter().getItemCount());
    }
}

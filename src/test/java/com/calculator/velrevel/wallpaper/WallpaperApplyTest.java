package com.calculator.velrevel.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;

import androidx.recyclerview.widget.RecyclerView;

import com.calculator.velrevel.R;
import com.calculator.velrevel.launcher.LauncherActivity;
import com.calculator.velrevel.launcher.initialize.shortcut.LauncherShortcut;
import com.calculator.velrevel.setting.VaultSettings;
import com.calculator.velrevel.wallpaper.view.BlurWallpaperImageView;
import com.calculator.velrevel.wallpaper.data.Wallpaper;
import com.calculator.velrevel.wallpaper.home.WallpaperActivity;
import com.calculator.velrevel.wallpaper.preview.WallpaperPreviewActivity;

import galbetor.WallpaperRepository;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.FileOutputStream;

/** Wallpaper screen -> built-in tile -> preview -> apply: it becomes the vault's wallpaper and both screens close. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperApplyTest {

    /** Vault home -> Wallpaper shortcut -> a built-in tile -> apply: the vault home shows that wallpaper. */
    @Test
    public void wallpaperChosenOnTheWallpaperScreenShowsOnTheVaultHome() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        Application app = RuntimeEnvironment.getApplication();
        File own = new File(app.getFilesDir(), "my_wallpaper_1.jpg"); // a custom wallpaper is in use
        try (FileOutputStream out = new FileOutputStream(own)) { out.write(1); }
        WallpaperRepository.INSTANCE.setCurrentWallpaper(Wallpaper.Factory.createCustomWallpaper(own.getPath(), true));
        Activity home = VaultSettings.openFromHome(LauncherShortcut.Shortcut.WALLPAPER, WallpaperActivity.class);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView tiles = home.findViewById(R.id.wallpaperRv);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick(); // add, current, then the built-in one
        Activity preview = VaultSettings.open(shadowOf(home).getNextStartedActivityForResult().intent, WallpaperPreviewActivity.class);
        preview.findViewById(R.id.setWallpaperTv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        LauncherActivity.startLauncherNewTask(app);
        Activity vault = VaultSettings.open(shadowOf(app).getNextStartedActivity(), LauncherActivity.class);
        ImageView wallpaper = wallpaperOf(vault.getWindow().getDecorView());
        for (int i = 0; i < 1000 && wallpaper.getDrawable() == null; i++) { // the blurred copy is made off the main thread
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull("the vault home shows no wallpaper", wallpaper.getDrawable()); // the custom one (one byte) showed nothing
    }

    private static ImageView wallpaperOf(View view) {
        if (view instanceof BlurWallpaperImageView) return (ImageView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ImageView found = wallpaperOf(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void previewAppliesBuiltInWallpaper() throws Exception {
        ShadowStatFs.registerStats("/", 8_388_608, 4_194_304, 4_194_304);
        Application app = RuntimeEnvironment.getApplication();
        File own = new File(app.getFilesDir(), "my_wallpaper_1.jpg"); // a custom wallpaper is in use
        try (FileOutputStream out = new FileOutputStream(own)) { out.write(1); }
        WallpaperRepository.INSTANCE.setCurrentWallpaper(Wallpaper.Factory.createCustomWallpaper(own.getPath(), true));

        Activity home = Robolectric.buildActivity(WallpaperActivity.class, WallpaperActivity.createIntent(app)).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView tiles = home.findViewById(R.id.wallpaperRv);
        tiles.findViewHolderForAdapterPosition(2).itemView.performClick(); // add, current, then the first built-in one
        Intent started = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity preview = Robolectric.buildActivity(WallpaperPreviewActivity.class, started).setup().get();
        preview.findViewById(R.id.setWallpaperTv).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        Wallpaper now = WallpaperRepository.INSTANCE.getCurrentWallpaper();
        assertEquals(R.drawable.wallpaper_01_hot_girl, now.getResourcesId());
        assertTrue(now.getSelected());
        ShadowDialog.getLatestDialog().dismiss();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(Activity.RESULT_OK, shadowOf(preview).getResultCode());
        shadowOf(home).receiveResult(started, Activity.RESULT_OK, null);
        assertTrue(home.isFinishing());
    }
}

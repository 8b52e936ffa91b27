package com.ixrazo.launcher.settings.ui.wallpaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import com.ixrazo.launcher.LauncherHelper;
import com.renrafen.parallax.WallpaperSettings;

/**
 * The wallpaper effect editor: the picture (the chosen file, else the one the effect wallpaper
 * shows now) and the parallax switch. Applying stores both in the effect wallpaper's settings
 * (WallpaperSettings) and opens the system's screen that sets the app's live wallpaper
 * (ParallaxWallpaperService), which draws from them.
 */
public class WallpaperEffectActivity extends AppCompatActivity {
    public static final String EXTRA_IMAGE_PATH = "extra_image_path";
    private static final String WALLPAPER_SERVICE = "com.renrafen.parallax.ParallaxWallpaperService";

    public static void start(Activity activity) {
        start(activity, null);
    }

    public static void start(Activity activity, String imagePath) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WallpaperEffectActivity.class);
        if (imagePath != null) {
            intent.putExtra(EXTRA_IMAGE_PATH, imagePath);
        }
        activity.startActivity(intent);
    }

    public static void startEffectActivity(Activity activity) {
        start(activity);
    }

    private WallpaperSettings settings;
    private String imagePath;
    private SwitchCompat parallaxSwitch;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = new WallpaperSettings(this);
        imagePath = getIntent().getStringExtra(EXTRA_IMAGE_PATH);
        if (TextUtils.isEmpty(imagePath)) {
            imagePath = settings.getImagePath();
        }

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        ImageView preview = new ImageView(this);
        preview.setScaleType(ImageView.ScaleType.CENTER_CROP);
        if (!TextUtils.isEmpty(imagePath)) {
            preview.setImageBitmap(BitmapFactory.decodeFile(imagePath));
        } else {
            preview.setImageDrawable(LauncherHelper.getWallpaperDrawable(this));
        }
        root.addView(preview, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        parallaxSwitch = new SwitchCompat(this);
        parallaxSwitch.setText("Parallax");
        parallaxSwitch.setChecked(settings.isParallaxEnabled());
        root.addView(parallaxSwitch);
        Button apply = new Button(this);
        apply.setText(android.R.string.ok);
        apply.setOnClickListener(v -> apply());
        root.addView(apply);
        setContentView(root);
    }

    private void apply() {
        if (!TextUtils.isEmpty(imagePath)) {
            settings.setImagePath(imagePath);
        }
        settings.setParallaxEnabled(parallaxSwitch.isChecked());
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(this, WALLPAPER_SERVICE));
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
        finish();
    }
}

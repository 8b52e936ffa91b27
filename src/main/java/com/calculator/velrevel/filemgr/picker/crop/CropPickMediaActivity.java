/*
 * Shows a UCrop crop screen for one media uri and returns the cropped image to the caller as the
 * activity result. onCreate reads the uri and wallpaper flag from the intent, wires the cancel and
 * crop buttons, and posts startCrop so that it runs after the content layout has been measured.
 * startCrop configures UCrop to write a JPEG into the app's files directory, picks the aspect
 * ratio, and attaches the crop fragment. The crop button asks that fragment to crop; UCrop then
 * reports progress through loadingProgress and the outcome through onCropFinish, which sets the
 * result and closes the activity. Companion.createIntent builds an intent with the same extra keys
 * that onCreate reads.
 */
package com.calculator.velrevel.filemgr.picker.crop;

import galbetor.AppUiUtilsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityCropPickMediaBinding;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropFragment;
import com.yalantis.ucrop.UCropFragmentCallback;

import java.io.File;

public final class CropPickMediaActivity extends BaseActivity<ActivityCropPickMediaBinding> implements UCropFragmentCallback {
    private static final String TAG_CROP_FRAGMENT = "UCropFragment";
    private static final String EXTRA_MEDIA_WALLPAPER = "extra_media_wallpaper";
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
    /**
     * Set only in startCrop; the crop button and UCrop callbacks depend on it having run first.
     */
    private UCropFragment cropFragment;

    private final void startCrop(Uri uri, boolean wallpaper) {
        // The millisecond timestamp keeps each crop's output file separate, for example
        // temp_crop_123456789.jpg.
        String fileName = "temp_crop_" + System.currentTimeMillis();
        UCrop.Options options = new UCrop.Options();
        options.setCompressionFormat(Bitmap.CompressFormat.JPEG);
        // JPEG quality on UCrop's 0 to 100 scale.
        options.setCompressionQuality(90);
        // UCrop's own controls, free-form cropping and the grid are turned off, so the ratio stays
        // fixed and cropping is started from this activity's button.
        options.setHideBottomControls(true);
        options.setFreeStyleCropEnabled(false);
        options.setShowCropGrid(false);
        UCrop uCrop = UCrop.of(uri, Uri.fromFile(new File(getFilesDir(), fileName + ".jpg"))).withOptions(options);
        if (wallpaper) {
            // Wallpapers cover the whole screen, so the extra screen height is added to the crop ratio
            uCrop.withAspectRatio((float) ((ActivityCropPickMediaBinding) getBinding()).contentLayout.getWidth(), ((float) ((ActivityCropPickMediaBinding) getBinding()).contentLayout.getHeight()) + AppUiUtilsKt.getStatusBarHeight(getActivity()));
        } else {
            // Non-wallpaper crops use a fixed portrait 9:16 frame.
            uCrop.withAspectRatio(9.0f, 16.0f);
        }
        // UCrop builds the fragment from the extras of its own intent, which carry the source uri,
        // output uri and options set above.
        UCropFragment fragment = uCrop.getFragment(uCrop.getIntent(this).getExtras());
        Intrinsics.checkNotNullExpressionValue(fragment, "uCrop.getFragment(uCrop.getIntent(this).extras)");
        this.cropFragment = fragment;
        UCropFragment shownFragment = null;
        // These null checks reproduce Kotlin's lateinit access: the property exception is thrown
        // only if cropFragment is null.
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cropFragment");
            fragment = null;
        }
        // An already attached fragment is only shown again; otherwise it is added into
        // contentLayout1 under TAG_CROP_FRAGMENT.
        if (fragment.isAdded()) {
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            UCropFragment currentFragment = this.cropFragment;
            if (currentFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cropFragment");
            } else {
                shownFragment = currentFragment;
            }
            // commitAllowingStateLoss lets the commit go through even if the posted call runs
            // after the activity's state was saved, where a plain commit would throw.
            beginTransaction.show(shownFragment).commitAllowingStateLoss();
            return;
        }
        FragmentTransaction beginTransaction2 = getSupportFragmentManager().beginTransaction();
        UCropFragment currentFragment2 = this.cropFragment;
        if (currentFragment2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cropFragment");
        } else {
            shownFragment = currentFragment2;
        }
        beginTransaction2.add(R.id.contentLayout1, shownFragment, TAG_CROP_FRAGMENT).commitAllowingStateLoss();
    }

    /**
     * Runs from the runnable posted in onCreate; the wallpaper ratio reads contentLayout's width
     * and height, which are still 0 before the first layout pass.
     */
    private static final void startCropAfterLayout(CropPickMediaActivity this$0, Uri uri, boolean wallpaper) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        this$0.startCrop(uri, wallpaper);
    }

    private static final void onCancelClick(CropPickMediaActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // Result code 0 is Activity.RESULT_CANCELED.
        this$0.setResult(0);
        this$0.finish();
    }

    /**
     * Requires startCrop to have run; if cropFragment is still null, the uninitialized-property
     * exception is thrown. Cropping is skipped while the fragment is not attached.
     */
    private static final void onCropClick(CropPickMediaActivity this$0, View view) {
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        UCropFragment fragment = this$0.cropFragment;
        UCropFragment addedFragment = null;
        if (fragment == null) {
            Intrinsics.throwUninitializedPropertyAccessException("cropFragment");
            fragment = null;
        }
        if (fragment.isAdded()) {
            UCropFragment currentFragment = this$0.cropFragment;
            if (currentFragment == null) {
                Intrinsics.throwUninitializedPropertyAccessException("cropFragment");
            } else {
                addedFragment = currentFragment;
            }
            // The result arrives later, through onCropFinish.
            addedFragment.cropAndSaveImage();
        }
    }

    @Override
    public void onCropFinish(UCropFragment.UCropResult uCropResult) {
        Intrinsics.checkNotNullParameter(uCropResult, "result");
        ((ActivityCropPickMediaBinding) getBinding()).loadingView.hide();
        if (uCropResult.mResultCode == -1) {
            setResult(-1, uCropResult.mResultData);
        } else {
            setResult(0);
        }
        finish();
    }

    @Override
    public void onViewCreated() {
        getWindow().setStatusBarColor(ContextCompat.getColor(this, 2131099795));
    }

    @Override
    public void loadingProgress(boolean showLoader) {
        if (showLoader) {
            ((ActivityCropPickMediaBinding) getBinding()).loadingView.show();
        } else {
            ((ActivityCropPickMediaBinding) getBinding()).loadingView.hide();
        }
    }

    @Override
    protected ActivityCropPickMediaBinding createBinding() {
        ActivityCropPickMediaBinding binding = ActivityCropPickMediaBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The key matches the one written by Companion.createIntent, and the string on the next
        // line equals EXTRA_MEDIA_WALLPAPER.
        Uri uri = (Uri) getIntent().getParcelableExtra("extra_media_uri");
        boolean booleanExtra = getIntent().getBooleanExtra("extra_media_wallpaper", false);
        // Without a uri there is nothing to crop, so the activity reports cancellation and closes
        // before any listener is set.
        if (uri == null) {
            setResult(0);
            finish();
            return;
        }
        // imageView cancels and secondaryImageView crops. The crop itself is started only after
        // contentLayout is laid out.
        CropPickMediaActivity activity = this;
        ((ActivityCropPickMediaBinding) getBinding()).imageView.setOnClickListener(view -> onCancelClick(activity, view));
        ((ActivityCropPickMediaBinding) getBinding()).secondaryImageView.setOnClickListener(view -> onCropClick(activity, view));
        ((ActivityCropPickMediaBinding) getBinding()).contentLayout.post(() -> startCropAfterLayout(activity, uri, booleanExtra));
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds the intent that onCreate expects: the uri under extra_media_uri, plus the
         * wallpaper flag that selects the screen-sized crop ratio.
         */
        public final Intent createIntent(Context context, Uri uri, boolean wallpaper) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(uri, "uri");
            Intent intent = new Intent(context, CropPickMediaActivity.class);
            intent.putExtra("extra_media_uri", uri);
            intent.putExtra(CropPickMediaActivity.EXTRA_MEDIA_WALLPAPER, wallpaper);
            return intent;
        }
    }
}

/*
 * Hosts a gallery screen whose content is a MediaAlbumFragment placed in one fixed container, and
 * gives child fragments navigation through FragmentNavigator. Callers build the launch Intent
 * through the static navigator, which stores the caller's tag under from_where. onCreate and
 * onNewIntent read that tag back into fromWhere and fall back to gallery_other when it is absent.
 * A re-delivered Intent updates the existing fragment's tag instead of creating a new fragment.
 * The activity owns an ad helper for the gallery window and resets it on destroy, after a Glide
 * call.
 */
package com.calculator.velrevel.soldemex.gallery;

import galbetor.AppSecondAdHelper;
import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;
import galbetor.PairFactoryKt;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;
import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.bumptech.glide.Glide;
import com.calculator.velrevel.ad.window.WhichApp;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityGalleryOfImagesBinding;
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment;
import com.safedk.android.utils.Logger;

public final class GalleryOfImagesActivity extends BaseActivity<ActivityGalleryOfImagesBinding> implements FragmentNavigator
{
    public static final Navigator navigator;
    /**
     * Source tag from the launch Intent; the constructor and loadFromWhere keep it non-null,
     * defaulting to gallery_other.
     */
    private String fromWhere;

    @Override
    protected ActivityGalleryOfImagesBinding createBinding()
    {
        ActivityGalleryOfImagesBinding binding = ActivityGalleryOfImagesBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(layoutInflater)");
        return binding;
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean isAdd)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Replace and show both target the same container id, so fragments pushed by children take
        // the place of the album fragment set in onCreate.
        BaseSuperActivity.replaceFragmentInternal(this, 2131427897, fragment, isAdd, null, 0, 24, null);
    }

    @Override
    public void addFragment(Fragment fragment)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.addFragmentInternal(this, fragment, 0, 2, null);
    }

    @Override
    public void showFragment(Fragment fragment, boolean isAdd)
    {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        BaseSuperActivity.showFragmentInternal(this, 2131427897, fragment, isAdd, null, 0, 24, null);
    }

    @Override
    public void goBack()
    {
        // Goes through onBackPressed so child fragments get the same behavior as the system back
        // key.
        onBackPressed();
    }

    /**
     * One helper per activity instance, released through reset in onDestroy.
     */
    private final AppSecondAdHelper adWindow = new AppSecondAdHelper(WhichApp.GALLERY);

    public final AppSecondAdHelper getAdWindow()
    {
        return this.adWindow;
    }

    public static final Intent createIntent(Context context, String from)
    {
        // Only builds the Intent; navigator.start builds it and also launches it.
        return navigator.buildIntent(context, from);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Must run before the fragment is created so the fragment receives the tag from this
        // launch.
        this.loadFromWhere();
        this.replaceFragment(MediaAlbumFragment.FACTORY.newInstance(this.fromWhere, true, 11), false);
    }

    private final void loadFromWhere()
    {
        Bundle extras = this.getIntent().getExtras();
        // A missing key yields gallery_other from getString; an Intent with no extras yields null
        // here, which the check below replaces, so fromWhere is never null afterwards.
        this.fromWhere = extras != null ? extras.getString("from_where", "gallery_other") : null;
        if (this.fromWhere == null)
        {
            this.fromWhere = "gallery_other";
        }

    }

    @Override
    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        // setIntent must come first because loadFromWhere reads getIntent; without it the original
        // launch extras would be read again.
        this.setIntent(intent);
        this.loadFromWhere();
        // The existing fragment is kept and only its tag is updated; if none is found, the new tag
        // is stored in fromWhere and nothing else changes.
        MediaAlbumFragment fragment = findFragmentByClass(MediaAlbumFragment.class);
        if (fragment != null)
        {
            fragment.setFrom(this.fromWhere);
        }

    }

    @Override
    protected void onDestroy()
    {
        // The Glide call and the ad reset both run before super.onDestroy.
        Glide.OooO0Oo(this).OooO0OO();
        this.adWindow.reset();
        super.onDestroy();
    }

    static
    {
        // The single shared navigator; the null marker only selects the public constructor, which
        // delegates to the private one.
        navigator = new Navigator((ReservedSlot80)null);
    }

    public GalleryOfImagesActivity()
    {
        // Set here so fromWhere has a value even before onCreate runs.
        this.fromWhere = "gallery_other";
    }

    public static final class Navigator
    {
        public final void start(Context context, String from)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");
            // buildIntent never returns null, so the null guard in startActivityWithLog never
            // skips this launch.
            startActivityWithLog(context, this.buildIntent(context, from));
        }

        public final Intent buildIntent(Context context, String from)
        {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(from, "from");
            Intent it = new Intent(context, GalleryOfImagesActivity.class);
            // The key must match the one loadFromWhere reads.
            it.putExtras(BundleKt.bundleOf(PairFactoryKt.pairOf("from_where", from)));
            return it;
        }

        private Navigator()
        {
        }

        public Navigator(ReservedSlot80 constructorMarker)
        {
            this();
        }

        public static void startActivityWithLog(Context context, Intent intent)
        {
            // The log line is written before the null check, so it appears even when no activity
            // is started.
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent == null)
            {
                return;
            }

            context.startActivity(intent);
        }
    }
}

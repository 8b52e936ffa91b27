/*
 * Hosts the video gallery: it reads the "from" extra, falling back to "videos_other", creates a
 * static AppSecondAdHelper session for WhichApp.VIDEO, and places a MediaAlbumFragment built from
 * that source in R.id.container. The FragmentNavigator methods pass fragments to the
 * BaseSuperActivity helpers using that same container. The session is static so other code can
 * reach it through Companion.getSession, and it exists from onCreate until onDestroy resets and
 * clears it. onNewIntent re-reads the source and hands it to the fragment already shown.
 */
package com.calculator.velrevel.player.videogallery;

import galbetor.AppSecondAdHelper;
import kotlin.jvm.internal.DefaultConstructorMarker;
import galbetor.FragmentNavigator;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.bumptech.glide.Glide;
import com.calculator.velrevel.R;
import com.calculator.velrevel.ad.window.WhichApp;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityGalleryOfVideosBinding;
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment;

public final class GalleryOfVideosActivity extends BaseActivity<ActivityGalleryOfVideosBinding> implements FragmentNavigator {
    public static final GalleryOfVideosActivity.Companion Companion = new Companion(null);

    /**
     * Gives static access to the session and to intent building; the outer static methods forward
     * to it.
     */
    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final AppSecondAdHelper getSession() {
            return GalleryOfVideosActivity.getCurrentSession();
        }

        /**
         * Puts the caller's source under the "from" key, which readFromIntent reads back when the
         * activity is created or given a new intent.
         */
        public final Intent buildIntent(Context context, String from) {
            Intrinsics.OooO0o(context, "context");
            Intrinsics.OooO0o(from, "from");
            Intent intent = new Intent(context, GalleryOfVideosActivity.class);
            intent.putExtra("from", from);
            return intent;
        }
    }

    /**
     * Only one session is held: each onCreate replaces it, and each onDestroy resets and clears
     * whichever session is current at that time; it is null before the first onCreate.
     */
    private static AppSecondAdHelper currentSession;
    /**
     * Used until readFromIntent runs, and also the value it falls back to when the extra is
     * missing.
     */
    private String fromSource = "videos_other";

    public static final AppSecondAdHelper getCurrentSession() {
        return currentSession;
    }

    public static final Intent buildIntent(Context context, String from) {
        return Companion.buildIntent(context, from);
    }

    @Override
    protected ActivityGalleryOfVideosBinding createBinding() {
        ActivityGalleryOfVideosBinding activityGalleryOfVideosBinding = ActivityGalleryOfVideosBinding.inflate(getLayoutInflater());
        Intrinsics.OooO0o0(activityGalleryOfVideosBinding, "inflate(layoutInflater)");
        return activityGalleryOfVideosBinding;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Must run before the fragment is built, because fromSource is passed into
        // MediaAlbumFragment.FACTORY.newInstance.
        readFromIntent();
        currentSession = new AppSecondAdHelper(WhichApp.VIDEO);
        FragmentNavigator.DefaultImpls.replaceFragment$default(this, MediaAlbumFragment.FACTORY.newInstance(this.fromSource, true, 12), false, 2, null);
    }

    @Override
    protected void onDestroy() {
        Glide.OooO0Oo(this).OooO0OO();
        // The session is reset before the field is set to null, so holders of the old reference
        // see it already reset.
        AppSecondAdHelper session = currentSession;
        if (session != null) {
            session.reset();
        }
        currentSession = null;
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, getIntent would still return the launching intent, and readFromIntent
        // would read the old "from" value.
        setIntent(intent);
        readFromIntent();
        MediaAlbumFragment mediaAlbumFragment = findFragmentByClass(MediaAlbumFragment.class);
        // If no MediaAlbumFragment is attached, only fromSource is updated, and nothing receives
        // the new value until a fragment is built from it.
        if (mediaAlbumFragment == null) {
            return;
        }
        mediaAlbumFragment.setFrom(this.fromSource);
    }

    @Override
    public void showFragment(Fragment fragment) {
        Intrinsics.OooO0o(fragment, "fragment");
        BaseSuperActivity.showFragment$default(this, fragment, 0, 2, null);
    }

    @Override
    public void addFragment(Fragment fragment, boolean z) {
        Intrinsics.OooO0o(fragment, "fragment");
        // Adds the fragment on top inside R.id.container; z is passed through as the helper's flag
        // argument.
        BaseSuperActivity.addFragment$default(this, R.id.container, fragment, z, null, 0, 24, null);
    }

    @Override
    public void replaceFragment(Fragment fragment, boolean z) {
        Intrinsics.OooO0o(fragment, "fragment");
        // Same as addFragment but replaces what R.id.container currently holds.
        BaseSuperActivity.replaceFragment$default(this, R.id.container, fragment, z, null, 0, 24, null);
    }

    @Override
    public void goBack() {
        onBackPressed();
    }

    private final void readFromIntent() {
        String stringExtra = getIntent().getStringExtra("from");
        // A launch without the extra keeps the same default as the field's initial value.
        if (stringExtra == null) {
            stringExtra = "videos_other";
        }
        this.fromSource = stringExtra;
    }
}

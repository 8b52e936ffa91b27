/*
 * Hosts the photo editor by placing a single EditFragment, tagged "EditFragment", in the fragment
 * container and passing the activity's intent extras to it as arguments. Callers start it through
 * Companion.start, which packs the image, a source label and an optional parent id into those
 * extras. On destroy it empties Glide's caches: memory on the main thread and disk on a background
 * thread.
 */
package com.calculator.velrevel.soldemex.edit;

import kotlin.jvm.internal.Intrinsics;
import galbetor.PairFactoryKt;
import galbetor.ReservedSlot80;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.core.os.BundleKt;

import com.bumptech.glide.Glide;
import com.calculator.velrevel.VelreVelApplication;
import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.ActivityEditPhotoBinding;
import com.calculator.velrevel.filemgr.data.FileEntity;
import com.safedk.android.utils.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EditPhotoActivity extends BaseActivity<ActivityEditPhotoBinding> {
    public static final Companion Companion = new Companion(null);

    @Override
    protected ActivityEditPhotoBinding createBinding() {
        ActivityEditPhotoBinding inflate = ActivityEditPhotoBinding.inflate(getLayoutInflater());
        Intrinsics.checkNotNullExpressionValue(inflate, "inflate(layoutInflater)");
        return inflate;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A fragment found by tag is reused rather than adding a second copy, for example when the
        // activity is recreated and the fragment manager has restored it.
        EditFragment editFragment = (EditFragment) getSupportFragmentManager().findFragmentByTag("EditFragment");
        if (editFragment == null) {
            editFragment = new EditFragment();
        }
        editFragment.setArguments(getIntent().getExtras());
        if (editFragment.isAdded()) {
            // commitAllowingStateLoss lets the transaction run even after state was saved; the
            // cost is that it can be lost on restore.
            getSupportFragmentManager().beginTransaction().show(editFragment).commitAllowingStateLoss();
        } else {
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, editFragment, "EditFragment").commitAllowingStateLoss();
        }
    }

    private static final void clearGlideDiskCache() {
        Glide.get(VelreVelApplication.Companion.getInstance()).clearDiskCache();
    }

    @Override
    protected void onDestroy() {
        Glide.get(VelreVelApplication.Companion.getInstance()).clearMemory();
        // The disk cache has to be cleared off the main thread
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.execute(() -> clearGlideDiskCache());
        // shutdown lets the one queued task finish but accepts no more work, so the thread ends
        // once the cache is cleared.
        executor.shutdown();
        super.onDestroy();
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(ReservedSlot80 reservedSlot80) {
            this();
        }

        /**
         * Default-argument entry point: bit 8 of flags replaces parentId with null. Flags 8 starts
         * with no parent id, flags 0 keeps it, and marker is not read.
         */
        public static void startWithDefaults(Companion companion, Context context, FileEntity imageUri, String from, Long parentId, int flags, Object marker) {
            companion.start(context, imageUri, from, (flags & 8) != 0 ? null : parentId);
        }

        /**
         * Logs a fixed trace line, then starts the intent only when it is non-null.
         */
        public static void startActivitySafely(Context context, Intent intent) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
            if (intent != null) {
                context.startActivity(intent);
            }
        }

        public final void start(Context context, FileEntity imageUri, String from, Long parentId) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(imageUri, "imageUri");
            Intrinsics.checkNotNullParameter(from, "from");
            // The keys image_uri, from and parent_id become the activity's extras and therefore
            // the fragment's arguments. parent_id may hold null.
            Bundle bundleOf = BundleKt.bundleOf(PairFactoryKt.pairOf("image_uri", imageUri), PairFactoryKt.pairOf("from", from), PairFactoryKt.pairOf("parent_id", parentId));
            startActivitySafely(context, new Intent(context, EditPhotoActivity.class).putExtras(bundleOf));
        }
    }
}

/*
 * Base for fragments that show a BaseSelectAdapter: onCreate reads the file type from the
 * arguments, creates a Glide RequestManager and asks the subclass for its adapter, so the getters
 * below throw if read before onCreate.
 */
package com.calculator.velrevel.filemgr.base;

import kotlin.jvm.internal.Intrinsics;
import galbetor.ReservedSlot80;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public abstract class BaseSelectFragment<VB extends ViewBinding, T, Item extends ViewBinding, Adapter extends BaseSelectAdapter<T, Item>>
        extends FilemgrBaseFragment<VB> {

    /**
     * Stays 11 only when there are no arguments at all; Bundle.getInt returns 0 when arguments
     * exist but lack the key.
     */
    private int fileType = 11;

    public RequestManager mGlideRequestManager;

    public Adapter mSelectAdapter;

    public abstract Adapter createAdapter();

    public static final Companion companion = new Companion(null);

    @Override
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        Bundle arguments = getArguments();
        this.fileType = arguments != null ? arguments.getInt("com.calculator.velrevel.file_type") : 11;
        // Glide.with(this) binds image requests to this fragment's lifecycle.
        final RequestManager requestManager = Glide.with(this);
        Intrinsics.checkNotNullExpressionValue(requestManager, "with(this)");
        setGlideRequestManager(requestManager);
        // Called last, so createAdapter may already use getGlideRequestManager and getFileType2.
        setSelectAdapter(createAdapter());
    }

    public final void setGlideRequestManager(@NonNull RequestManager requestManager) {
        Intrinsics.checkNotNullParameter(requestManager, "<set-?>");
        this.mGlideRequestManager = requestManager;
    }

    public final int getFileType2() {
        return this.fileType;
    }

    @NonNull
    public final RequestManager getGlideRequestManager() {
        RequestManager requestManager = this.mGlideRequestManager;
        if (requestManager != null) {
            return requestManager;
        }
        // Throws when read before onCreate; the return after it is never reached.
        Intrinsics.throwUninitializedPropertyAccessException("mGlideRequestManager");
        return null;
    }

    public final void setSelectAdapter(@NonNull Adapter adapter) {
        Intrinsics.checkNotNullParameter(adapter, "<set-?>");
        this.mSelectAdapter = adapter;
    }

    @NonNull
    public final Adapter getSelectAdapter() {
        Adapter adapter = this.mSelectAdapter;
        if (adapter != null) {
            return adapter;
        }
        Intrinsics.throwUninitializedPropertyAccessException("mSelectAdapter");
        return null;
    }

    public static final class Companion {

        private Companion() {

        }

        public /* synthetic */ Companion(ReservedSlot80 marker) {
            this();
        }
    }

}

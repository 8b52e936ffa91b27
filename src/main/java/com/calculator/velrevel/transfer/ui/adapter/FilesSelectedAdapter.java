/*
 * Binds the rows of a list of chosen files, each with a thumbnail, an optional duration panel, a
 * name, an upper-cased size and a delete button. `bindItem` picks the thumbnail source from the
 * file type: an image request for types 12 and 11, a Base64 thumbnail or the APK archive's own
 * icon for type 7, and a MIME-based file icon otherwise. For type 12, a duration string is looked
 * up in `MediaDurationCache` and stored there on a miss. The delete button's listener is set once
 * per binding in `createBinding` and reads the row position from the tag that `bindItem` writes,
 * then passes it with the whole item list to the callback. The coroutine scope is cancelled on
 * detach and replaced on the next attach.
 */
package com.calculator.velrevel.transfer.ui.adapter;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.format.Formatter;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.calculator.velrevel.browser.ui.base.BaseAdapter;
import com.calculator.velrevel.databinding.ItemFilesSelectedBinding;
import com.calculator.velrevel.transfer.data.ChooseFile;
import com.calculator.velrevel.views.RoundCornerImageView;

import j.d.a.c;
import j.d.a.l.s.c.i_2;
import j.d.a.l.s.c.x;

import app.filemgr.docs.FileIconProvider;
import gallery.adapter.listener.MediaDurationCache;
import app.core.common.media.util.MediaUtils;
import app.sniff.AppUtilsKt;
import app.core.common.util.AppUtils;

import java.io.File;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class FilesSelectedAdapter extends BaseAdapter {

    /**
     * Gets the tapped row's position and the adapter's live item list, not a copy.
     */
    public final Function2<Integer, List<ChooseFile>, Unit> onDeleteCallback;
    /**
     * The 0.1 factor is passed into the thumbnail request chain for types 12 and 11 only.
     */
    public final float thumbnailScale = 0.1f;

    public CoroutineScope coroutineScope = CoroutineScopeKt.MainScope();

    public FilesSelectedAdapter(Function2<? super Integer, ? super List<ChooseFile>, Unit> onDeleteCallback) {
        super();
        this.onDeleteCallback = (Function2<Integer, List<ChooseFile>, Unit>) (Function2) onDeleteCallback;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // A scope cancelled by an earlier detach stays inactive, so a fresh one is needed when the
        // adapter is attached again.
        if (!CoroutineScopeKt.isActive(this.coroutineScope)) {
            this.coroutineScope = CoroutineScopeKt.MainScope();
        }
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        CoroutineScopeKt.cancel(this.coroutineScope, null);
    }

    @Override
    public void bindItem(BaseAdapter.ViewHolder holder, int position) {
        ItemFilesSelectedBinding itemFilesSelectedBinding = (ItemFilesSelectedBinding) holder.binding;
        ChooseFile chooseFile = (ChooseFile) this.items.get(position);
        if (chooseFile.getFileType() == 12) {
            File file = AppUtils.toFile(chooseFile.getFilePath());
            c.e(itemFilesSelectedBinding.ivThumbnail.getContext()).p(file).p(0L)
                    .K(new i_2(), new x(AppUtilsKt.dpToPxInt(4))).k().n(2131755072).y(2131755072)
                    .e0(this.thumbnailScale).T(itemFilesSelectedBinding.ivThumbnail);
            itemFilesSelectedBinding.ivPanel.setVisibility(0);

            // The cache is checked first. On a miss the value is worked out and stored, so later
            // binds of the same file skip reading it.
            String duration = MediaDurationCache.getDuration(file);
            if (duration == null || duration.length() == 0) {
                // The duration comes from the first source that works: the `ChooseFile`'s own
                // duration, then the value read from the file, then "00:00". The default is cached
                // as well, so a file whose read failed shows "00:00" on later binds without trying
                // again.
                String str = "00:00";
                if (chooseFile.getDuration() != null) {
                    str = MediaUtils.formatDuration(chooseFile.getDuration());
                } else {
                    try {
                        str = MediaUtils.getVideoDurationText(file);
                    } catch (Throwable e) {
                        // the default duration is kept when it can't be read
                    }
                }
                MediaDurationCache.putDuration(file, str);
                itemFilesSelectedBinding.ivPanel.setText(str);
            } else {
                itemFilesSelectedBinding.ivPanel.setText(duration);
            }
        } else if (chooseFile.getFileType() == 11) {
            c.e(itemFilesSelectedBinding.ivThumbnail.getContext())
                    .s(chooseFile.getFilePath())
                    .K(new i_2(), new x(AppUtilsKt.dpToPxInt(4))).k()
                    .e0(this.thumbnailScale)
                    .y(android.R.drawable.gallery_thumb).T(itemFilesSelectedBinding.ivThumbnail);
            // Visibility 8 is GONE, so the duration panel takes no space on rows that don't use
            // it.
            itemFilesSelectedBinding.ivPanel.setVisibility(8);
        } else if (chooseFile.getFileType() != 13 && chooseFile.getFileType() != 10) {
            if (chooseFile.getFileType() == 7) {
                String fileThumbnail = chooseFile.getFileThumbnail();
                if (!(fileThumbnail == null || fileThumbnail.length() == 0)) {
                    // Flag 0 is Base64.DEFAULT, so the thumbnail is expected as standard Base64 of
                    // encoded image bytes.
                    byte[] decode = Base64.decode(chooseFile.getFileThumbnail(), 0);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
                    itemFilesSelectedBinding.ivThumbnail.setImageBitmap(bitmap);
                } else {
                    // load the icon from the APK archive itself
                    Context context = itemFilesSelectedBinding.ivThumbnail.getContext();
                    String filePath = chooseFile.getFilePath();
                    Drawable drawable = null;
                    if (!(filePath == null || filePath.length() == 0)) {
                        PackageManager packageManager = context == null ? null : context.getPackageManager();
                        try {
                            // Flag 1 is PackageManager.GET_ACTIVITIES. The archive is parsed
                            // without being installed.
                            PackageInfo packageArchiveInfo = packageManager == null ? null : packageManager.getPackageArchiveInfo(filePath, 1);
                            ApplicationInfo applicationInfo = packageArchiveInfo == null ? null : packageArchiveInfo.applicationInfo;
                            if (applicationInfo != null) {
                                // Pointing both source dirs at the archive path lets `loadIcon`
                                // read the icon from the archive file rather than from an
                                // installed package.
                                applicationInfo.sourceDir = filePath;
                            }
                            if (applicationInfo != null) {
                                applicationInfo.publicSourceDir = filePath;
                            }
                            if (applicationInfo != null) {
                                drawable = applicationInfo.loadIcon(packageManager);
                            }
                        } catch (OutOfMemoryError e) {
                            e.printStackTrace();
                        }
                    }
                    if (drawable != null) {
                        itemFilesSelectedBinding.ivThumbnail.setImageDrawable(drawable);
                    } else {
                        RoundCornerImageView thumbnailView = itemFilesSelectedBinding.ivThumbnail;
                        Context thumbnailContext = thumbnailView.getContext();
                        thumbnailView.setImageDrawable(FileIconProvider.getFileIcon(thumbnailContext, chooseFile.getMimeType(), false));
                    }
                }
                itemFilesSelectedBinding.ivPanel.setVisibility(8);
            } else {
                RoundCornerImageView thumbnailView = itemFilesSelectedBinding.ivThumbnail;
                Context thumbnailContext = thumbnailView.getContext();
                thumbnailView.setImageDrawable(FileIconProvider.getFileIcon(thumbnailContext, null, false));
                itemFilesSelectedBinding.ivPanel.setVisibility(8);
            }
        } else {
            RoundCornerImageView thumbnailView = itemFilesSelectedBinding.ivThumbnail;
            Context thumbnailContext = thumbnailView.getContext();
            thumbnailView.setImageDrawable(FileIconProvider.getFileIcon(thumbnailContext, chooseFile.getMimeType(), false));
            itemFilesSelectedBinding.ivPanel.setVisibility(8);
        }
        itemFilesSelectedBinding.tvFileName.setText(chooseFile.getFileName());
        // The formatted size is upper-cased, so for example "1.5 kB" shows as "1.5 KB".
        String upperCase = Formatter.formatFileSize(itemFilesSelectedBinding.tvFileSize.getContext(), chooseFile.getFileSize()).toUpperCase();
        itemFilesSelectedBinding.tvFileSize.setText(upperCase);
        // The click listener is created once per binding, so the tag is rewritten on every bind to
        // keep a recycled row pointing at its current position.
        itemFilesSelectedBinding.ivDelete.setTag(Integer.valueOf(position));
        // Both visibilities are set because rows are recycled. Only the last row, at position size
        // - 1, hides its bottom line.
        if (position == this.items.size() - 1) {
            itemFilesSelectedBinding.bottomLine.setVisibility(8);
        } else {
            itemFilesSelectedBinding.bottomLine.setVisibility(0);
        }
    }

    @Override
    public ViewBinding createBinding(ViewGroup parent, int viewType) {
        ItemFilesSelectedBinding binding = ItemFilesSelectedBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        binding.ivDelete.setOnClickListener(v -> {
            // the row position is kept in the delete button's tag
            int position = (Integer) v.getTag();
            this.onDeleteCallback.invoke(position, this.items);
        });
        return binding;
    }
}

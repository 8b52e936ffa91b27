/*
 * Binds file entries wrapped in Selectable into typed rows, and turns a long press into a
 * selection that is passed to a listener. bindItem chooses the image source by file type and loads
 * it through one Glide RequestManager, which is created on the first bind. It then fills the name
 * and relative date, and for type 0 an item-count line. onCreateViewHolder attaches the long-press
 * handler only when a listener is already set, so a listener assigned later reaches only holders
 * created after that.
 */
package com.calculator.velrevel.filemgr.ui.inner.folder;

import galbetor.DateFormatter;
import galbetor.IconUtils;
import kotlin.jvm.internal.Intrinsics;
import galbetor.Selectable;
import kotlin.Unit;
import galbetor.UnaryFunction;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.calculator.velrevel.R;
import com.calculator.velrevel.databinding.FilemgrItemTypedBinding;
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter;
import com.calculator.velrevel.filemgr.data.FileEntity;

public final class FolderSelectAdapter extends BaseSelectAdapter<FileEntity, FilemgrItemTypedBinding> {
    private RequestManager glide;
    private UnaryFunction<Selectable<? extends FileEntity>, Unit> longClickListener;

    /**
     * Returns false when the holder has no adapter position (negative), so the long press is left
     * unconsumed. Otherwise it leaves select mode quietly, marks the item loading, selects it and
     * returns true, so no click follows the long press.
     */
    private static final boolean handleLongClick(FolderSelectAdapter adapter, BaseSelectAdapter.ViewHolder holder, View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(holder, "$holder");

        int adapterPosition = holder.getAdapterPosition();
        if (adapterPosition < 0) {
            return false;
        }
        adapter.setSelectModeQuietly(false);
        Selectable<FileEntity> selectable = adapter.getItems().get(adapterPosition);
        selectable.setLoading(true);
        adapter.setItemSelected(holder.getAdapterPosition(), true, true, true);

        // Runs after the item is marked loading and selected, so the listener receives the updated
        // Selectable. The field is read at press time and was non-null when the handler was
        // attached.
        adapter.longClickListener.invoke(selectable);

        return true;
    }

    @Override
    public void bindItem(BaseSelectAdapter.ViewHolder<FilemgrItemTypedBinding> holder, int i) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        Selectable<FileEntity> selectable = getItems().get(i);
        FilemgrItemTypedBinding binding = holder.getBinding();
        Context context = holder.itemView.getContext();

        // Both visibilities follow select mode at bind time, so a change of mode shows on a row
        // only after that row is bound again.
        binding.checkBox.setVisibility(isSelectMode() ? View.GONE : View.VISIBLE);
        binding.typeImage.setVisibility(isSelectMode() ? View.VISIBLE : View.GONE);

        FileEntity data = selectable.getData();
        RequestBuilder<Drawable> builder;
        // The RequestManager is built once from the first bound row's context and reused for every
        // later row.
        if (glide == null) {
            glide = Glide.with(context);
        }
        // Types 11 and 12 show a preview of the file itself, the rest an icon for the MIME type.
        switch (data.getFileType()) {
            case 11:
            case 12:
                builder = glide.load(selectable.getData().getRealFile());
                break;
            default:
                builder = glide.load(IconUtils.INSTANCE.getDrawableFor(context, data.getMimeType(), false));
        }
        builder.OooO00o(getRequestOptions()).o0O0O00(binding.iconImage);

        binding.nameText.setText(data.getName());
        binding.dateText.setText(DateFormatter.INSTANCE.getRelativeTime(data.getLastUpdate()));
        // Only type 0 shows the size line, with getFileSize narrowed to int as the format
        // argument. Every other type hides both the size text and the type image, which overrides
        // the select-mode visibility set above.
        if (data.getFileType() == 0) {
            binding.sizeText.setVisibility(View.VISIBLE);
            binding.sizeText.setText(context.getString(R.string.filemgr_info_folder_size_s_items, (int) data.getFileSize()));
        } else {
            binding.sizeText.setVisibility(View.GONE);
            binding.typeImage.setVisibility(View.GONE);
        }
        // Set on every bind because rows are recycled and would otherwise keep the previous item's
        // check state.
        binding.checkBox.setChecked(selectable.isReady());
    }

    @Override
    public ViewHolder<FilemgrItemTypedBinding> onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        ViewHolder<FilemgrItemTypedBinding> holder = super.onCreateViewHolder(parent, viewType);
        // Checked once per holder. With a null listener no long-press handler is attached, and the
        // row keeps the default long-press behaviour.
        if (longClickListener != null) {
            holder.itemView.setOnLongClickListener(view -> handleLongClick(this, holder, view));
        }

        return holder;
    }

    @Override
    public FilemgrItemTypedBinding createBinding(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToRoot is false because RecyclerView adds the row itself. The parent is still
        // passed so the root's layout params are resolved against it.
        FilemgrItemTypedBinding binding = FilemgrItemTypedBinding.inflate(LayoutInflater.from(parent.getContext()),
                parent, false);
        Intrinsics.checkNotNullExpressionValue(binding, "inflate(LayoutInflater.f….context), parent, false)");
        return binding;
    }

    protected FolderSelectAdapter() {
        super(null);
    }
}

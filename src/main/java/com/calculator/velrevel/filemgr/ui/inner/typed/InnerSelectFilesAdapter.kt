/*
 * Binds file rows for the typed list in three layouts: an image-style grid cell for file types 11
 * and 12, an icon grid cell for other types, and a list row for every item in list mode.
 * getItemViewType folds the layout mode into the RecyclerView view type so grid and list holders
 * are never mixed, and createItemBinding decodes it again. Grid mode starts from LayoutModePrefs
 * for the list-wide viewType and changes only through toggleGridMode, after which the caller must
 * rebind. viewMode true hides the check marks, and a long press clears it and reports the row to
 * the longClick callback.
 */
package com.calculator.velrevel.filemgr.ui.inner.typed

import com.bumptech.glide.load.resource.bitmap.CenterCrop
import galbetor.DataItem
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import galbetor.DriveBackupHelper
import galbetor.MimeIconMapper
import galbetor.ProviderFactory
import galbetor.LayoutModePrefs
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.calculator.velrevel.VelreVelApplication
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FilemgrItemAudioBinding
import com.calculator.velrevel.databinding.FilemgrItemListBinding
import com.calculator.velrevel.databinding.FilemgrMixImageBinding
import com.calculator.velrevel.filemgr.base.BaseSelectAdapter
import com.calculator.velrevel.filemgr.data.FileEntity

/**
 * viewType is the list-wide file type supplied by the fragment. It picks the grid cell for
 * non-image types and the audio icon, and is separate from the per-item view type that
 * RecyclerView passes to createItemBinding. The base class's untyped click callback is cast back
 * before it reaches itemClick.
 */
class InnerSelectFilesAdapter(
    private val viewType: Int,
    private val mGlide: RequestManager,
    itemClick: (DataItem<FileEntity>, Int) -> Unit,
    private val longClick: (DataItem<FileEntity>, Int) -> Unit
) :
    BaseSelectAdapter<FileEntity, ViewBinding>({ item, position ->
        @Suppress("UNCHECKED_CAST")
        itemClick(item as DataItem<FileEntity>, position as Int)
    }) {

    companion object

    // 网格与列表各占一段 viewType
    private val fileTypeCount = 14

    // Types 11 and 12 get FilemgrMixImageBinding; any other type gets the audio-style cell.
    private fun createBinding(group: ViewGroup, type: Int): ViewBinding {
        return when (type) {
            11,
            12 -> {
                FilemgrMixImageBinding
                    .inflate(LayoutInflater.from(group.context), group, false)
            }
            else -> {
                FilemgrItemAudioBinding
                    .inflate(LayoutInflater.from(group.context), group, false)
            }
        }
    }

    // Pixel size of lib_percent_4dp; requestOptions scales it by unselectedAlpha to get the
    // rounded-corner radius.
    private val thumbnailSize =
        VelreVelApplication.getInstance().resources
            .getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_4dp)

    private var isGridMode: Boolean = false

    init {
        // Starts in browse mode and reads the same per-type grid flag that the fragment's
        // setupRecyclerView uses, so the adapter and the layout manager agree at start.
        viewMode = true
        isGridMode = LayoutModePrefs().isGridMode(viewType)
    }

    // Only flips the flag; cells switch to the new view type once the caller notifies the adapter.
    fun toggleGridMode(): Boolean {
        isGridMode = !isGridMode
        return isGridMode
    }

    override fun getItemViewType(position: Int): Int {
        // 确定每一项的类型 区分网格和列表
        val offset = if (isGridMode) 0 else 1
        val item = items[position].data
        // For example, fileType 12 gives 12 in grid mode and 14 + 12 = 26 in list mode. File types
        // must stay below 14 for the two ranges not to overlap.
        return fileTypeCount * offset + item.fileType
    }

    override fun createItemBinding(parent: ViewGroup, viewType: Int): ViewBinding {
        return if (isGridMode) {
            // The modulo recovers the file type; grid view types are already below 14, so it
            // leaves them unchanged. Items of other types use the list-wide type to choose their
            // cell.
            val type = viewType % fileTypeCount
            if (type == 11 || type == 12) {
                createBinding(parent, type)
            } else {
                createBinding(parent, this.viewType)
            }
        } else {
            // 列表
            FilemgrItemListBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
        }
    }

    override fun onBindItem(holder: ViewHolder<ViewBinding>, position: Int) {
        val item = items[position]
        val binding = holder.binding
        val context = holder.itemView.context
        val fileEntity = item.data
        // Reduced modulo 14 like the view type; the duration check further down still uses the raw
        // fileType.
        val fileType = fileEntity.fileType % fileTypeCount
        val backupState = fileEntity.backupState

        if (isGridMode) {

            if (fileType == 11 || fileType == 12) {
                binding as FilemgrMixImageBinding

                // 1、影藏/显示选择按钮
                binding.checkedIcon.visibility = if (viewMode) View.INVISIBLE else View.VISIBLE
                // 2、加载内容
                mGlide.load(fileEntity.realFile)
                    .sizeMultiplier(unselectedAlpha)
                    .into(binding.audioIcon)
                // 3、选中状态
                binding.checkedIcon.isChecked = item.isChecked
                // 4、标题
                binding.audioTitle.text = fileEntity.name
                // 5、备份标识
                DriveBackupHelper.updateBackupFlag(
                    backupState,
                    binding.backupFlag
                )
            } else {
                binding as FilemgrItemAudioBinding
                // The backup flag is set before anything else in the cell.
                DriveBackupHelper.updateBackupFlag(backupState, binding.ivBackupFlag)

                // 1、影藏/显示选择按钮
                binding.filemgrCheckedIcon.visibility = if (viewMode) View.INVISIBLE else View.VISIBLE
                // Tested against the list-wide type, so a type-13 list shows one fixed icon for
                // every file, while other lists pick the icon from the MIME type.
                if (viewType == 13) { // 显示固定音频文件图标
                    binding.filemgrAudioIcon.setImageResource(R.drawable.filemgr_ic_bg_audio)
                } else {
                    binding.filemgrAudioIcon.setImageDrawable(
                        MimeIconMapper.getDrawableForMime(
                            context,
                            fileEntity.mimeType,
                            false
                        )
                    )
                }
                // 3、选中状态
                binding.filemgrCheckedIcon.isChecked = item.isChecked
                // 4、标题
                binding.filemgrAudioTitle.text = fileEntity.name
            }
        } else {

            // 列表
            binding as FilemgrItemListBinding
            // 1、备份标识
            DriveBackupHelper.updateBackupFlag(backupState, binding.ivBackupFlag)

            // 2、加载预览图
            if (fileType == 11 || fileType == 12) {
                // Types 11 and 12 show a center-cropped, rounded preview of the real file; other
                // types load the MIME icon with the same options.
                Glide.with(context)
                    .load(fileEntity.realFile).apply(
                        requestOptions
                    ).sizeMultiplier(unselectedAlpha)
                    .into(binding.ivPreview)
            } else {
                // 其他类型显示文件类型图标
                val instance = Glide.with(context)
                    .load(
                        MimeIconMapper.getDrawableForMime(
                            context,
                            fileEntity.mimeType,
                            true
                        )
                    )
                instance.apply(
                    requestOptions
                ).into(binding.ivPreview)
            }
            // 3、加载文件名
            binding.tvFileName.text = fileEntity.name
            // 4、加载文件时间
            ProviderFactory
                .createCacheStore(context)
                .load2(fileEntity.realFile)
                .onlyMemoryCache()
                .error("Unknown")
                .into(binding.tvDate)
            // 5、选择框
            if (viewMode) {
                // Recycled rows always get their check mark visibility reset to match the current
                // mode.
                binding.filemgrSelectedMark.visibility = View.GONE
            } else {
                binding.filemgrSelectedMark.visibility = View.VISIBLE
            }
            binding.filemgrSelectedMark.isChecked = item.isChecked

            // 6、时长显示
            if (fileEntity.fileType == 12) {
                // Only type 12 rows show a duration, read through the SQLite store; every other
                // row hides the view, so a recycled row does not keep an old value.
                ProviderFactory
                    .createSqliteStore(binding.tvDuration.context)
                    .load2(fileEntity.realFile)
                    .into(binding.tvDuration)
                binding.tvDuration.visibility = View.VISIBLE
            } else {
                binding.tvDuration.visibility = View.GONE
            }
        }
    }

    // Builds a new RequestOptions on each read. The corner radius is thumbnailSize times
    // unselectedAlpha, truncated to Int.
    override val requestOptions: RequestOptions
        get() = RequestOptions().transform(
            CenterCrop(),
            RoundedCorners((thumbnailSize * unselectedAlpha).toInt())
        )

    /**
     * 长按进入编辑模式
     */
    private fun onItemLongClick(adapter: InnerSelectFilesAdapter, holder: ViewHolder<ViewBinding>, v: View): Boolean {
        // viewMode is cleared before the callback, so the row is already drawn for selection when
        // the fragment enters select mode. adapterPosition is NO_POSITION (-1) while the holder is
        // being laid out or removed, and in that case the press is not consumed.
        adapter.viewMode = false
        val position = holder.adapterPosition
        if (position in 0 until adapter.items.size) {
            val selectedItem: DataItem<FileEntity> = adapter.items[holder.adapterPosition]
            adapter.longClick.invoke(selectedItem, position)
            return true
        }
        return false
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder<ViewBinding> {
        val viewHolder = super.onCreateViewHolder(parent, viewType)
        // Each new holder gets its long-press listener here.
        viewHolder.itemView.setOnLongClickListener { v -> onItemLongClick(this, viewHolder, v) }
        return viewHolder
    }

    override fun clearSelected(reset: Boolean) {
        // After the base class clears the selection, viewMode is set to false. The fragment's
        // resetSelection then leaves select mode, and its showNormalModeViews sets viewMode back
        // to true.
        super.clearSelected(reset)
        viewMode = false
    }

}

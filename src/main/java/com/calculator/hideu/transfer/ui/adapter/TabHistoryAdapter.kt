/*
 * Binds rows of a transfer history list from QuickTransferFileBean items. Each row shows the file
 * name, a formatted size and a preview image; type 12 items also show a duration, read from
 * MediaDurationCache or loaded by a coroutine launched on the adapter's scope. Rows are grouped by
 * formatted creation date. bindItem compares each item's date string with its neighbours in
 * itemWrappers to decide whether the header shows, which rounded background is used and how large
 * the bottom margin is. Click and long-click listeners are attached once per inflated binding in
 * inflateBinding, and setItemSelected handles single-select toggling of locked items.
 */
package com.calculator.hideu.transfer.ui.adapter

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.text.format.Formatter
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewbinding.ViewBinding
import com.calculator.hideu.R
import app.browser.utils.DateUtils
import com.calculator.hideu.common.ext.dpToPxInt
import com.calculator.velrevel.databinding.TransferItemTabHistoryBinding
import app.filemgr.docs.FileIconProvider
import app.ui.fabmenu.DataState
import gallery.adapter.listener.MediaDurationCache
import com.calculator.velrevel.transfer.data.ChooseFile
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import com.calculator.velrevel.transfer.ui.base.BaseTransferTabAdapter
import com.calculator.hideu.util.toFile
import j.d.a.c
import o.a.l0
import java.io.File
import java.util.Locale

/**
 * @Description: 快速传输内历史适配器
 */
internal open class TabHistoryAdapter(multiSelect: Boolean) : BaseTransferTabAdapter(multiSelect) {
    /**
     * Preview width in pixels, from 40 dp. It is also used for both sides of the square preview
     * that every non-type-12 item gets, including the one drawn by loadPreview.
     */
    @JvmField
    var previewWidth: Int = dpToPxInt(40)
    /**
     * Preview height in pixels, from 30 dp. Only the type 12 preview uses it, which gives that
     * preview a 40 x 30 dp box.
     */
    @JvmField
    var previewHeight: Int = dpToPxInt(30)
    override fun createBinding(group: ViewGroup, viewType: Int): ViewBinding = inflateBinding(group)

    override fun bindItem(binding: ViewBinding, wrapper: DataState, position: Int) {
        val binding = binding as TransferItemTabHistoryBinding
        // The adapter position is stored as the tag of the clickable background view. It is
        // rewritten on every bind because a recycled view can sit at a different position.
        binding.bg.tag = position
        binding.sizeText.text = (wrapper.data as QuickTransferFileBean).fileName
        binding.dateText.text =
            Formatter.formatFileSize(binding.root.context, (wrapper.data as QuickTransferFileBean).fileSize).uppercase(Locale.getDefault())
        // The checkbox is visible only for locked items and is always disabled, so it only
        // displays the active flag and does not take touches itself.
        binding.checkBox.visibility = if (wrapper.locked) View.VISIBLE else View.INVISIBLE
        binding.checkBox.isChecked = wrapper.active
        binding.checkBox.isEnabled = false
        val drawable = FileIconProvider.getFileIcon(binding.root.context,(wrapper.data as QuickTransferFileBean).mimeType,false)
        val file = (wrapper.data as QuickTransferFileBean).transferFilePath.toFile()
        //加载预览
        val filePath= (wrapper.data as QuickTransferFileBean).transferFilePath

        // With an empty path, the preview shows the type icon; the date grouping below still runs.
        if (filePath.isNotEmpty()) {
            // Type 12 gets a 40 x 30 dp box and a visible duration label. Every other type gets a
            // square 40 x 40 dp box, and its label is hidden.
            if ((wrapper.data as QuickTransferFileBean).fileType == 12) {
                val layoutParams = binding.ivPreview.layoutParams
                layoutParams.width = previewWidth
                layoutParams.height = previewHeight
                binding.ivPreview.layoutParams = layoutParams

                c.f(binding.ivPreview)
                    .s(filePath)
                    .p(0L)
                    .x(previewWidth, previewHeight)
                    .n(R.drawable.ic_placeholder_video)
                    .y(R.drawable.ic_placeholder_video)
                    .T(binding.ivPreview)
                val duration = MediaDurationCache.getDuration(file)
                if (duration.isNullOrEmpty()) {
                    //缓存中没有时长时异步加载
                    j.n.a.f.b.u0(scope, l0.c, null, TabHistoryBindCoroutine(file, binding, null), 2, null)
                } else {
                    binding.nameText.text = duration
                }
                binding.nameText.visibility = View.VISIBLE
            } else {
                val layoutParams = binding.ivPreview.layoutParams
                layoutParams.width = previewWidth
                layoutParams.height = previewWidth
                binding.ivPreview.layoutParams = layoutParams
                if ((wrapper.data as QuickTransferFileBean).fileType == 7) {
                    // For type 7 with state 2, a stored Base64 thumbnail is used first. Without
                    // one, the file is parsed as a package archive to get its icon, and
                    // loadPreview is the fallback. Any other state or type goes straight to
                    // loadPreview.
                    if ((wrapper.data as QuickTransferFileBean).state == 2){
                        //如果是APK文件 去查询是否有图标缓存
                        if ((wrapper.data as QuickTransferFileBean).fileThumbnail.isNullOrEmpty()){
                            val mContext: Context = binding.ivPreview.context
                            var icon: Drawable? = null
                            if (filePath.isNotEmpty()) {
                                val pm: PackageManager? = mContext?.packageManager
                                try {
                                    val packageInfo = pm?.getPackageArchiveInfo(
                                        filePath,
                                        PackageManager.GET_ACTIVITIES
                                    )
                                    val appInfo: ApplicationInfo? = packageInfo?.applicationInfo
                                    // Both source paths are pointed at the archive file so that
                                    // loadIcon reads the icon resources from that file rather than
                                    // from an installed package.
                                    appInfo?.sourceDir = filePath
                                    appInfo?.publicSourceDir = filePath
                                    icon = appInfo?.loadIcon(pm)
                                } catch (error: OutOfMemoryError) {
                                    error.printStackTrace()
                                }
                            }
                            if (icon != null) {
                                binding.ivPreview.setImageDrawable(icon)
                            } else {
                                loadPreview(filePath, drawable, binding.ivPreview)
                            }
                        }else{
                            // The stored thumbnail string is decoded from Base64 to bytes, then to
                            // a bitmap, which is set directly on the preview view.
                            val decodedBytes = Base64.decode((wrapper.data as QuickTransferFileBean).fileThumbnail, Base64.DEFAULT)
                            val drawable = BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
                            binding.ivPreview.setImageBitmap(drawable)
                        }
                    }
                    else{
                        loadPreview(filePath, drawable, binding.ivPreview)
                    }
                } else {
                    loadPreview(filePath, drawable, binding.ivPreview)
                }
                // The label is hidden here so that a recycled row that last held a type 12 item
                // does not keep showing a duration.
                binding.nameText.visibility = View.GONE
            }
        } else {
            loadPreview(filePath, drawable, binding.ivPreview)
            binding.nameText.visibility = View.GONE
        }

            // Grouping compares display strings, so items whose formatted dates match join one
            // group. Example: three consecutive items with the same string bind as a header row
            // with a top-rounded background, then a middle row with a plain background, then a
            // last row with a bottom-rounded background.
            val dateFormat = "MMM dd, yyyy"
            val curDate =
                DateUtils.formatRelativeDate(binding.root.context, (wrapper.data as QuickTransferFileBean).createTime, dateFormat)
            // At position 0 there is no previous item. lastDate is null and never equals curDate,
            // so the first row always shows a header.
            val lastDate = if (position == 0) null else DateUtils.formatRelativeDate(
                binding.root.context,
                (itemWrappers[position - 1].data as QuickTransferFileBean).createTime,
                dateFormat
            )
            // At the last position nextDate is null, so that item always closes its group.
            val nextDate = if (position == items.size - 1) null else DateUtils.formatRelativeDate(
                binding.root.context,
                (itemWrappers[position + 1].data as QuickTransferFileBean).createTime,
                dateFormat
            )
            binding.titleText.text = curDate
            // Last row of a group of several items: no header, a bottom-rounded background and no
            // divider. Its bottom margin is 18 before the next group, or 36 at the end of the
            // list.
            if (curDate == lastDate && curDate != nextDate) {
                binding.titleText.visibility = View.GONE
                binding.bg.setBackgroundResource(R.drawable.transfer_background_bottom_rounded_corner)
                binding.divider.visibility = View.GONE
                val params = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    if (position == items.size - 1)
                        binding.bg.context.resources.getDimensionPixelSize(R.dimen.transfer_margin_36)
                    else
                        binding.bg.context.resources.getDimensionPixelSize(R.dimen.transfer_margin_18)
                binding.bg.layoutParams = params
            }
            // Middle row of a group: no header, a plain background and a divider. There is no gap
            // below it unless it is the last item of the list, which gets 36.
            if (curDate == lastDate && curDate == nextDate) {
                binding.titleText.visibility = View.GONE
                binding.bg.setBackgroundResource(R.drawable.transfer_background_normal)
                binding.divider.visibility = View.VISIBLE
                val params = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin =
                    if (position == items.size - 1) binding.bg.context.resources.getDimensionPixelSize(
                        R.dimen.transfer_margin_36
                    ) else dpToPxInt(0)
                binding.bg.layoutParams = params
            }
            // First row of a group of several items: the header shows, the background is
            // top-rounded and a divider shows. There is no gap below it, so it sits flush against
            // the next row.
            if (curDate != lastDate && curDate == nextDate) {
                binding.titleText.visibility = View.VISIBLE
                binding.bg.setBackgroundResource(R.drawable.transfer_background_top_rounded_corner)
                binding.divider.visibility = View.VISIBLE
                val params = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (position == items.size - 1) binding.bg.context.resources.getDimensionPixelSize(
                    R.dimen.transfer_margin_36
                ) else dpToPxInt(0)
                binding.bg.layoutParams = params
            }
            // Group of a single item: the header shows, the background is rounded on all corners
            // and there is no divider. Its bottom margin is 18, or 36 at the end of the list. The
            // four conditions are mutually exclusive and cover every case.
            if (curDate != lastDate && curDate != nextDate) {
                binding.titleText.visibility = View.VISIBLE
                binding.bg.setBackgroundResource(R.drawable.transfer_background_rounded_corner)
                binding.divider.visibility = View.GONE
                val params = binding.bg.layoutParams as ViewGroup.MarginLayoutParams
                params.bottomMargin = if (position == items.size - 1) binding.bg.context.resources.getDimensionPixelSize(
                    R.dimen.transfer_margin_36
                ) else binding.bg.context.resources.getDimensionPixelSize(R.dimen.transfer_margin_18)
                binding.bg.layoutParams = params
            }
    }

    /**
     * Conversion is delegated to the bean's own toChooseFile.
     */
    override fun toChooseFile(data: Any): ChooseFile? {
        return (data as QuickTransferFileBean).toChooseFile()
    }

    /**
     * In multi-select mode the base class handles selection. Otherwise only a locked item whose
     * active flag differs from selected is changed and redrawn, so repeating a call with the same
     * value does nothing. Every path returns true.
     */
    override fun setItemSelected(position: Int, selected: Boolean): Boolean {
        val wrapper = itemWrappers[position]
        if (multiSelect) {
            super.setItemSelected(position, selected)
        } else if (wrapper.locked && wrapper.active != selected) {
            wrapper.active = selected
            notifyItemChanged(position)
        }
        return true
    }

    /**
     * Listeners are attached once here rather than in bindItem, and each listener holds a
     * reference to this adapter.
     */
    fun inflateBinding(parent: ViewGroup): TransferItemTabHistoryBinding {
        val binding = TransferItemTabHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.bg.setOnClickListener(TabHistoryClickListener(this))
        binding.bg.setOnLongClickListener(TabHistoryLongClickListener(this))
        return binding
    }

    /**
     * Loads the file at filePath into a square previewWidth box, passing the type icon drawable to
     * both o and z.
     */
    fun loadPreview(filePath: String, drawable: Drawable, imageView: ImageView) {
        val file = File(filePath)
         c.f(imageView)
            .p(file)
            .x(previewWidth, previewWidth)
            .o(drawable)
            .z(drawable)
            .T(imageView)
    }
}

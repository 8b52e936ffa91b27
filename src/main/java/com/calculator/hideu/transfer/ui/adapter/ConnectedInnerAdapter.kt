/*
 * Feeds a RecyclerView with QuickTransferFileBean rows from one transfer, where a dataType 0 row
 * is a group header and dataType 1 rows are files whose state code drives what is shown.
 * getItemViewType sends fileType 11 rows to a grid layout and all other rows to a linear layout,
 * and onBindViewHolder routes to bindGridItem or bindLinearItem on the same test, so each cast
 * matches the inflated binding. Click listeners are attached once per holder in
 * onCreateViewHolder. They report the whole list, the current adapter position and, for actions, a
 * name and the state code kept in a view tag by the last bind. A MainScope owned by the adapter
 * runs background PDF text extraction; it is cancelled on detach and recreated on the next attach.
 */
package com.calculator.hideu.transfer.ui.adapter

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.format.Formatter
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.renrafen.hideutools.VelrevelTools
import com.calculator.velrevel.VelreVelApplication
import com.calculator.hideu.R
import com.calculator.velrevel.databinding.ItemTransferConnectedInnerGridBinding
import com.calculator.hideu.databinding.ItemTransferConnectedInnerLinearBinding
import galbetor.MimeIconMapper
import com.calculator.hideu.pdf.data.cache.FilePathHelper
import com.calculator.hideu.pdf.util.PdfUtils
import com.calculator.hideu.storage.ui.dialog.NoStorageDialogHolder
import galbetor.ConfirmDialog
import com.calculator.velrevel.transfer.data.QuickTransferFileBean
import galbetor.ConnectivityUtil
import galbetor.AppUtils2

import com.bumptech.glide.Glide
import galbetor.DensityUtils

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Header counts such as "(3/4)" assume items holds exactly one dataType 0 row, since the
 * denominator is items.size minus one. Both listeners are public vars read at click time, so they
 * can be replaced after holders already exist.
 */
class ConnectedInnerAdapter(
    context: Context,
    var items: List<QuickTransferFileBean> = ArrayList(),
    var hideLastDivider: Boolean = false,
    var onItemClickListener: ((List<QuickTransferFileBean>, Int) -> Unit)? = null,
    var onItemActionListener: ((List<QuickTransferFileBean>, Int, String, Int) -> Unit)? = null,
    var spanCount: Int = 0
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the constructor context for string lookups, drawables and the no-storage dialog, while
     * file sizes and action labels use VelreVelApplication.appContext instead.
     */
    var context : Context = context
    /**
     * Built once from the constructor context and shared by both item layouts.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(context)

    // Group counts, recounted from items on every header bind
    private var errorCount = 0
    private var pausedCount = 0
    private var pendingCount = 0

    /**
     * Replaced in onAttachedToRecyclerView when an earlier detach cancelled it, so a reattached
     * adapter can still launch PDF extraction; anything holding the old reference keeps the
     * cancelled scope.
     */
    var scope: CoroutineScope = MainScope()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // viewType 0 comes from getItemViewType for fileType 11 rows; every other value gets the
        // linear layout.
        return if(viewType == 0) {
            val binding = ItemTransferConnectedInnerGridBinding.inflate(inflater, parent, false)
            val holder = InnerViewHolder(binding)
            holder.binding.thumbnailView.setOnClickListener {
                // Position is read at click time rather than captured at creation, because the
                // holder is reused for other rows; NO_POSITION during removal or a pending layout
                // skips the callback.
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(items, position)
                }
            }
            holder.binding.iconView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // bindGridItem writes this tag on header rows as 0, 1, 3 or 4; a tag that is
                    // not an Int sends no action.
                    val tag = holder.binding.iconView.tag
                    if (tag is Int) {
                        onItemActionListener?.invoke(items, position, "MultiState", tag)
                    }
                }
            }
            holder
        } else {
            val binding = ItemTransferConnectedInnerLinearBinding.inflate(inflater, parent, false)
            val holder = InnerViewHolder(binding)
            holder.binding.stateIconView.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The tag holds item.state from the last bindLinearItem, so the chosen action
                    // follows what the row showed.
                    val state  = holder.binding.stateIconView.getTag()
                    if(state is Int){
                        // Received rows: in states 0 or 1, fileType 9 and 10 ask for "RetrySend"
                        // and other types ask for "ReSendRequest"; any other state asks for
                        // "Resend". Example: a received fileType 10 row in state 1 sends
                        // ("RetrySend", 1).
                        if(!items[position].isSend){
                            val fileType = items[position].fileType
                            if(state == 0 || state == 1) {
                                if(fileType == 9 ||
                                    fileType == 10){
                                    onItemActionListener?.invoke(items, position, "RetrySend", state)
                                } else {
                                    onItemActionListener?.invoke(items, position, "ReSendRequest", state)
                                }
                            } else {
                                onItemActionListener?.invoke(items, position, "Resend", state)
                            }
                        } else {
                            // Sent rows still in progress (0 or 1) ask to "Cancel"; finished,
                            // paused, failed or no-media rows ask to "Resend".
                            if(state == 0 || state == 1 ){
                                onItemActionListener?.invoke(items, position, "Cancel", state)
                            } else {
                                onItemActionListener?.invoke(items, position, "Resend", state)
                            }
                        }
                    }
                }
            }
            holder.binding.actionButton.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    // The fixed code 5 is passed as the state argument for every "Open" click,
                    // whatever the row's actual state is.
                    onItemActionListener?.invoke(items, position, "Open", 5)
                }
            }
            // bindLinearItem enables itemLayout only for sent rows, and a disabled view does not
            // deliver clicks, so in practice this fires only for sent rows.
            holder.binding.itemLayout.setOnClickListener {
                val position = holder.bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    onItemClickListener?.invoke(items, position)
                }
            }
            holder
        }
    }

    /**
     * Header rows (dataType 0) show the group title, a done/total count and one status icon for
     * the whole group. File rows show only a thumbnail with a progress mask and an error badge.
     */
    private fun bindGridItem(binding: ViewBinding, item: QuickTransferFileBean){
        val itemBinding : ItemTransferConnectedInnerGridBinding = (binding as ItemTransferConnectedInnerGridBinding)
        if(item.dataType == 0){
            itemBinding.titleText.visibility = View.VISIBLE
            itemBinding.detailText.visibility = View.VISIBLE
            itemBinding.container.visibility = View.VISIBLE
            itemBinding.thumbnailView.visibility = View.GONE
            itemBinding.badgeView.visibility = View.GONE
            itemBinding.titleText.text = item.fileName
            // Counts file rows in state 2. Example: items holds a header and three files, two of
            // them done, so the detail reads "(2/3)".
            val endCount = items.count { it.dataType == 1 && it.state == 2 }
            itemBinding.titleText.text = item.fileName
            itemBinding.detailText.text = "($endCount" + "/" + (items.size -1) + ")"
            // When every file is done, the icon is hidden and tagged 0, and the method returns
            // before the counts are read or filled.
            if(endCount == items.size -1) {
                itemBinding.subtitleText.visibility = View.GONE
                itemBinding.iconView.visibility = View.INVISIBLE
                itemBinding.iconView.setTag(0)
                return
            }
            // Recounted on every bind, so a resent file or a new list lowers them again.
            errorCount = items.count { it.dataType == 1 && it.state == 4  }
            pausedCount = items.count { it.dataType == 1 && it.state == 3  }
            pendingCount = items.count { it.dataType == 1 && (it.state == 0 || it.state == 1)  }


            // Priority runs error, then paused, then pending, then idle. With one failed and two
            // pending files the header shows error (tag 4), not loading. The error icon is drawn
            // only on the sender's side; the receiver gets an invisible icon with the same tag.
            if(errorCount > 0){
                itemBinding.subtitleText.visibility = View.GONE
                if(item.isSend){
                    itemBinding.iconView.visibility = View.VISIBLE
                    itemBinding.iconView.setImageResource(R.drawable.transfer_ic_error)
                } else {
                    itemBinding.iconView.visibility = View.INVISIBLE
                }
                itemBinding.iconView.setTag(4)
            } else if(pausedCount > 0){
                // Paused shows the subtitle row instead of an icon; the icon stays invisible but
                // is tagged 3, so a click still reports the paused state.
                itemBinding.subtitleText.visibility = View.VISIBLE
                itemBinding.iconView.visibility = View.INVISIBLE
                itemBinding.iconView.setTag(3)
            } else if(pendingCount > 0){
                itemBinding.subtitleText.visibility = View.GONE
                itemBinding.iconView.visibility = View.VISIBLE
                itemBinding.iconView.setImageResource(R.drawable.transfer_ic_loading)
                itemBinding.iconView.setTag(1)
            } else {
                itemBinding.subtitleText.visibility = View.GONE
                itemBinding.iconView.visibility = View.INVISIBLE
                itemBinding.iconView.setTag(0)
            }


        } else {
            itemBinding.titleText.visibility = View.GONE
            itemBinding.detailText.visibility = View.GONE
            itemBinding.container.visibility = View.GONE
            itemBinding.thumbnailView.visibility = View.VISIBLE
            itemBinding.badgeView.visibility = View.GONE
            // Received rows that are not finished have no local file yet, so the Base64 thumbnail
            // sent with the item is decoded, or the platform gallery placeholder is used when that
            // thumbnail is empty.
            if (item.state != 2 && !item.isSend) {
                if (item.fileThumbnail.isNotEmpty()) {
                    val imageBytes = Base64.decode(item.fileThumbnail, Base64.DEFAULT)
                    val decodedImage =
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    itemBinding.thumbnailView.setImageBitmap(decodedImage)
                } else {
                    val drawable =
                        context.let { ContextCompat.getDrawable(itemBinding.thumbnailView.context, android.R.drawable.gallery_thumb) }
                    itemBinding.thumbnailView.setImageDrawable(drawable)
                }
            } else{
                // Finished or sent rows have a file at transferFilePath; the thumbnail is decoded
                // here only to build the placeholder drawable.
                val value =  item.transferFilePath
                val imageBytes = Base64.decode(item.fileThumbnail, Base64.DEFAULT)
                val decodedImage =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                val drawable = BitmapDrawable(decodedImage)

                // The received file itself is shown, with the sender's thumbnail as placeholder
                Glide.with(itemBinding.thumbnailView).load(value).placeholder(drawable)
                    .error(drawable).into(itemBinding.thumbnailView)
            }
            // Fraction of bytes moved, guarded against a zero size. Example: 512 of 2048 bytes
            // gives 0.25, which is used only while the state is 1.
            val progress: Float = if(item.fileSize == 0L) 0f else item.transferLength.toFloat() / item.fileSize
            // States 0, 3, 4 and 5 clear the mask and state 2 fills it; only states 4 and 5 show
            // the badge.
            when(item.state){
                0 -> {
                    itemBinding.badgeView.visibility = View.GONE
                    itemBinding.thumbnailView.setMaskProgress(0f)
                }
                1 -> {
                    itemBinding.badgeView.visibility = View.GONE
                    itemBinding.thumbnailView.setMaskProgress(progress)
                }
                2 -> {
                    itemBinding.badgeView.visibility = View.GONE
                    itemBinding.thumbnailView.setMaskProgress(1f)
                }
                3 -> {
                    itemBinding.thumbnailView.setMaskProgress(0f)
                    itemBinding.badgeView.visibility = View.GONE
                }
                4 -> {
                    itemBinding.thumbnailView.setMaskProgress(0f)
                    itemBinding.badgeView.visibility = View.VISIBLE
                }
                5 -> {
                    itemBinding.thumbnailView.setMaskProgress(0f)
                    itemBinding.badgeView.visibility = View.VISIBLE
                }
            }




        }

    }

    @SuppressLint("SetTextI18n")
    private fun bindLinearItem(binding: ViewBinding, item: QuickTransferFileBean, position: Int){
        val itemBinding : ItemTransferConnectedInnerLinearBinding = (binding as ItemTransferConnectedInnerLinearBinding)
        if(item.dataType == 0){
            itemBinding.groupTitleText.visibility = View.VISIBLE
            itemBinding.groupCountText.visibility = View.VISIBLE
            itemBinding.itemLayout.visibility = View.GONE
            itemBinding.filePicView.visibility = View.GONE
            itemBinding.contentText.visibility = View.GONE
            itemBinding.fileNameText.visibility = View.GONE
            itemBinding.progressBar.visibility = View.GONE
            itemBinding.fileSizeText.visibility = View.GONE
            itemBinding.statusText.visibility = View.GONE
            itemBinding.extraView.visibility = View.GONE
            itemBinding.dividerView.visibility = View.GONE
            // Same done/total count as the grid header; a header plus four files with one done
            // reads "(1/4)".
            val endCount = items.count { it.dataType == 1 && it.state == 2 }
            itemBinding.groupTitleText.text = item.fileName
            itemBinding.groupCountText.text = "($endCount" + "/" + (items.size -1) + ")"

        } else {
            itemBinding.groupTitleText.visibility = View.GONE
            itemBinding.groupCountText.visibility = View.GONE
            itemBinding.itemLayout.visibility = View.VISIBLE
            itemBinding.filePicView.visibility = View.VISIBLE
            itemBinding.contentText.visibility = View.VISIBLE
            itemBinding.fileNameText.visibility = View.VISIBLE
            itemBinding.progressBar.visibility = View.VISIBLE
            itemBinding.fileSizeText.visibility = View.VISIBLE
            itemBinding.statusText.visibility = View.VISIBLE
            itemBinding.extraView.visibility = View.VISIBLE
            itemBinding.dividerView.visibility = View.VISIBLE
            // Only sent rows accept taps on the row body; received rows react through the action
            // button and the state icon.
            itemBinding.itemLayout.isEnabled = item.isSend

            itemBinding.fileNameText.text = item.fileName

            // Both sizes come from the platform formatter and are uppercased, so the row reads as
            // transferred over total with upper-case units, for example "512 KB/2.0 MB".
            val transferredSize = Formatter.formatFileSize(
                VelreVelApplication.appContext,
                item.transferLength
            ).uppercase(Locale.getDefault())

            val totalSize = Formatter.formatFileSize(
                VelreVelApplication.appContext,
                item.fileSize
            ).uppercase(Locale.getDefault())
            itemBinding.fileSizeText.text = "$transferredSize/$totalSize"

            // Multiplying before dividing keeps integer precision: 512 of 2048 bytes gives
            // 512*100/2048 = 25. A zero size yields 0 instead of dividing by zero.
            val progress: Int = if(item.fileSize == 0L) 0 else (item.transferLength * 100 / item.fileSize).toInt()
            itemBinding.progressBar.progress = progress

            // Every branch sets the visibility of sendStatusView, actionButton, errorText,
            // statusText and stateIconView, so a recycled holder keeps nothing from its previous
            // row's state.
            when(item.state){
                0,1 -> {
                    itemBinding.sendStatusView.visibility = View.GONE
                    itemBinding.actionButton.visibility = View.GONE
                    itemBinding.errorText.visibility = View.GONE
                    itemBinding.statusText.visibility = View.GONE
                    itemBinding.stateIconView.visibility = View.VISIBLE
                    itemBinding.stateIconView.setImageResource(R.drawable.transfer_ic_loading)
                }

                // When a transfer finishes, the sender sees the sent marker and the receiver gets
                // the action button, whose label is chosen further down by file type.
                2 -> {
                    itemBinding.errorText.visibility = View.GONE
                    itemBinding.statusText.visibility = View.GONE
                    itemBinding.stateIconView.visibility = View.INVISIBLE
                    if(item.isSend){
                        itemBinding.sendStatusView.visibility = View.VISIBLE
                        itemBinding.actionButton.visibility = View.GONE
                    } else {
                        itemBinding.sendStatusView.visibility = View.GONE
                        itemBinding.actionButton.visibility = View.VISIBLE
                    }

                }

                3 -> {
                    itemBinding.sendStatusView.visibility = View.GONE
                    itemBinding.actionButton.visibility = View.GONE
                    itemBinding.errorText.visibility = View.VISIBLE
                    itemBinding.errorText.text = context.resources.getString(R.string.Transfer_TransferStatus_Paused)
                    itemBinding.errorText.setTextColor(ContextCompat.getColor(itemBinding.errorText.context,R.color.load_color))
                    itemBinding.statusText.visibility = View.GONE
                    itemBinding.stateIconView.visibility = View.INVISIBLE
                }

                // The failure text goes to statusText with an error icon for the sender, or to
                // errorText in the error colour for the receiver.
                4 -> {
                     itemBinding.sendStatusView.visibility = View.GONE
                    itemBinding.actionButton.visibility = View.GONE
                    if(item.isSend){
                        itemBinding.errorText.visibility = View.GONE
                        itemBinding.statusText.visibility = View.VISIBLE
                        itemBinding.statusText.text = context.resources.getString(R.string.Transfer_TransferStatus_TransferFailed)
                        itemBinding.stateIconView.visibility = View.VISIBLE
                        itemBinding.stateIconView.setImageResource(R.drawable.transfer_ic_error)
                    } else {
                        itemBinding.errorText.visibility = View.VISIBLE
                        itemBinding.errorText.text = context.resources.getString(R.string.Transfer_TransferStatus_TransferFailed)
                        itemBinding.errorText.setTextColor(ContextCompat.getColor(itemBinding.errorText.context,R.color.error_color))
                        itemBinding.statusText.visibility = View.GONE
                        itemBinding.stateIconView.visibility = View.INVISIBLE
                    }

                }

                5 -> {
                    itemBinding.sendStatusView.visibility = View.GONE
                    itemBinding.actionButton.visibility = View.GONE
                    // The sender sees the error icon, which through the tag makes a click request
                    // "Resend".
                    if(item.isSend){
                        itemBinding.errorText.visibility = View.GONE
                        itemBinding.statusText.visibility = View.VISIBLE
                        itemBinding.stateIconView.visibility = View.VISIBLE
                        itemBinding.stateIconView.setImageResource(R.drawable.transfer_ic_error)
                    } else {
                        itemBinding.stateIconView.visibility = View.INVISIBLE
                        itemBinding.statusText.visibility = View.GONE
                        itemBinding.errorText.visibility = View.VISIBLE
                        // The receiver is told media is missing, and binding such a row also opens
                        // the shared no-storage dialog.
                        itemBinding.errorText.text = context.resources.getString(R.string.Transfer_TransferStatus_NoMedia)
                        itemBinding.errorText.setTextColor(ContextCompat.getColor(itemBinding.errorText.context,R.color.error_color))
                        val title = context.resources.getString(R.string.no_storage_title)
                        val desc = context.resources.getString(R.string.ok)
                        // A single shared dialog is created once and shown when not already visible
                        if (NoStorageDialogHolder.dialog == null) {
                            NoStorageDialogHolder.dialog = ConfirmDialog(context, title, "", "", desc)
                        }
                        val warningDialog: Dialog? = NoStorageDialogHolder.dialog
                        if (warningDialog?.isShowing == false) {
                            NoStorageDialogHolder.dialog?.show()
                        }
                    }
                }
            }

            // Read back by the state icon's click listener to choose Cancel, Resend or a retry
            // action.
            itemBinding.stateIconView.setTag(item.state)

            val progressBar = itemBinding.progressBar
            val fileSizeText = itemBinding.fileSizeText
            // Finished, paused, failed and no-media rows drop the progress bar, and the size
            // text's top margin is 4 dp instead of 8 dp. Reassigning layoutParams makes the view
            // lay out again.
            if (item.state == 2 || item.state == 3 || item.state == 4 || item.state == 5) {
                progressBar.visibility = View.GONE
                val params1 = fileSizeText.layoutParams
                if (params1 is ViewGroup.MarginLayoutParams) {
                    (params1 as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dpToPxInt(4)
                }
                fileSizeText.layoutParams = params1
            } else {
                progressBar.visibility = View.VISIBLE
                val params1 = fileSizeText.layoutParams
                if (params1 is ViewGroup.MarginLayoutParams) {
                    (params1 as ViewGroup.MarginLayoutParams).topMargin = DensityUtils.dpToPxInt(8)
                }
                fileSizeText.layoutParams = params1
            }

            // fileType 12 rows show extracted text under the name once the file exists locally,
            // that is, when the transfer is finished or the row was sent.
            if (item.fileType == 12) {
                if (item.state == 2 || item.isSend) {
                    itemBinding.contentText.visibility = View.VISIBLE
                    itemBinding.actionButton.text = VelreVelApplication.appContext.getString(R.string.Transfer_Button_VIEW)
                    val file = AppUtils2.toFile(item.transferFilePath)
                    if (VelrevelTools.INSTANCE.isFile(file.absolutePath)) {
                        // Cached text is used directly. Otherwise the text is extracted on the IO
                        // dispatcher, stored through FilePathHelper for later binds, and set on
                        // the Main dispatcher, because views may only be touched on the main
                        // thread.
                        val pdfContent = FilePathHelper.getCachedContent(file)
                        if(pdfContent.isNullOrEmpty()){
                            scope.launch(Dispatchers.IO) {
                                var pdfContent = PdfUtils.extractText(file)
                                FilePathHelper.saveContent(file,pdfContent)
                                withContext(Dispatchers.Main) {
                                    itemBinding.contentText.text = pdfContent
                                }
                            }
                        } else {
                            itemBinding.contentText.text = pdfContent
                        }

                    }
                } else {
                    itemBinding.contentText.visibility = View.GONE
                }

                // A thumbnail sent with the item wins; otherwise the PDF icon is shown, and the
                // view is sized 48 dp by 36 dp.
                if (item.fileThumbnail.isNullOrEmpty().not()) {
                    val imageBytes = Base64.decode(item.fileThumbnail, Base64.DEFAULT)
                    val decodedImage =
                        BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                    itemBinding.filePicView.setImageBitmap(decodedImage)
                } else {
                    val drawable =
                        context.let { ContextCompat.getDrawable(itemBinding.filePicView.context, R.mipmap.icon_pdf) }
                    itemBinding.filePicView.setImageDrawable(drawable)
                }
                setViewSize(itemBinding.filePicView, DensityUtils.dpToPxInt(48), DensityUtils.dpToPxInt(36))

        } else if (item.fileType == 7) {
            // APK rows choose the action label from the received archive: Install when the package
            // is not installed, Update when the archive's version code is higher, Open otherwise,
            // and no button when the archive is this app's own package.
            var apkIcon: Drawable? = null
            if (item.state == 2) {
                val apkFullFilePath = item.transferFilePath
                val installedPackage = ConnectivityUtil.getApkPackageName(VelreVelApplication.appContext, apkFullFilePath)
                if (!installedPackage.isNullOrEmpty() && ConnectivityUtil.isPackageInstalled(installedPackage)) {
                    val installedApkVersionCode = ConnectivityUtil.getApkVersionCode(VelreVelApplication.appContext, apkFullFilePath)
                    // A version code that cannot be read compares as 0, for the archive and for
                    // the installed app alike.
                    val version = installedApkVersionCode ?: 0L
                    val installedVersionCode = ConnectivityUtil.getPackageVersionCode(installedPackage) ?: 0L
                    if (version > installedVersionCode) {
                        itemBinding.actionButton.text = VelreVelApplication.appContext.getString(R.string.Update_Button_Update)
                    } else {
                        // This app's own package name is compared so that it does not offer to
                        // open itself.
                        if (installedPackage != VelreVelApplication.appContext.packageName) {
                            itemBinding.actionButton.text = VelreVelApplication.appContext.getString(R.string.Transfer_Button_Open)
                        } else {
                            itemBinding.actionButton.visibility = View.GONE
                        }
                    }
                } else {
                    itemBinding.actionButton.text = VelreVelApplication.appContext.getString(R.string.ApkPackage_Install_Button)
                }
            }
            // Icons are tried in this order: the thumbnail sent with the item, then the icon
            // inside the received archive when finished, then the MIME type icon.
            if (item.fileThumbnail.isNullOrEmpty().not()){
                val imageBytes = Base64.decode(item.fileThumbnail, Base64.DEFAULT)
                val decodedImage =
                    BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                itemBinding.filePicView.setImageBitmap(decodedImage)
            } else {
                if (item.state == 2) {
                    val apkFullFilePath = item.transferFilePath
                    val appContext: Context? = VelreVelApplication.appContext
                    if (!apkFullFilePath.isNullOrEmpty()) {
                        // Read the icon from the received archive
                        val packageManager = appContext?.packageManager
                        try {
                            val packageInfo = packageManager?.getPackageArchiveInfo(apkFullFilePath, PackageManager.GET_ACTIVITIES)
                            val applicationInfo = packageInfo?.applicationInfo
                            // Info read from an archive has no install location, so both source
                            // paths are pointed at the file, which lets loadIcon read the icon
                            // resource from it.
                            applicationInfo?.sourceDir = apkFullFilePath
                            applicationInfo?.publicSourceDir = apkFullFilePath
                            if (applicationInfo != null) {
                                apkIcon = applicationInfo.loadIcon(packageManager)
                            }
                        } catch (e: OutOfMemoryError) {
                            e.printStackTrace()
                        }
                    }
                    if (apkIcon != null) {
                        itemBinding.filePicView.setImageDrawable(apkIcon)
                    } else {
                        apkIcon = MimeIconMapper.getDrawableForMime(VelreVelApplication.appContext, item.mimeType, false)
                        itemBinding.filePicView.setImageDrawable(apkIcon)
                    }
                } else {
                    apkIcon = MimeIconMapper.getDrawableForMime(VelreVelApplication.appContext, item.mimeType, false)
                    itemBinding.filePicView.setImageDrawable(apkIcon)
                }
            }

            itemBinding.contentText.visibility = View.GONE

            setViewSize(itemBinding.filePicView, DensityUtils.dpToPxInt(48), DensityUtils.dpToPxInt(48))
        } else if (item.fileType == 13) {
            // Only the finished state gets a label here; in other states the switch above hides
            // the button, so its text is not seen.
            if (item.state == 2) {
                itemBinding.actionButton.text = VelreVelApplication.appContext.getString(R.string.Transfer_Button_VIEW)
            }
            // fileType 13 always uses the generic file icon, whatever its MIME type.
            itemBinding.filePicView.setImageResource(R.drawable.file_type_file)
            itemBinding.contentText.visibility = View.GONE
            setViewSize(itemBinding.filePicView, DensityUtils.dpToPxInt(48), DensityUtils.dpToPxInt(48))
        } else {
            if (item.state == 2) {
                itemBinding.actionButton.text = VelreVelApplication.appContext.getString(R.string.Transfer_Button_Open)
            }
            val icon = MimeIconMapper.getDrawableForMime(VelreVelApplication.appContext, item.mimeType, false)
            itemBinding.filePicView.setImageDrawable(icon)
            itemBinding.contentText.visibility = View.GONE
            setViewSize(itemBinding.filePicView, DensityUtils.dpToPxInt(48), DensityUtils.dpToPxInt(48))
        }

            // The divider under the last row is hidden only when hideLastDivider is set; all other
            // rows keep theirs.
            if (position == items.size - 1) {
                if (hideLastDivider) {
                    itemBinding.dividerView.visibility = View.GONE
                } else {
                    itemBinding.dividerView.visibility = View.VISIBLE
                }
            } else {
                itemBinding.dividerView.visibility = View.VISIBLE
            }


        }






    }

    /**
     * Changes the view's existing layout params in place, so the view must already have params, as
     * inflated item views do; assigning them back triggers a new layout.
     */
    private fun setViewSize(view: View, width: Int, height: Int){
        val params = view.layoutParams
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    override fun getItemCount() = items.size

    /**
     * Only fileType 11 uses the grid layout (type 0); onBindViewHolder tests the same field, so a
     * row's binding class always matches its bind method.
     */
    override fun getItemViewType(position: Int): Int {
        val item = items[position]
        return if(item.fileType == 11) 0 else 1

    }

    /**
     * Pairs with onDetachedFromRecyclerView: a cancelled scope is swapped for a fresh MainScope
     * when the adapter is attached again.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        if(!scope.isActive) {
            scope = MainScope()
        }
    }

     /**
      * Both isSend branches dispatch on fileType 11 alone; position is passed to bindLinearItem
      * for the last-row divider check.
      */
     override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)  {
        val viewHolder = holder as InnerViewHolder<*>
        val item = items[position]
        if(item.isSend){
            if(item.fileType == 11){
                bindGridItem(viewHolder.binding, item)
            }else{
                bindLinearItem(viewHolder.binding, item, position)
            }
        } else {
            if(item.fileType == 11){
                bindGridItem(viewHolder.binding, item)
            } else {
                bindLinearItem(viewHolder.binding, item, position)
            }

        }

    }


    /**
     * Cancelling stops any pending PDF extraction, including its main-thread text update, once no
     * RecyclerView shows this adapter.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)
        scope.cancel()
    }



    /**
     * Generic over the binding class so that one holder type serves both layouts; the bind methods
     * cast binding back to the concrete type.
     */
    class InnerViewHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
}

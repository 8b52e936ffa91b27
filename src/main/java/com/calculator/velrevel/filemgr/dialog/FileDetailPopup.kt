/*
 * Shows a full-screen popup listing one file's details: its name and size, two timestamps, and its
 * original and current storage paths. updateFile gathers the values on an IO coroutine and
 * measures the label text to derive a guideline fraction. It then swaps the rows into details on
 * the main thread and refreshes the inner adapter. An orientation listener switches between a
 * compact portrait layout and a wide one. Renaming from the first row sets currentName, which
 * dismiss passes to onCallback, and dismissal cancels the coroutine scope and unregisters the
 * listener.
 */
package com.calculator.velrevel.filemgr.dialog

import galbetor.AppDispatchers
import galbetor.DriveBackupHelper
import galbetor.ExifImageUtils
import galbetor.FileOperations
import galbetor.Invokable2
import galbetor.OrientationListener
import galbetor.StoragePaths
import galbetor.dpToPx
import galbetor.dpToPxInt
import galbetor.getScreenHeight
import galbetor.getVideoSize
import galbetor.isPortrait
import galbetor.isRtlSupported
import kotlinx.coroutines.Job
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import galbetor.toFile
import kotlinx.coroutines.withContext

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.format.DateUtils
import android.text.format.Formatter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.PopupWindow

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.renrafen.velrevel.base.model.R as BaseR
import com.renrafen.lib.config.GlobalConfig
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target.SIZE_ORIGINAL
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.ItemFileDetailBinding
import com.calculator.velrevel.databinding.PopupFileDetailBinding
import com.calculator.velrevel.filemgr.data.FileEntity
import com.calculator.velrevel.soldemex.view.RenameDialog

import java.util.Locale

class FileDetailPopup(
	private val activity: AppCompatActivity,
	private var fileEntity: FileEntity,
	private val onCallback: (String) -> Unit
) : PopupWindow() {

	private val binding = PopupFileDetailBinding.inflate(LayoutInflater.from(activity), null, false)
	/**
	 * Orientation listener created in requestAccess and released and cleared in onDismissed.
	 */
	private var job: OrientationListener? = null
	/**
	 * True in portrait; rows then use a fixed 0.35 guideline and a 16dp start margin, otherwise
	 * the computed guidelinePercent and 32dp.
	 */
	private var compactLayout = true
	/**
	 * Rows for the adapter, each a label with its values; row 0 holds the name and absolute path,
	 * rows 1 and 2 a millisecond timestamp string, the rest a single text.
	 */
	private val details = mutableListOf<Pair<String, Array<String>>>()
	/**
	 * Only ever grows, so across several updateFile calls it keeps the widest label measured so
	 * far.
	 */
	private var maxLabelWidth = 0f
	private var guidelinePercent = 0f
	/**
	 * A var because onDismissed cancels it and updateFile replaces it when it is no longer active.
	 */
	private var scope = MainScope()
	/**
	 * Stays empty until a rename, so dismissing without renaming reports an empty string to
	 * onCallback.
	 */
	private var currentName = ""
	private var loadJob: Job? = null

	companion object {
		private fun dismissOnClick(fileDetailPopup: FileDetailPopup, view: View) {
			fileDetailPopup.dismiss()
		}

		private fun onDismissed(fileDetailPopup: FileDetailPopup) {
			// Cancelling the scope also stops pending detail loads, dimension lookups and rename
			// coroutines launched on it.
			fileDetailPopup.scope.cancel()
			fileDetailPopup.job?.unregisterReceiver()
			fileDetailPopup.job = null
		}

		private fun refreshDetails(fileDetailPopup: FileDetailPopup) {
			fileDetailPopup.notifyDetailsChanged()
		}

		private fun applyCompactMode(fileDetailPopup: FileDetailPopup, portrait: Boolean) {
			fileDetailPopup.compactLayout = portrait
			// The header status view is shown only in portrait; every row is then rebound to pick
			// up the new guideline and margin.
			fileDetailPopup.setHeaderVisible(portrait)
			fileDetailPopup.notifyDetailsChanged()
		}
	}

	init {
		width = WindowManager.LayoutParams.MATCH_PARENT
		height = WindowManager.LayoutParams.MATCH_PARENT
		contentView = binding.root
		compactLayout = activity.isPortrait()
		setHeaderVisible(compactLayout)
		// With clipping off the popup window may extend beyond the screen bounds.
		isClippingEnabled = false
		animationStyle = com.renrafen.velrevel.base.model.R.style.AlphaAnimationActivity
		updateFile(fileEntity)

		binding.backBarLayout.setOnBackClickListener { dismissOnClick(this, it) }
		binding.recyclerView.layoutManager = LinearLayoutManager(activity)
		binding.recyclerView.adapter = FileDetailAdapter()
		setOnDismissListener { onDismissed(this) }
	}

	@SuppressLint("NotifyDataSetChanged")
	private fun notifyDetailsChanged() {
		val adapter = binding.recyclerView.adapter
		if (adapter is FileDetailAdapter) adapter.notifyDataSetChanged()
	}

	private fun setHeaderVisible(visible: Boolean) {
		binding.statusView.visibility = if (visible) View.VISIBLE else View.GONE
	}

	private fun requestAccess() {
		job = OrientationListener.start(activity) { applyCompactMode(this, it) }
	}

	fun updateFile(fileEntity: FileEntity) {
		this.fileEntity = fileEntity
		// A dismissed popup has a cancelled scope; a fresh one lets the same popup be reused for
		// another file.
		if (!scope.isActive) scope = MainScope()
		compactLayout = activity.isPortrait()
		setHeaderVisible(compactLayout)
		requestAccess()

		val resources = activity.resources
		// Cancelling the previous load keeps an older file's rows from overwriting the newer ones.
		loadJob?.cancel()
		loadJob = scope.launch(AppDispatchers.IO) {
			val name = fileEntity.name
			val externalPath = fileEntity.realFile.absolutePath
			// File.lastModified gives 0 when the file does not exist, so the create date then
			// shows the epoch.
			val creationTime = fileEntity.realFile.lastModified()
			val inserted = fileEntity.lastUpdate

			val internal = resources.getString(R.string.internal)
			// Drops the first character and removes the emulated segment; for example
			// "/storage/emulated/0/DCIM/a.jpg" becomes "storage/DCIM/a.jpg" after the internal
			// label.
			val trimmedPath = fileEntity.path.substring(1)
			val originalPath =
				internal + " " + trimmedPath.replace("/emulated/0", "")

			val trimmedHiddenPath = StoragePaths.getFilesVelrevelPath().substring(1)
			val hiddenPath =
				internal + " " + trimmedHiddenPath.replace("/emulated/0", "")

			// The order added below fixes the positions the adapter relies on: 0 file info, 1 and
			// 2 timestamps, 3 and 4 paths.
			val listFileInfo = Pair(resources.getString(R.string.file_info), arrayOf(name, externalPath))
			val dateTaken = Pair(resources.getString(R.string.create_date), arrayOf(creationTime.toString()))
			val addedDate = Pair(resources.getString(R.string.added_date), arrayOf(inserted.toString()))
			val originalPathPair = Pair(resources.getString(R.string.original_path), arrayOf(originalPath))
			val hiddenPathPair = Pair(resources.getString(R.string.current_path), arrayOf(hiddenPath))

			val newDetails = mutableListOf<Pair<String, Array<String>>>()
			// newDetails and maxLabelWidth are written under a lock on this popup; details itself
			// is replaced on the main thread.
			synchronized(this@FileDetailPopup) {
				newDetails.apply {
					add(listFileInfo)
					add(dateTaken)
					add(addedDate)
					add(originalPathPair)
					add(hiddenPathPair)
				}
				val paint = Paint().apply {
					textSize = activity.resources.getDimension(BaseR.dimen.lib_percent_14sp)
				}

				// Widest label decides where the label column ends
				newDetails.forEach {
					val width = paint.measureText(it.first)
					if (width > maxLabelWidth) maxLabelWidth = width
				}
			}

			// Example: a 200px label plus 60dp at density 3 (180px) over a 2000px screen height
			// gives 0.19; the next line caps it at 0.35.
			guidelinePercent = (maxLabelWidth + 60f.dpToPx()) / getScreenHeight().toFloat()
			guidelinePercent = minOf(0.35f, guidelinePercent)

			// details is only touched on the main thread, where the adapter reads it.
			withContext(AppDispatchers.Main) {
				details.clear()
				details.addAll(newDetails)
				refreshDetails(this@FileDetailPopup)
			}
		}
	}

	override fun dismiss() {
		// The callback fires at once, but the real dismissal, and with it onDismissed, runs 100ms
		// later from a post on the back bar view.
		onCallback.invoke(currentName)
		binding.backBarLayout.postDelayed({
			super@FileDetailPopup.dismiss()
		}, 100)
	}

	inner class FileDetailAdapter : RecyclerView.Adapter<FileDetailAdapter.VHolder<*>>() {
		inner class VHolder<VB: ViewBinding> constructor(val binding: VB) : RecyclerView.ViewHolder(binding.root)

		override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VHolder<ItemFileDetailBinding> {
			val binding = ItemFileDetailBinding.inflate(LayoutInflater.from(parent.context), parent, false)
			val holder = VHolder(binding)
			/**
			 * Set once per holder; the dialog reads the name text at click time, so it stays
			 * correct after rebinding.
			 */
			binding.tvFileName.setOnClickListener { showRenameDialog(binding, this@FileDetailPopup, it) }
			return holder
		}

		private fun showRenameDialog(binding: ItemFileDetailBinding, fileDetailPopup: FileDetailPopup, view: View) {
			val oldName = binding.tvFileName.text.toString()
			val activity = fileDetailPopup.activity
			RenameDialog.show(
				activity, fileDetailPopup.activity.supportFragmentManager,
				oldName
			) { newName, dialogFragment ->
				onRenameConfirmed(oldName, binding, fileDetailPopup, newName, dialogFragment)
			}
		}

		private fun onRenameConfirmed(
			oldName: String,
			binding: ItemFileDetailBinding,
			fileDetailPopup: FileDetailPopup,
			newName: String,
			dialogFragment: DialogFragment
		) {
			// An unchanged name does nothing.
			if (newName == oldName) return
			binding.tvFileName.setText(newName)
			// Read back from the view so the stored name matches what the field holds.
			val update = binding.tvFileName.text.toString()
			fileDetailPopup.currentName = update
			DriveBackupHelper.handleFileRename(fileDetailPopup.fileEntity, update)
			fileDetailPopup.scope.launch(AppDispatchers.IO) {
				// The name returned by renameFile replaces currentName and the entity's name and
				// is written back to the field, so it may differ from the text typed.
				val renameFile = FileOperations.getInstance().renameFile(fileDetailPopup.fileEntity, update)
				fileDetailPopup.currentName = renameFile.name
				fileDetailPopup.fileEntity.name = fileDetailPopup.currentName
				withContext(AppDispatchers.Main) {
					binding.tvFileName.setText(fileDetailPopup.currentName)
				}
			}
		}

		override fun getItemCount(): Int {
			return details.size
		}

		override fun onBindViewHolder(holder: VHolder<*>, position: Int) {
			val binding = holder.binding as ItemFileDetailBinding

			val fileDetailPopup = this@FileDetailPopup
			// Margins are reassigned on every bind because recycled views keep the previous layout
			// params.
			if (compactLayout) {
				binding.guideLine.setGuidelinePercent(0.35f)
				val tvType = binding.tvType
				val layoutParams = tvType.layoutParams as ViewGroup.MarginLayoutParams
				(layoutParams).setMarginStart(16.dpToPxInt())
				tvType.layoutParams = layoutParams
			} else {
				binding.guideLine.setGuidelinePercent(guidelinePercent)
				val tvType = binding.tvType
				val layoutParams = tvType.layoutParams as ViewGroup.MarginLayoutParams
				layoutParams.setMarginStart(32.dpToPxInt())
				tvType.layoutParams = layoutParams
			}

			val detailList = details[position]
			binding.tvType.text = detailList.first

			// Row 0 shows the group with name, size and dimensions and hides tvValue; other rows
			// do the reverse.
			if (position == 0) {
				binding.group.visibility = View.VISIBLE
				binding.tvValue.visibility = View.GONE
				val name = detailList.second[0]
				binding.tvFileName.setText(name)
				val rename = ContextCompat.getDrawable(fileDetailPopup.activity, R.drawable.ic_transfer_guide_edit_name)
				// The edit icon goes on the left side when isRtlSupported is true, otherwise on
				// the right.
				if (isRtlSupported()) {
					binding.tvFileName.setCompoundDrawablesWithIntrinsicBounds(rename, null, null, null)
				} else {
					binding.tvFileName.setCompoundDrawablesWithIntrinsicBounds(null, null, rename, null)
				}
				val path = detailList.second[1]
				// Size comes from the length of the file at the stored absolute path, formatted
				// and upper-cased.
				val fileSize = Formatter.formatFileSize(fileDetailPopup.activity, path.toFile().length()).uppercase(Locale.ROOT)
				binding.tvFileSize.text = fileSize
				fileDetailPopup.scope.launch {
					val size = withContext(AppDispatchers.IO) {
						// File type 11 reads the size as an image, any other type as a video; a
						// two-element width and height array is expected.
						val size = if (fileDetailPopup.fileEntity.fileType == 11) ExifImageUtils.getImageSize(path) else getVideoSize(path)
						// Unknown dimensions: decode the first frame to measure it
						if (size.size == 2 && (size[0] <= 0 || size[1] <= 0)) {
							try {
								val submit = Glide.with(binding.tvFileDimension)
									.asBitmap()
									.load(path)
									.frame(0L)
									.override(SIZE_ORIGINAL)
									.submit()
								val bitmap = submit.get()
								size[0] = bitmap.width
								size[1] = bitmap.height
							} catch (e: Exception) {
								e.printStackTrace()
								size[0] = 0
								size[1] = 0
							}
						}
						size
					}
					// Shown as width by height, for example "1920x1080".
					binding.tvFileDimension.text = "${size[0]}x${size[1]}"
				}
			} else {
				binding.group.visibility = View.GONE
				binding.tvValue.visibility = View.VISIBLE
				// Both timestamp rows show a date-with-year line over a time-with-weekday line;
				// toLong throws if the value is not numeric.
				if (position == 1 || position == 2) {
					val timeStamp = detailList.second[0]
					val date = DateUtils.formatDateTime(
						GlobalConfig.getInstance().globalContext, timeStamp.toLong(),
						DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_YEAR
					)
					val shortTime = DateUtils.formatDateTime(
						GlobalConfig.getInstance().globalContext, timeStamp.toLong(),
						DateUtils.FORMAT_SHOW_TIME or DateUtils.FORMAT_SHOW_WEEKDAY
					)
					binding.tvValue.text = "$date\n$shortTime"
				} else {
					binding.tvValue.text = detailList.second[0]
				}
			}
			// The last row hides its divider.
			if (position == details.size - 1) {
				binding.viewDivider.visibility = View.GONE
			} else {
				binding.viewDivider.visibility = View.VISIBLE
			}
		}
	}
}

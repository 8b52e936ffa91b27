/*
 * Builds the floating "add" menu shared by media album pages and routes each menu entry to the
 * camera, a folder picker or a media picker. A subclass supplies the entries, source tag, media
 * type and title through the abstract hooks, then calls one of the two setup methods with its add
 * button, side-bar container and backdrop view. Those three views are stored in fields and reused
 * by showAddMask and onHiddenChanged. Opening and closing the menu is delegated to one of two
 * controllers, picked on every call by isAlbumMode(), and the parent MediaAlbumFragment's bottom
 * mask is toggled alongside.
 */
package com.calculator.velrevel.soldemex.gallery.fragment

import galbetor.ClickAdController
import galbetor.FloatingMenuAnimator
import galbetor.ClickThrottle
import galbetor.StoragePaths
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.viewbinding.ViewBinding
import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.databinding.FileItemAllFilesSideNewBinding
import com.calculator.velrevel.databinding.FilemgrItemAllFilesSideBinding
import com.calculator.velrevel.databinding.LayoutHiddenFileNotesBinding
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment
import com.calculator.velrevel.soldemex.CamActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton

abstract class BaseMediaAlbumFragment<T : ViewBinding> :
    BackPressDispatcherFragment<T>() {
    /**
     * Both controllers are built with the same colour; only which one clickHandler() returns
     * differs.
     */
    private val handlerDefault = FloatingMenuAnimator.companion.create {
        it.setColorRes(R.color.c_272C35)
    }
    private val handlerAlbum = FabMenuAnimator.companion.create {
        it.setColorRes(R.color.c_272C35)
    }

    /**
     * Evaluated on every call rather than cached, so a subclass whose isAlbumMode() result changes
     * will switch controllers between calls.
     */
    private fun clickHandler(): ClickAdController = if (isAlbumMode()) handlerAlbum else handlerDefault

    /**
     * These three views stay null until a setup method runs; showAddMask and onHiddenChanged
     * return without doing anything while any of them is null.
     */
    protected var addButton: FloatingActionButton? = null
    protected var sideBarContainer: LinearLayout? = null
    private var optionMenuBg: View? = null

    abstract fun getSourceTag(): String
    open fun isAlbumMode(): Boolean = false
    // A page of one album: what its add menu hides goes into that album.
    open fun isSingleAlbum(): Boolean = false
    abstract fun getMediaType(): Int
    abstract fun getFileSideData(): Array<AllFileSide>
    abstract fun getFreeSpace(): Long
    abstract fun getToolbarTitle(): String?

    protected lateinit var startActivityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the Activity Result API requires registration before the
        // fragment is started; the empty callback means nothing happens when the camera returns.
        startActivityLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
    }

    /**
     * Returns false and does nothing when the menu is closed; otherwise it clicks the add button,
     * which runs showAddMask, and returns true so the caller knows the click was consumed.
     */
    protected fun performAddClick(addFb: FloatingActionButton?): Boolean {
        val handler = clickHandler()
        if (!handler.isShowing) return false
        addFb?.callOnClick()
        return true
    }

    /**
     * Each guard returns silently: a throttled rapid tap, missing views, or a low-space check on
     * storage all leave the menu unchanged.
     */
    private fun showAddMask() {
        if (ClickThrottle.isRapidClick()) return
        val addFb = addButton ?: return
        val optionBg = optionMenuBg ?: return
        val container = sideBarContainer ?: return
        if (StoragePaths.checkLowSpace(true)) return
        // The false flag and the trailing lambda belong to the controller's API; the lambda hides
        // the parent's mask when the controller invokes it.
        clickHandler().clickAdd(requireActivity(), addFb, optionBg, container, false) {
            setBottomMaskVisible(false)
        }
        setBottomMaskVisible(true)
    }

    /**
     * Has no effect unless the parent fragment is a MediaAlbumFragment.
     */
    private fun setBottomMaskVisible(visible: Boolean) {
        val parent = parentFragment
        if (parent is MediaAlbumFragment) { parent.setBottomMaskVisible(visible) }
    }

    /**
     * Stores the views for later use, closes any open menu immediately, resets the button to
     * visible and unrotated, then adds one row per entry of getFileSideData().
     */
    protected fun setupFileSideBar(
        addFb: FloatingActionButton,
        sideBarContainer: LinearLayout,
        optionMenuBg: View
    ) {
        this.addButton = addFb
        this.sideBarContainer = sideBarContainer
        this.optionMenuBg = optionMenuBg

        clickHandler().hideMaskNow(requireActivity(), optionMenuBg, sideBarContainer)
        addFb.visibility = View.VISIBLE
        addFb.rotation = 0f
        // Tapping the backdrop behaves exactly like tapping the add button.
        optionMenuBg.setOnClickListener { addFb.callOnClick() }

        getFileSideData().forEach {
            val itemBinding = FilemgrItemAllFilesSideBinding.inflate(
                LayoutInflater.from(
                    requireActivity()
                )
            )
            // Rows start invisible; nothing in this method makes them visible.
            itemBinding.root.visibility = View.INVISIBLE
            itemBinding.filemgrItemSideImages.setImageResource(it.icon)
            itemBinding.filemgrItemSideTitle.setText(it.title)
            // When the binding exists, the menu is closed through the controller with the true
            // flag and the mask is hidden. The navigation below runs even when the binding is
            // null.
            itemBinding.filemgrItemSideImages.setOnClickListener { _ ->
                if (binding != null) {
                    clickHandler().clickAdd(requireActivity(), addFb, optionMenuBg, sideBarContainer, true)
                    setBottomMaskVisible(false)
                }

                when (it) {
                    AllFileSide.Camera -> {
                        launchCamera(getSourceTag())
                    }

                    AllFileSide.FromFolder -> {
                        getCallbacks()?.add2(
                            FromFolderFragment.build {
                                // Qualified so the values come from the fragment, not from the
                                // builder receiver.
                                setFrom(this@BaseMediaAlbumFragment.getSourceTag())
                                setFileType(this@BaseMediaAlbumFragment.getMediaType())
                                // Either album flag makes the folder picker run in album mode.
                                setAlbumMode(this@BaseMediaAlbumFragment.isAlbumMode() || this@BaseMediaAlbumFragment.isSingleAlbum())
                                setAlbumTitle(this@BaseMediaAlbumFragment.getToolbarTitle() ?: "")
                            }, true
                        )
                    }

                    AllFileSide.Images, AllFileSide.Audio, AllFileSide.Documents, AllFileSide.Videos -> {
                        getCallbacks()?.add2(
                            FromMediaFragment.newInstance(
                                it.type,
                                this.getSourceTag(),
                                isAlbum = isAlbumMode() || isSingleAlbum(),
                                albumTitle = getToolbarTitle() ?: ""
                            ),
                            true
                        )
                    }
                }

            }
            // A tap on the row outside its icon re-runs the add button's listener instead of
            // choosing the entry.
            itemBinding.root.setOnClickListener { addFb.callOnClick() }

            // Inserting at index 0 puts the last entry of getFileSideData() at the top.
            sideBarContainer.addView(itemBinding.root, 0)
        }
        // Set last, so the add button only opens the menu once all rows exist.
        addFb.setOnClickListener { showAddMask() }
    }

    /**
     * Builds the variant with the security notes on top and a horizontal row of entries below. It
     * can be called again from onHiddenChanged.
     */
    protected fun setupHiddenNotesSideBar(
        addFb: FloatingActionButton,
        sideBarContainer: LinearLayout,
        optionMenuBg: View
    ) {
        clickHandler().hideMaskNow(requireActivity(), optionMenuBg, sideBarContainer)
        addFb.visibility = View.VISIBLE
        addFb.rotation = 0f
        this.addButton = addFb
        this.sideBarContainer = sideBarContainer
        this.optionMenuBg = optionMenuBg

        // Clearing first keeps repeated calls from stacking duplicate notes and rows.
        if (sideBarContainer.childCount > 0) {
            sideBarContainer.removeAllViews()
        }

        optionMenuBg.setOnClickListener { addFb.callOnClick() }

        // Inflated against the container without attaching, so the container's layout params
        // apply; the view is added explicitly afterwards.
        val notesItem = LayoutHiddenFileNotesBinding.inflate(
            LayoutInflater.from(requireActivity()),
            sideBarContainer,
            false
        )
        notesItem.root.visibility = View.INVISIBLE
        bindSecurityNotes(notesItem)
        sideBarContainer.addView(notesItem.root)

        val context = requireActivity()
        // Full-width row with a top margin that separates it from the notes; entries are added
        // into it rather than into the container.
        val allFile = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                topMargin = context.resources.getDimensionPixelSize(com.renrafen.velrevel.base.model.R.dimen.lib_percent_20dp)
            }
            orientation = LinearLayout.HORIZONTAL
        }
        sideBarContainer.addView(allFile)
        // Hidden like the other entries so the whole row starts invisible.
        allFile.visibility = View.INVISIBLE

        getFileSideData().forEach {
            val itemBinding = FileItemAllFilesSideNewBinding.inflate(
                LayoutInflater.from(
                    requireActivity()
                ), allFile, false
            )
            itemBinding.sideImagesButton.setImageResource(it.icon)
            itemBinding.sideTitle.setText(it.title)
            // Same closing and routing as the vertical list: the entry type decides between
            // camera, folder picker and media picker.
            itemBinding.sideImagesButton.setOnClickListener { _ ->
                if (binding != null) {
                    clickHandler().clickAdd(requireActivity(), addFb, optionMenuBg, sideBarContainer, true)
                    setBottomMaskVisible(false)
                }

                when (it) {
                    AllFileSide.Camera -> {
                        launchCamera(getSourceTag())
                    }

                    AllFileSide.FromFolder -> {
                        getCallbacks()?.add2(
                            FromFolderFragment.build {
                                setFrom(this@BaseMediaAlbumFragment.getSourceTag())
                                setFileType(this@BaseMediaAlbumFragment.getMediaType())
                                setAlbumMode(this@BaseMediaAlbumFragment.isAlbumMode() || this@BaseMediaAlbumFragment.isSingleAlbum())
                                setAlbumTitle(this@BaseMediaAlbumFragment.getToolbarTitle() ?: "")
                            },
                            true
                        )
                    }
                    AllFileSide.Images, AllFileSide.Audio, AllFileSide.Documents, AllFileSide.Videos -> {
                        getCallbacks()?.add2(
                            FromMediaFragment.newInstance(
                                it.type,
                                this.getSourceTag(),
                                isAlbum = isAlbumMode() || isSingleAlbum(),
                                albumTitle = getToolbarTitle() ?: ""
                            ),
                            true
                        )
                    }
                }

            }
            itemBinding.root.setOnClickListener { addFb.callOnClick() }
            // Inserting at index 0 reverses the order of getFileSideData() across the row.
            allFile.addView(itemBinding.root, 0)
        }

        addFb.setOnClickListener { showAddMask() }
    }

    /**
     * Only acts when the fragment is shown again, and only if a setup method has already stored
     * all three views. It then rebuilds the notes layout from them.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            val addFb = addButton
            val container = sideBarContainer
            val optionBg = optionMenuBg
            if (addFb != null && container != null && optionBg != null) {
                setupHiddenNotesSideBar(addFb, container, optionBg)
            }
        }
    }

    /**
     * Starts CamActivity through the launcher registered in onCreate, tagged with the caller's
     * source key.
     */
    private fun launchCamera( fromKey: String) {
        startActivityLauncher.launch(
            CamActivity.newIntentFromFragment(this, fromKey)
        )
    }

    /**
     * Returns early when the fragment is detached. Otherwise it fills three text views, and only
     * the first one gets coloured spans.
     */
    private fun bindSecurityNotes(binding: LayoutHiddenFileNotesBinding) {
        val context = context ?: return
        val sb = StringBuilder()

        val fixedWarnImportFileTips = context.resources.getString(R.string.hidden_files_security_content1) + " "
        val red1 = context.getString(R.string.hidden_files_security_content2)
        // The spaces padded on both sides keep the words apart once the four pieces are joined.
        val fixedWarnImportFileTips2  = " " + context.resources.getString(R.string.hidden_files_security_content3) + " "
        val red2 = "\"" + context.getString(R.string.important_file) + "\"" + "."

        sb.append(fixedWarnImportFileTips).append(red1).append(fixedWarnImportFileTips2).append(red2)
        val spannableFixedWarnImportFileTips = SpannableString(sb.toString())

        // Two separate span objects are needed because attaching the same span object a second
        // time would just move it to the new range.
        val foregroundColorSpan1 = ForegroundColorSpan(Color.parseColor("#FEA9A9"))
        val foregroundColorSpan2 = ForegroundColorSpan(Color.parseColor("#FEA9A9"))

        // Highlight the second part and everything after the third part
        val start1 = fixedWarnImportFileTips.length
        // Offsets are cumulative string lengths; for example, with a first part of 10 characters
        // and a second of 6, the first colour covers characters 10 through 15.
        val end1 = start1 + red1.length
        // INCLUSIVE_EXCLUSIVE means text inserted at the start of the range takes the colour,
        // while text inserted at its end does not.
        spannableFixedWarnImportFileTips.setSpan(foregroundColorSpan1, start1, end1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        // Continuing the example with a third part of 8 characters, the second span starts at 24
        // and runs to the end, covering the quoted name and the full stop.
        val start2 = start1 + red1.length + fixedWarnImportFileTips2.length
        spannableFixedWarnImportFileTips.setSpan(foregroundColorSpan2, start2, spannableFixedWarnImportFileTips.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)

        binding.securityText1.text = spannableFixedWarnImportFileTips

        // The builder is reused, so it is cleared before the second message is built.
        sb.clear()
        val fixedWarnBackUpTips = sb.append(context.getString(R.string.hidden_files_security_content4))
            .append(" \"")
            .append(context.getString(R.string.dont_delete_me_by_velrevel))
            .append("\" ")
            .append(context.getString(R.string.hidden_files_security_content5))
            .toString()

        // Plain text is assigned here; the quoted name in this message is not highlighted.
        binding.securityText2.text = fixedWarnBackUpTips
        sb.clear()

        binding.securityText3.text = context.getString(R.string.hidden_files_security_content6)
    }


}

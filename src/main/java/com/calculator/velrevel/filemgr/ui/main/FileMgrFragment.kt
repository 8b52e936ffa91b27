/*
 * Hosts the file manager's main screen: a pager of file categories and a floating add menu whose
 * side items open the camera, folder or media pickers. On a back press it may first show a
 * password-setup tip. initViews builds the side menu and the pager. Category picks from the pager
 * arrive in handleFileType and side-menu picks in onSideItemClick; both push a new fragment
 * through the host activity when it is a FragmentNavigator. fromType, read from the arguments,
 * switches the analytics source strings and turns ads off for quick access. onCreate fills
 * passwordSet and adAllowed for the back logic and the ad check, and the banner helper follows the
 * view lifecycle.
 */
package com.calculator.velrevel.filemgr.ui.main

import galbetor.AdCallback
import galbetor.AdGroupConfig
import galbetor.AdGroupWrapper
import galbetor.AppStartAdLoader
import galbetor.ClickAdController
import galbetor.FloatingMenuAnimator
import galbetor.FragmentNavigator
import galbetor.ContextStateUtil
import galbetor.EmptyTracker
import galbetor.FileCountRecord
import galbetor.FileManagerAnalytics
import galbetor.GlobalOptionPrefs
import galbetor.LogStorage
import galbetor.PasswordStore
import galbetor.PwdOptionSetTipDialog

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager

import com.renrafen.velrevel.base.model.compoment.BaseFragment
import com.calculator.velrevel.R
import com.calculator.velrevel.calculator2.ui.select_security.SelectPwdSecurityFrom
import com.calculator.velrevel.calculator2.ui.select_security.SetSecurityActivity
import com.calculator.velrevel.databinding.FilemgrFragmentMainBinding
import com.calculator.velrevel.databinding.FilemgrItemAllFilesSideBinding
import com.calculator.velrevel.filemgr.base.FilemgrBaseFragment
import com.calculator.velrevel.filemgr.data.AllFile
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.ui.inner.typed.FilemgrTypedFragment
import com.calculator.velrevel.filemgr.ui.main.adapters.SectionsPagerAdapter
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment
import com.calculator.velrevel.soldemex.CamActivity
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment
import com.safedk.android.utils.Logger

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FileMgrFragment
    : FilemgrBaseFragment<FilemgrFragmentMainBinding>(), AdCallback {

    // Null when the host activity does not implement FragmentNavigator; every navigate call below
    // is then skipped without error.
    private val navigator: FragmentNavigator?
        get() = activity as? FragmentNavigator

    // Every fragment push in this class goes through add2 with true as its second argument.
    private fun FragmentNavigator.navigate(fragment: Fragment) = add2(fragment, true)

    // Kept in sync by the pager listener in initViews; onSideItemClick reads it, and 0 selects the
    // 'filemanager_class' source.
    private var currentPageIndex = 0
    // Set by the tip dialog's confirm button so the next back press goes straight to the base
    // handling; onBackPressed resets it on use.
    private var exitConfirmed = false
    // Filled by a background coroutine in onCreate; while it is true the password tip is never
    // offered.
    private var passwordSet = false
    // 2 when opened from quick access
    private var fromType = 1

    // Styled once at construction with the color from buildStyle; it toggles the add menu and
    // reports isShowing to onBackPressed.
    private val overlayHelper: ClickAdController = FloatingMenuAnimator.companion.create {
        buildStyle(it)
    }
    // Result of ContextStateUtil.shouldLock in onCreate, or true when there is no activity; one of
    // the three conditions in setEnableAdOrInsert.
    private var adAllowed = true
    private val bannerHelper = AppStartAdLoader.create(this)
    // File count captured when the fragment is constructed, compared later against the current
    // count.
    private val dialogIndex = FileCountRecord.appFileCount

    private fun buildStyle(builder: FloatingMenuAnimator.Builder) {
        builder.setColorRes(R.color.c_272C35)
    }

    // Returns true only when it actually showed the tip, which callers treat as consuming the back
    // action. Once the 'more' flag exists the 'less' flag is recorded too, so later calls stop at
    // the earlier check.
    private fun maybeShowPwdTipDialog(): Boolean {
        if (passwordSet) return false
        val prefs = GlobalOptionPrefs
        val shownMore = prefs.getFlag("pwd_more_tip_dialog")
        val shownLess = prefs.getFlag("pwd_less_tip_dialog")
        if (shownMore) {
            if (!shownLess) prefs.markShown("pwd_less_tip_dialog")
            return false
        }
        if (shownLess) return false

        Log.e("jdoe", "check dialog $dialogIndex")
        val total = FileCountRecord.appFileCount
        // The tip waits until the file count has grown past the captured value: with dialogIndex 3
        // and a current count of 5, 3 is in 0 until 5 and the dialog shows; at a count of 3 it
        // does not.
        val ready = dialogIndex in 0 until total

        return if (ready) {
            PwdOptionSetTipDialog(
                requireActivity(),
                true,
                ::onPasswordDialogConfirmed,
                ::onSetSecurityClicked
            ).show()
            // Recorded right after showing, so later calls return at the shownLess check.
            prefs.markShown("pwd_less_tip_dialog")
            true
        } else {
            false
        }
    }

    private fun onPasswordDialogConfirmed(dialog: PwdOptionSetTipDialog) {
        dialog.dismiss()
        // The back stack is cleared here directly; the flag also lets a following back press skip
        // the tip.
        exitConfirmed = true
        navigator?.clearBackStack()
    }

    private fun onSetSecurityClicked(dialog: PwdOptionSetTipDialog) {
        dialog.dismiss()
        SetSecurityActivity.start(requireActivity(), SelectPwdSecurityFrom.DIALOG)
    }

    override fun createAdGroup(): AdGroupWrapper = EmptyTracker()

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FilemgrFragmentMainBinding = FilemgrFragmentMainBinding.inflate(inflater, container, false)

    override fun initViews() {
        // Defaults to 1 both when the key is missing and when there are no arguments at all.
        fromType = arguments?.getInt("arg_from_type", 1)
            ?: 1

        binding?.run {
            // When the helper is a FloatingMenuAnimator its mask is hidden at once, and the add
            // button is reset to its resting rotation.
            overlayHelper.takeIf { it is FloatingMenuAnimator }
                ?.hideMaskNow(requireActivity(), filemgrMask, filemgrFragmentAllFilesContainer)

            filemgrFragmentMainAdd.visibility = View.VISIBLE
            filemgrFragmentMainAdd.rotation = 0f
            backLayout.setOnBackClickListener(::onBackButtonClick)

            val container = filemgrFragmentAllFilesContainer
            // Each side row starts invisible and is inserted at index 0, so rows appear in reverse
            // enum order with the last entry on top.
            for (item in AllFileSide.entries) {
                val sideBinding =
                    FilemgrItemAllFilesSideBinding.inflate(LayoutInflater.from(requireActivity()))

                sideBinding.root.visibility = View.INVISIBLE
                sideBinding.filemgrItemSideImages.setImageResource(item.icon)
                sideBinding.filemgrItemSideTitle.setText(item.title)
                // Tapping the icon opens that source, while tapping elsewhere on the row only
                // closes the menu.
                sideBinding.filemgrItemSideImages.setOnClickListener {
                    onSideItemClick(this, container, item, it)
                }

                sideBinding.root.setOnClickListener {
                    onSideRowClick(this, it)
                }

                container.addView(sideBinding.root, 0)
            }
            // Category selections from the pager's pages come back through handleFileType.
            val pagerAdapter = SectionsPagerAdapter(childFragmentManager, ::handleFileType)
            filemgrMask.setOnClickListener {
                onMaskClick(this, it)
            }

            filemgrFragmentMainAdd.setOnClickListener {
                onAddButtonClick(this, container, it)
            }

            filemgrFragmentPager.adapter = pagerAdapter
            filemgrFragmentPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    currentPageIndex = position
                }
            })
        }
    }

    private fun handleFileType(filetype: AllFile) {
        val source = if (fromType == 2) "quick_access"
        else "filemanager_class_detail"
        // Both the navigation and the analytics event need an attached activity; with none, the
        // selection is dropped.
        if (activity != null) {
            when (filetype) {
                AllFile.Images -> {
                    navigator?.navigate(MediaAlbumFragment.newInstance(source, false, 11))
                }

                AllFile.Videos -> {
                    navigator?.navigate(MediaAlbumFragment.newInstance(source, false, 12))
                }

                else -> {
                    navigator?.navigate(
                        FilemgrTypedFragment.newInstance(
                            filetype,
                            source
                        )
                    )
                }
            }

            FileManagerAnalytics.trackClassView(filetype)
        }
    }

    override fun setEnableAdOrInsert(): Boolean {
        // Ads run only for the regular entry: quick access (fromType 2) or a false adAllowed turns
        // them off even when the config enables them.
        return AdGroupConfig.instance
            .isFileMgrEnabled && fromType == 1 && adAllowed
    }

    // Order matters: an open add menu is closed first by replaying the add button click, then a
    // confirmed exit passes through, and only after that may the password tip consume the press.
    override fun onBackPressed(): Boolean {
        val viewBinding = binding
        if (viewBinding != null && overlayHelper.isShowing) {
            viewBinding.filemgrFragmentMainAdd.callOnClick()
            return true
        }
        if (exitConfirmed) {
            exitConfirmed = false
            return super.onBackPressed()
        }
        return if (maybeShowPwdTipDialog()) {
            true
        } else {
            super.onBackPressed()
        }
    }

    // The mask and the side rows close the menu through the add button's own click handler, which
    // keeps the open and close logic in one place.
    private fun onMaskClick(binding: FilemgrFragmentMainBinding, view: View) {
        binding.filemgrFragmentMainAdd.callOnClick()
    }

    private fun onAddButtonClick(
        binding: FilemgrFragmentMainBinding,
        container: LinearLayout,
        view: View
    ) {
        // When LogStorage reports low space the menu is not toggled at all.
        if (LogStorage.checkLowSpace(true)) {
            return
        }
        overlayHelper.clickAdd(
            requireActivity(),
            view,
            binding.filemgrMask,
            container,
            false
        )
    }

    private fun onSideRowClick(binding: FilemgrFragmentMainBinding, view: View) {
        binding.filemgrFragmentMainAdd.callOnClick()
    }

    override val titleRes: Int get() = R.string.label_file_manager

    override val iconRes: Int get() = R.mipmap.ic_launcher_file_manager

    private fun onSideItemClick(
        binding: FilemgrFragmentMainBinding,
        container: LinearLayout,
        item: AllFileSide,
        view: View
    ) {
        // Example: fromType 1 on pager page 1 gives 'filemanager_folder', while fromType 2 gives
        // 'quick_access' on any page.
        val source = if (fromType == 2) {
            "quick_access"
        } else {
            if (currentPageIndex == 0) "filemanager_class" else "filemanager_folder"
        }

        // Closes the menu with the flag true, unlike the false passed from the add button, before
        // the chosen screen opens.
        overlayHelper.clickAdd(
            requireActivity(),
            binding.filemgrFragmentMainAdd,
            binding.filemgrMask,
            container,
            true
        )
        // The four media entries share FromMediaFragment and differ only by item.type.
        when (item) {
            AllFileSide.Camera -> {
                openCamera(source)
            }

            AllFileSide.FromFolder -> {
                navigator?.navigate(FromFolderFragment.build
                { this.setFrom(source) })
            }

            AllFileSide.Images -> {
                navigator?.navigate(
                    FromMediaFragment.newInstance(
                        item.type,
                        source
                    )
                )
            }

            AllFileSide.Audio -> {
                navigator?.navigate(
                    FromMediaFragment.newInstance(
                        item.type,
                        source
                    )
                )
            }

            AllFileSide.Documents -> {
                navigator?.navigate(
                    FromMediaFragment.newInstance(
                        item.type,
                        source
                    )
                )
            }

            AllFileSide.Videos -> {
                navigator?.navigate(
                    FromMediaFragment.newInstance(
                        item.type,
                        source
                    )
                )
            }
        }
    }

    // The on-screen back button shows the tip if it is due; otherwise it clears the whole back
    // stack rather than popping one entry.
    private fun onBackButtonClick(view: View) {
        if (!maybeShowPwdTipDialog()) navigator?.clearBackStack()
    }

    private fun openCamera(source: String) {
        startActivityChecked(
            this@FileMgrFragment,
            CamActivity.newIntentFromFragment(this@FileMgrFragment, source)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The password lookup runs only while the tip can still be shown, and it runs on a
        // background dispatcher; until it finishes, passwordSet stays false.
        if (!GlobalOptionPrefs.getFlag("pwd_less_tip_dialog")) {
            lifecycleScope.launch(Dispatchers.Default) {
                passwordSet = PasswordStore.getInstance().hasSecuritySetup()
            }
        }
        adAllowed = activity?.let {
            ContextStateUtil.shouldLock(it)
        } ?: true
        // When ads are not allowed, the activity is also marked as needing a lock.
        if (!adAllowed) activity?.let {
            ContextStateUtil.setNeedLock(it, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The banner is shown in onViewCreated, dismissed silently when state is saved, and
        // released here when the view goes away.
        bannerHelper?.release()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        bannerHelper?.dismissSilently()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bannerHelper?.show(
            requireActivity(), view as ViewGroup, scope
        )
    }

    companion object {

        @JvmStatic
        fun startActivityChecked(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            intent?.let {
                fragment.startActivity(
                    it
                )
            }
        }

        /**
         * initViews reads the stored value back; 2 marks the quick-access entry.
         */
        fun newInstance(fromType: Int): BaseFragment<*> {
            return FileMgrFragment().apply {
                val bundle = Bundle()
                bundle.putInt("arg_from_type", fromType)
                this.arguments = bundle
            }
        }
    }

}

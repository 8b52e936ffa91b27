/*
 * Provides an abstract base for album fragments that builds a floating add-button option menu from
 * the side-bar items each subclass supplies. setupSideBar runs the menu transition on the
 * background and container, shows the add button unrotated, inflates one row per item into the
 * container, and wires click listeners to the button, background and rows. clickButtonIfOpen lets
 * back handling click a button to close the menu while the transition host reports it is
 * transitioning. onCreate registers activityLauncher, so subclasses can use it only after that
 * call.
 */
package com.calculator.hideu.magicam.gallery.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import com.renrafen.velrevel.base.model.compoment.BackPressDispatcherFragment
import com.calculator.velrevel.databinding.FilemgrItemAllFilesSideBinding
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.hideu.filemgr.dialog.defaults.TransitionHost
import com.google.android.material.floatingactionbutton.FloatingActionButton

import app.ui.fabmenu.FabMenu

abstract class BaseMediaAlbumFragment<T : ViewBinding> : BackPressDispatcherFragment<T>() {
    /**
     * Built as a FabMenu, so the type check in setupSideBar always passes; the field is typed as
     * TransitionHost, and clickButtonIfOpen reads only isTransitioning from it.
     */
    private val config: TransitionHost = FabMenu(FabMenu.Builder().apply {
        colorRes = 2131099838
    }.colorRes)

    companion object {
        const val DEFAULT_VALUE = 0
    }

    abstract fun getFolderPath(): String

    abstract fun getToolbarTitle(): String

    abstract fun getSideBarItems(): Array<AllFileSide>

    abstract fun getAlbumId(): Long

    abstract fun getLayoutRes(): Int

    protected fun setupSideBar(
        addFb: FloatingActionButton,
        sideBarContainer: LinearLayout,
        optionMenuBg: View
    ) {
        if (config is FabMenu) {
            (config as FabMenu).startTransition(activity, optionMenuBg, sideBarContainer)
        }
        addFb.isVisible = true
        addFb.rotation = 0F
        optionMenuBg.setOnClickListener(AddButtonClickListener(addFb))

        // Rows are inflated without a parent and start invisible, which still reserves their
        // layout space, unlike isVisible = false.
        getSideBarItems().forEach { sideItem ->
            val sideItemBinding =
                FilemgrItemAllFilesSideBinding.inflate(LayoutInflater.from(requireActivity()))
            sideItemBinding.root.isInvisible = true
            sideItemBinding.icon.setImageResource(sideItem.icon)
            sideItemBinding.title.setText(sideItem.title)
            sideItemBinding.icon.setOnClickListener(
                SideBarItemClickListener(
                    this,
                    sideItem,
                    addFb,
                    optionMenuBg,
                    sideBarContainer
                )
            )
            sideItemBinding.root.setOnClickListener(FabClickListener(addFb))
            // Index 0 puts each new row above the earlier ones, so items [A, B, C] display top to
            // bottom as C, B, A.
            sideBarContainer.addView(sideItemBinding.root, 0)
        }
        addFb.setOnClickListener(OptionMenuClickListener(this, optionMenuBg, sideBarContainer))
    }

    open val canHandleBackPress: Boolean
        get() = false

    /**
     * Does nothing unless the parent fragment is a MediaAlbumFragment.
     */
    fun notifyParentMode(enabled: Boolean) {
        (parentFragment as? MediaAlbumFragment)?.setBottomViewVisible(enabled)
    }

    protected lateinit var activityLauncher: ActivityResultLauncher<Intent>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens in onCreate because it must precede the fragment's start; the
        // result callback ignores the returned data.
        activityLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {}
    }

    /**
     * Returns true while the host is transitioning, even for a null button, so a back press is
     * consumed; otherwise returns false and nothing is clicked.
     */
    fun clickButtonIfOpen(button: FloatingActionButton?): Boolean {
        return if (config.isTransitioning) {
            button?.callOnClick()
            true
        } else {
            false
        }
    }
}

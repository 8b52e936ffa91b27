/*
 * Hosts file-manager screens in one container and picks the first screen from the "add_from" extra
 * that the companion launchers put on the intent. Entries 1002 and 1001 show a folder or media
 * picker wired to quickAccessListener. When that listener reports a selection, the activity adds a
 * follow-up fragment chosen by how many types were selected, or finishes when none were. Any other
 * entry adds the main file fragment with argument 1, but only when ContextStateUtil.shouldLock
 * returns true. Navigation goes through the FragmentNavigator overrides, and those that add or
 * replace target R.id.filemgr_container.
 */
package com.calculator.velrevel.filemgr

import galbetor.ContextStateUtil
import galbetor.FileCategory
import galbetor.FileManagerAnalytics
import galbetor.FragmentNavigator
import galbetor.SelectionListener
import galbetor.StatusBarUtils
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.SparseIntArray
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.calculator.velrevel.R
import com.calculator.velrevel.base.BaseActivity
import com.calculator.velrevel.databinding.FilemgrActivityMainBinding
import com.calculator.velrevel.filemgr.data.AllFileSide
import com.calculator.velrevel.filemgr.ui.inner.typed.FilemgrTypedFragment
import com.calculator.velrevel.filemgr.ui.main.FileMgrFragment
import com.calculator.velrevel.filemgr.ui.outter.FromFolderFragment
import com.calculator.velrevel.filemgr.ui.outter.FromMediaFragment
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment
import com.safedk.android.utils.Logger

class FileManagerActivity : BaseActivity<FilemgrActivityMainBinding>(), FragmentNavigator {

    companion object {
        // Logs the call and skips a null intent before starting the activity.
        fun startActivitySafely(context: Context, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            context.startActivity(intent)
        }

        /**
         * Builds an explicit intent to this activity tagged with 1002, so onCreate starts on the
         * folder picker.
         */
        fun launchFromFolder(context: Context) {
            startActivitySafely(
                context,
                Intent(
                    context,
                    FileManagerActivity::class.java
                ).also {
                    it.putExtra("add_from", 1002)
                }
            )
        }

        /**
         * Works the same as launchFromFolder but tags the intent with 1001, so onCreate starts on
         * the media picker.
         */
        fun launchFromMedia(context: Context) {
            startActivitySafely(
                context,
                Intent(
                    context,
                    FileManagerActivity::class.java
                ).also {
                    it.putExtra("add_from", 1001)
                }
            )
        }

        @JvmStatic
        fun openFromMedia(context: Context) {
            launchFromMedia(context)
        }

        @JvmStatic
        fun openFromFolder(context: Context) {
            launchFromFolder(context)
        }
    }

    /**
     * Receives the pickers' result; only the keys of the array decide the next screen, while its
     * values and the mode argument are never read.
     */
    private val quickAccessListener = object : SelectionListener {

        override fun onSelectionChanged(type: SparseIntArray, mode: Int) {
            when (type.size()) {
                // An empty selection closes the whole activity rather than returning to a picker.
                0 -> {
                    finish()
                }

                1 -> {
                    // With exactly one entry, its key is the type; for example, key 5 falls to the
                    // else branch and opens a typed list for FileCategory.fromType(5) as a
                    // level-one page.
                    val fileType = type.keyAt(0)
                    when (fileType) {
                        // Types 11 and 12 open the media album for that type
                        11 -> {
                            add2(
                                MediaAlbumFragment.newInstance(
                                    "quick_access",
                                    true,
                                    11
                                ), false
                            )
                        }
                        12 -> {
                            add2(
                                MediaAlbumFragment.newInstance(
                                    "quick_access",
                                    true,
                                    12
                                ), false
                            )
                        }
                        else -> {
                            add2(
                                FilemgrTypedFragment.newInstance(
                                    FileCategory.fromType(fileType),
                                    "quick_access",
                                    levelOnePage = true
                                ), false
                            )
                        }
                    }
                }

                else -> {
                    // Two or more selected types fall back to the main file fragment, passing 2
                    // where onCreate passes 1.
                    add2(
                        FileMgrFragment.newInstance(
                            2
                        ), false
                    )
                }
            }
        }
    }

    override fun hide2(fragment: Fragment) {
        hideFragment(fragment)
    }

    override fun add2(fragment: Fragment, addToBackStack: Boolean) {
        addFragment(R.id.filemgr_container, fragment, addToBackStack)
    }

    override fun remove(fragment: Fragment) = removeFragment(fragment)

    /**
     * Implemented as a single back press, so the result depends on how the activity handles back.
     */
    override fun clearBackStack() {
        onBackPressed()
    }

    override fun replace(fragment: Fragment, addToBackStack: Boolean) {
        replaceFragment(R.id.filemgr_container, fragment, addToBackStack)
    }

    override fun createBinding(): FilemgrActivityMainBinding =
        FilemgrActivityMainBinding.inflate(layoutInflater)

    override fun onViewReady() {
        StatusBarUtils.setStatusBarColor(this, R.color.c_272C35)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // After recreation the fragment manager restores the earlier fragments itself, so adding
        // the start fragment again would stack a duplicate on top.
        if (savedInstanceState != null) return
        // Posting defers the choice of start screen until the current message has finished and the
        // root view is attached.
        binding.root.post {
            // 1001 opens the media picker, 1002 the folder picker
            when (intent.getIntExtra("add_from", -1)) {
                1002 ->
                    add2(
                        FromFolderFragment.build {
                            setFrom("quick_access")
                            setCallback(quickAccessListener)
                            setLevelOnePage(true)
                        }, false
                    )

                1001 ->
                    add2(
                        FromMediaFragment.newInstance(
                            AllFileSide.Images.type,
                            "quick_access",
                            quickAccessListener,
                            true
                        ), false
                    )

                else ->
                    if (ContextStateUtil.shouldLock(context = this@FileManagerActivity)) {
                        // The analytics event and the main fragment happen only when shouldLock is
                        // true; otherwise no start fragment is added and the container stays
                        // empty.
                        FileManagerAnalytics.trackFileManagerOpen()
                        add2(FileMgrFragment.newInstance(1), false)
                    }
            }
        }
    }

    override fun onDestroy() {
        // Frees Glide's in-memory image cache when the screen is destroyed, before the base class
        // runs its own teardown.
        Glide.get(this).clearMemory()
        super.onDestroy()
    }
}

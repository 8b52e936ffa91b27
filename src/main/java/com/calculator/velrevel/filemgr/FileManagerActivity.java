/*
 * Hosts the file manager's screens as fragments inside the layout's container view. On a first
 * creation it posts a launch task onto the root layout; typeListener then picks which fragment to
 * show from a quick-access selection and shows it through LauncherUtils. The navigator methods
 * pass fragments to the base activity's helpers, mostly into R.id.container.
 */
package com.calculator.velrevel.filemgr;

import android.os.Bundle;
import android.util.SparseIntArray;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBinding;

import app.filemgr.FileManagerLaunchTask;
import gallery.listener.SelectionCallback;
import app.fragment.FragmentNavigator;
import com.renrafen.velrevel.base.model.compoment.BaseSuperActivity;
import com.calculator.velrevel.R;
import com.calculator.velrevel.base.BaseActivity;
import com.calculator.velrevel.databinding.FilemgrActivityMainBinding;
import com.calculator.velrevel.filemgr.data.AllFile;
import com.calculator.velrevel.filemgr.ui.inner.typed.FilemgrTypedFragment;
import com.calculator.velrevel.filemgr.ui.main.FileMgrFragment;
import com.calculator.velrevel.soldemex.gallery.fragment.MediaAlbumFragment;

import app.launcher.util.LauncherUtils;

import kotlin.jvm.internal.Intrinsics;

public final class FileManagerActivity extends BaseActivity implements FragmentNavigator {

    /**
     * Compared with the selection's size, not with a key, so an empty selection closes the
     * activity.
     */
    public static final int NO_TYPE = 0;

    /**
     * 点击快速访问跳转到图片、视频、音频  文档 的类型
     */
    public final SelectionCallback typeListener = new SelectionCallback() {

        // Chooses a screen from how many entries the selection holds; the position argument is
        // never read.
        @Override
        public void onSelectionChanged(@NonNull SparseIntArray type, int position) {
            Intrinsics.e(type, "type");
            // Zero entries finish the activity, exactly one entry picks a view from its key, and
            // two or more fall back to the full file manager.
            switch (type.size()) {
                case NO_TYPE:
                    finish();
                    break;
                case 1:
                    // Only the first key is used. For example, a selection holding just key 13 has
                    // size 1 and gives pos 13.
                    final int pos = type.keyAt(0);
                    switch (pos) {
                        // Keys 11 and 12 open a media album fragment instead of a typed file list,
                        // passing "quick_access" and the key itself.
                        case 11: {
                            LauncherUtils.setFragmentHint(FileManagerActivity.this,
                                    MediaAlbumFragment.newInstance("quick_access", true, 11), false, 2, null);
                        }
                        break;
                        case 12: {
                            LauncherUtils.setFragmentHint(FileManagerActivity.this,
                                    MediaAlbumFragment.newInstance("quick_access", true, 12), false, 2, null);
                        }
                        break;
                        default: {
                            // Other keys map to an AllFile category: 10 gives Documents, 13 gives
                            // Audio, and any unlisted key gives Other.
                            AllFile file;
                            switch (pos) {
                                case 10:
                                    file = AllFile.Documents;
                                    break;
                                case 11:
                                    file = AllFile.Images;
                                    break;
                                case 12:
                                    file = AllFile.Videos;
                                    break;
                                case 13:
                                    file = AllFile.Audio;
                                    break;
                                default:
                                    file = AllFile.Other;
                                    break;
                            }
                            // The typed list gets the chosen category and the same "quick_access"
                            // source string that the album branches pass.
                            Fragment fragment = FilemgrTypedFragment.FragmentFactory.newInstance(FilemgrTypedFragment.Companion, file,
                                    "quick_access", null, true, 4);
                            LauncherUtils.setFragmentHint(FileManagerActivity.this, fragment, false, 2, null);
                        }
                        break;
                    }
                    break;
                default:
                    // default to normal file manager
                    FileMgrFragment mgrFragment = new FileMgrFragment();
                    // The full manager is told through its arguments that it was opened with
                    // from-type 2.
                    Bundle args = new Bundle();
                    args.putInt("arg_from_type", 2);
                    mgrFragment.setArguments(args);
                    LauncherUtils.setFragmentHint(FileManagerActivity.this, mgrFragment, false, 2, null);
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The launch task is posted only on a first creation, so it does not run again when the
        // activity is recreated from saved state.
        if (savedInstanceState != null) {
            return;
        }
        ((FilemgrActivityMainBinding) getBinding()).rootLayout.post(new FileManagerLaunchTask(this));
    }

    @Override
    public void applyStatusBarColor() {
        // Colours the status bar with this screen's filemgr_theme colour.
        LauncherUtils.setStatusBarColor3(this, R.color.filemgr_theme);
    }

    @Override
    public ViewBinding createViewBinding() {
        // onCreate casts getBinding() to this binding type, so the two must stay the same class.
        return FilemgrActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public void addFragment(@NonNull Fragment fragment) {
        // Unlike replace and show, this call passes no R.id.container.
        BaseSuperActivity.addFragment$default(this, fragment, 0, 2, null);
    }

    @Override
    public void replaceFragment(@NonNull Fragment fragment, boolean isAddToBackStack) {
        // isAddToBackStack decides whether Back can return to the fragment being replaced.
        BaseSuperActivity.replaceFragment$default(this, R.id.container, fragment, isAddToBackStack, null, 0, 24, null
        );
    }

    @Override
    public void showFragment(@NonNull Fragment fragment, boolean isAddToBackStack) {
        BaseSuperActivity.showFragment$default(this, R.id.container, fragment, isAddToBackStack, null, 0, 24, null
        );
    }

    @Override
    public void popBackStack() {
        // Goes through onBackPressed rather than popping the stack directly, so the activity's
        // back handling, including finishing, applies.
        onBackPressed();
    }

}

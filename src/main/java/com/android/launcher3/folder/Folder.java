package com.android.launcher3.folder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.BubbleTextView;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.Launcher;
import com.android.launcher3.ShortcutInfo;

import java.util.ArrayList;

/**
 * An open desktop folder: its pages of items and, under them, its name.
 */
public class Folder extends LinearLayout {
    public final FolderPagedView mContent;
    public final TextView mFolderName;
    public FolderInfo mInfo;
    private boolean mDemo;

    public Folder(Context context) {
        super(context);
        setOrientation(VERTICAL);
        mContent = new FolderPagedView(context);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        mFolderName = new TextView(context);
        addView(mFolderName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /** Shows the folder's items, laid out on the grid the launcher's profile gives folders, and its title. */
    public void bind(Launcher launcher, FolderInfo info) {
        mInfo = info;
        mContent.mLauncher = launcher;
        mFolderName.setText(info.title);
        ArrayList<View> views = new ArrayList<>();
        for (ShortcutInfo item : info.contents) {
            BubbleTextView view = new BubbleTextView(getContext());
            view.applyFromShortcutInfo(item, launcher.getDeviceProfile(), true);
            views.add(view);
        }
        int countX = Math.max(1, (int) Math.ceil(Math.sqrt(Math.max(1, views.size()))));
        mContent.arrangeItems(views, countX, countX);
        mContent.setFolderBackground();
    }

    /** A demo folder (the settings' preview) takes no touches: its name is not editable. */
    public void setDemo(boolean demo) {
        mDemo = demo;
        mFolderName.setEnabled(!demo);
        mFolderName.setFocusable(!demo);
    }

    public boolean isDemo() {
        return mDemo;
    }
}

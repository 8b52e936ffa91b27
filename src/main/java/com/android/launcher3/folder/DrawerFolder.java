package com.android.launcher3.folder;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.dragndrop.DragController;

import java.util.ArrayList;
import java.util.List;

/**
 * An open folder of the app drawer: its name above its apps, on pages of the folder grid. A tap
 * on an app starts it, unless an icon is being dragged.
 */
public class DrawerFolder extends LinearLayout {
    public final DrawerFolderPagedView mContent;
    private final TextView mFolderName;
    private final Launcher mLauncher;
    private DrawerFolderIcon mFolderIcon;
    private DrawerFolderInfo mInfo;
    private DragController mDragController;

    private DrawerFolder(Launcher launcher) {
        super(launcher);
        mLauncher = launcher;
        setOrientation(VERTICAL);
        mFolderName = new TextView(launcher);
        mFolderName.setGravity(Gravity.CENTER);
        addView(mFolderName, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        mContent = new DrawerFolderPagedView(launcher);
        addView(mContent, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
    }

    /** A new, unbound folder view of the launcher. */
    public static DrawerFolder fromXml(Launcher launcher) {
        return new DrawerFolder(launcher);
    }

    public void setDragController(DragController dragController) {
        mDragController = dragController;
    }

    public void setFolderIcon(DrawerFolderIcon icon) {
        mFolderIcon = icon;
    }

    public DrawerFolderIcon getFolderIcon() {
        return mFolderIcon;
    }

    public DrawerFolderInfo getInfo() {
        return mInfo;
    }

    /** Shows the folder's name and one icon per app of the folder. */
    public void bind(DrawerFolderInfo info) {
        mInfo = info;
        mFolderName.setText(info.title);
        DeviceProfile profile = mLauncher.getDeviceProfile();
        mFolderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.folderChildIconTextSizePx);
        List<View> items = new ArrayList<>();
        for (final AppInfo app : info.contents) {
            BubbleTextView view = new BubbleTextView(getContext());
            view.applyFromApplicationInfo(app, profile, mLauncher.mPreference.folderShowLabels);
            view.setOnClickListener(v -> {
                if (mDragController == null || !mDragController.isDragging()) {
                    mLauncher.startShortcut(new ShortcutInfo(app));
                }
            });
            items.add(view);
        }
        InvariantDeviceProfile inv = LauncherAppState.getInstance().getInvariantDeviceProfile();
        mContent.arrangeItems(items, Math.max(1, inv.numFolderColumns), Math.max(1, inv.numFolderRows));
    }

    public ArrayList<View> getItemsInReadingOrder() {
        return mContent.getItemsInReadingOrder();
    }

    public int getItemCount() {
        return mInfo == null ? 0 : mInfo.contents.size();
    }
}

/*
 * Draws one folder tile in the app drawer: a background image chosen by the folderBackground
 * preference, a scaled preview of the folder's first items, a name label and a notification badge
 * count. fromXml inflates a wrapper FrameLayout whose first child is this view, then sets
 * mLauncher, the label and the background. setFolderInfo then builds and binds a DrawerFolder and
 * fills one drawing-params entry per previewed item. Each dispatchDraw lazily recomputes preview
 * geometry from the first item's drawable, but only when icon size, width or top padding changed,
 * then paints the items and the badge. fromXml must run before setFolderInfo, checkIconBackground
 * or measuring, because these read mLauncher and mFolderName.
 */
package com.android.launcher3.folder;

import galbetor.LauncherBadgeDrawer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.ixrazo.launcher.LauncherUtils;
import com.ixrazo.launcher.R;
import com.android.launcher3.Alarm;
import com.android.launcher3.BubbleTextView;
import com.android.launcher3.DeviceProfile;
import com.android.launcher3.FastBitmapDrawable;
import com.android.launcher3.Launcher;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.PreloadIconDrawable;
import com.android.launcher3.Utilities;
import com.android.launcher3.config.FeatureFlags;

import java.util.ArrayList;

/** Folder icon shown in the app drawer. */
public class DrawerFolderIcon extends FrameLayout {

    /**
     * Shared by every instance; any instance saving its state sets it back to true.
     */
    static boolean sStaticValuesDirty = true;

    /**
     * Static, so every icon shares it. Each init overwrites it to 3 for the STACK, FAN and LINE
     * styles, or to 9 for IOS, and the most recently constructed icon's style wins.
     */
    public static int NUM_ITEMS_IN_PREVIEW = ClippedFolderIconLayoutRule.MAX_NUM_ITEMS_IN_PREVIEW;

    Launcher mLauncher;
    public BubbleTextView mFolderName;

    private ImageView mPreviewBackground;
    private FolderIcon.PreviewLayoutRule mPreviewLayoutRule;

    // These variables are all associated with the drawing of the preview; they are stored
    // as member variables for shared usage and to avoid computation on each frame
    private int mIntrinsicIconSize = -1;
    /**
     * Together with mIntrinsicIconSize these are the cache key for computePreviewDrawingParams. A
     * measured width is never -1, so the first check always recomputes.
     */
    private int mTotalWidth = -1;
    private int mPrevTopPadding = -1;

    /**
     * Replaced by setFolderBackground, which also makes this view the background's invalidate
     * target.
     */
    FolderIcon.PreviewBackground mBackground = new FolderIcon.PreviewBackground();
    /**
     * When true, the preview is still drawn even if the folder has no items.
     */
    boolean mAnimating = false;

    private Rect mOldBounds = new Rect();
    private FolderIcon.PreviewItemDrawingParams mTmpParams = new FolderIcon.PreviewItemDrawingParams(0, 0, 0, 0);
    /**
     * One entry per previewed item, in the folder's reading order; updateItemDrawingParams grows
     * or trims the list to the preview count.
     */
    private ArrayList<FolderIcon.PreviewItemDrawingParams> mDrawingParams = new ArrayList<>();
    /**
     * Set once, to the first previewed item's drawable. Its intrinsic width sizes the whole
     * preview, and dispatchDraw skips geometry work until it is set.
     */
    private Drawable mReferenceDrawable = null;

    Paint mBgPaint = new Paint();
    private DrawerFolderInfo mInfo;
    private LauncherBadgeDrawer mPainter;
    /**
     * Set through setFolder from setFolderInfo; updateItemDrawingParams and the draw path read
     * items from it.
     */
    DrawerFolder mFolder;

    private float mSlop;
    private Alarm mOpenAlarm = new Alarm();
    /**
     * When true, onMeasure rewrites the top padding to center the icon and two text lines
     * vertically.
     */
    private boolean hasPadding = true;

    public DrawerFolderIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Launcher launcher = Launcher.getLauncher(context);
        mPreviewLayoutRule = new ClippedFolderIconLayoutRule(launcher);

        // Unmatched styles keep the clipped rule. STACK, FAN and LINE switch to the stack rule
        // with three items, and IOS keeps the clipped rule but previews nine.
        String rule = launcher.mPreference.folderPreviewStyle;
        if ("STACK".equals(rule) || "FAN".equals(rule)
                || "LINE".equals(rule)) {
            DrawerFolderIcon.NUM_ITEMS_IN_PREVIEW = 3;
            mPreviewLayoutRule = new StackFolderIconLayoutRule(launcher);
        } else if ("IOS".equals(rule)) {
            DrawerFolderIcon.NUM_ITEMS_IN_PREVIEW = 9;
        } else if ("THEME".equals(rule)) {
            if (launcher.mThemeManager != null) {
                launcher.mThemeManager.getIconSource();
            }
        }
        // May be null; drawBadgeCount checks it before drawing.
        mPainter = launcher.getBadgePainter();
    }

    /** Returns the icon to be used to create the FolderIcon for the given info. */
    public static FrameLayout fromXml(int resId, Launcher launcher, ViewGroup group) {
        DeviceProfile profile = launcher.getDeviceProfile();

        FrameLayout frameLayout = (FrameLayout) LayoutInflater.from(launcher)
                .inflate(resId, group, false);
        // The layout's root must be a FrameLayout whose first child is a DrawerFolderIcon, or this
        // cast throws.
        DrawerFolderIcon folderIcon = (DrawerFolderIcon) frameLayout.getChildAt(0);
        folderIcon.setLayerType(LAYER_TYPE_SOFTWARE, new Paint(Paint.FILTER_BITMAP_FLAG));
        folderIcon.setClipToPadding(false);


        folderIcon.mPreviewBackground = folderIcon.findViewById(R.id.preview_background);
        // RING and NONE hide the background image view. Every other style picks an image, then
        // sizes the view to drawerFolderIconSizePx and shifts it down by
        // drawerFolderBackgroundOffset.
        if ("RING".equals(launcher.mPreference.folderBackground)
                || "NONE".equals(launcher.mPreference.folderBackground)) {
            folderIcon.mPreviewBackground.setVisibility(GONE);
        } else {
            if ("SQUARE".equals((launcher.mPreference.folderBackground))) {
                folderIcon.mPreviewBackground.setImageResource(R.drawable.portal_square_inner);
            } else if ("IOS".equals((launcher.mPreference.folderBackground))) {
                folderIcon.mPreviewBackground.setImageResource(R.drawable.portal_ios_inner);
            } else if ("CUSTOM".equals((launcher.mPreference.folderBackground))) {
                Uri uri = LauncherUtils.getCustomFolderBackgroundUri(launcher);
                // With no stored custom URI, whatever image the layout declared stays in place.
                if (uri != null) {
                    folderIcon.mPreviewBackground.setImageURI(uri);
                }
            } else if ("THEME".equals((launcher.mPreference.folderBackground))) {
                if (launcher.mThemeManager!= null) {
                    launcher.mThemeManager.getIconSource();
                }
            }
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) folderIcon.mPreviewBackground.getLayoutParams();
            lp.topMargin = profile.drawerFolderBackgroundOffset;
            lp.width = profile.drawerFolderIconSizePx;
            lp.height = profile.drawerFolderIconSizePx;
        }

        // The label must be found before checkIconBackground, which configures it.
        folderIcon.mFolderName = folderIcon.findViewById(R.id.folder_icon_name);

        folderIcon.setTag(R.integer.open_source, "folder");
        folderIcon.setOnClickListener(launcher);
        // Assigned before checkIconBackground, which reads the device profile and preferences
        // through it.
        folderIcon.mLauncher = launcher;
        folderIcon.checkIconBackground();
        folderIcon.setOnFocusChangeListener(launcher.mFocusHandler);

        return frameLayout;
    }

    /**
     * Unlike fromXml, this also restores VISIBLE, so calling it again reflects the current
     * folderBackground value. The label sits below the icon: with a 48 px icon and 8 px drawable
     * padding, its top margin is 56 px.
     */
    public void checkIconBackground() {
        DeviceProfile profile = mLauncher.getDeviceProfile();
        if ("RING".equals(mLauncher.mPreference.folderBackground)
                || "NONE".equals(mLauncher.mPreference.folderBackground)) {
            mPreviewBackground.setVisibility(GONE);
        } else {
            mPreviewBackground.setVisibility(VISIBLE);
        }

        // Clears any compound drawables so the label shows only its text.
        mFolderName.setCompoundDrawablePadding(0);
        mFolderName.setCompoundDrawables(null, null, null, null);
        FrameLayout.LayoutParams layoutParams =
                (LayoutParams) mFolderName.getLayoutParams();
        layoutParams.topMargin = profile.allAppsIconSizePx
                + profile.allAppsIconDrawablePaddingPx;
        mFolderName.setTextSize(TypedValue.COMPLEX_UNIT_PX, profile.allAppsIconTextSizePx);
    }

    public void setFolderBackground(FolderIcon.PreviewBackground bg) {
        mBackground = bg;
        mBackground.setInvalidateDelegate(this);
    }

    private void computePreviewDrawingParams(Drawable d) {
            // The reference drawable's intrinsic width is used as the icon size, and this view's
            // measured width as the total width.
            computePreviewDrawingParams(d.getIntrinsicWidth(), getMeasuredWidth());
    }

    private void computePreviewDrawingParams(int drawableSize, int totalSize) {
        // For SQUARE, CUSTOM and IOS the stored top padding includes drawerFolderBackgroundOffset,
        // so this match succeeds only when that offset is zero.
        if (mIntrinsicIconSize == drawableSize && mTotalWidth == totalSize &&
                mPrevTopPadding == getPaddingTop()) {
            return;
        } else {
            DeviceProfile profile = mLauncher.getDeviceProfile();
            mIntrinsicIconSize = drawableSize;
            mTotalWidth = totalSize;
            if ("SQUARE".equals(mLauncher.mPreference.folderBackground)
                    ||"CUSTOM".equals(mLauncher.mPreference.folderBackground)
                    ||"IOS".equals(mLauncher.mPreference.folderBackground)) {
                mPrevTopPadding = getPaddingTop() + profile.drawerFolderBackgroundOffset;
            } else {
                mPrevTopPadding = getPaddingTop();
            }

            // The background receives the plain top padding, not the offset value stored above.
            mBackground.setup(getResources().getDisplayMetrics(), profile, this, mTotalWidth,
                    getPaddingTop(), true);
            mPreviewLayoutRule.init(mBackground.previewSize, this.mIntrinsicIconSize,
                    Utilities.isRtl(getResources()));

            // New geometry changes every item's position, so all item params are recomputed
            // without animation.
            updateItemDrawingParams(false);
        }
    }

    private void updateItemDrawingParams(boolean animate) {
        ArrayList<View> items = mFolder.getItemsInReadingOrder();
        // For example, five apps with a stack rule allowing three items give three params.
        int numItemsInPreview = Math.min(items.size(),
                mPreviewLayoutRule.numItems());
        // Trim or grow the params list to match the number of preview items
        while (numItemsInPreview < mDrawingParams.size()) {
            mDrawingParams.remove(mDrawingParams.size() - 1);
        }
        while (numItemsInPreview > mDrawingParams.size()) {
            mDrawingParams.add(new FolderIcon.PreviewItemDrawingParams(0, 0, 0, 0));
        }
        // The list size never exceeds items.size(), so items.get(i) stays in range. Each item must
        // be a TextView for the cast below.
        for (int i = 0; i < mDrawingParams.size(); i++) {
            View v = items.get(i);
            FolderIcon.PreviewItemDrawingParams params = mDrawingParams.get(i);
            params.drawable = getTopDrawable((TextView)v);

            // While animating, only the drawable is swapped and positions are left alone, unless
            // the legacy flag forces a recompute.
            if (!animate || FeatureFlags.LAUNCHER3_LEGACY_FOLDER_ICON) {
                computePreviewItemDrawingParams(i, numItemsInPreview, params);
                if (mReferenceDrawable == null) {
                    mReferenceDrawable = params.drawable;
                }
            }
        }
    }

    private FolderIcon.PreviewItemDrawingParams computePreviewItemDrawingParams(int index, int curNumItems, FolderIcon.PreviewItemDrawingParams params) {
        // Index -1 asks for the params of a single full-size icon centred in the preview.
        if (index == -1) {
            return getFinalIconParams(params);
        }
        return mPreviewLayoutRule.computePreviewItemDrawingParams(index, curNumItems, params);
    }

    private FolderIcon.PreviewItemDrawingParams getFinalIconParams(FolderIcon.PreviewItemDrawingParams dest) {
        int size = mLauncher.getDeviceProfile().iconSizePx;
        // Needs mReferenceDrawable to be set. With iconSizePx 96 and a reference width of 192, the
        // scale is 0.5; with previewSize 144, the offset is (144 - 96) / 2 = 24.
        float scale = (float) size / (float) mReferenceDrawable.getIntrinsicWidth();
        float offset = (mBackground.previewSize - size) / 2.0f;
        dest.update(offset, offset, scale);
        return dest;
    }

    private void drawFolderIcon(Canvas canvas) {
        canvas.save();
        if (mPreviewLayoutRule.clipToBackground()) {
            mBackground.clipCanvas(canvas);
        }
        canvas.translate(mBackground.basePreviewOffsetX, mBackground.basePreviewOffsetY);
        // Items are drawn in reverse, so item 0 ends up on top.
        for (int i = mDrawingParams.size() - 1; i >= 0; i--) {
            FolderIcon.PreviewItemDrawingParams params = mDrawingParams.get(i);
            if (!params.hidden) {
                drawPreviewItem(canvas, params);
            }
        }
        canvas.restore();
        // The stroke is drawn after restore, so it is neither translated nor clipped like the
        // items.
        if (mPreviewLayoutRule.clipToBackground() && !mBackground.drawingDelegated()) {
            mBackground.drawBackgroundStroke(canvas, mBgPaint);
        }
    }

    private void drawPreviewItem(Canvas canvas, FolderIcon.PreviewItemDrawingParams params) {
        canvas.save();
        // Translating before scaling keeps transX and transY in unscaled preview coordinates,
        // while the bounds set below are scaled down to the item's size.
        canvas.translate(params.transX, params.transY);
        canvas.scale(params.scale, params.scale);
        Drawable d = params.drawable;
        if (d != null) {
            // The drawable is shared with the item's own view, so its bounds, brightness and
            // filter are saved and restored around this draw.
            mOldBounds.set(d.getBounds());
            d.setBounds(0, 0, mIntrinsicIconSize, mIntrinsicIconSize);
            if (d instanceof FastBitmapDrawable) {
                FastBitmapDrawable fd = (FastBitmapDrawable) d;
                float oldBrightness = fd.getBrightness();
                fd.setBrightness(params.overlayAlpha);
                d.draw(canvas);
                fd.setBrightness(oldBrightness);
            } else {
                // Other drawables get a white SRC_ATOP tint; an overlayAlpha of 0.5 gives an alpha
                // of 127.
                d.setColorFilter(Color.argb((int) (255 * params.overlayAlpha), 255, 255, 255), PorterDuff.Mode.SRC_ATOP);
                d.draw(canvas);
                d.clearColorFilter();
            }
            d.setBounds(mOldBounds);
        }
        canvas.restore();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Child views such as the background image and the label are drawn first, and the preview
        // is painted over them.
        super.dispatchDraw(canvas);

        if (mReferenceDrawable != null) {
            computePreviewDrawingParams(mReferenceDrawable);
        }

        if (!mBackground.drawingDelegated()) {
            // The background shape is skipped when another view draws it or when the style is
            // NONE.
            if (!"NONE".equals(mLauncher.mPreference.folderBackground)) {
                mBackground.drawBackground(canvas, mBgPaint, true, mLauncher);
            }
        }

        // A missing folder, or an empty one not being animated, leaves only the background and
        // child views.
        if (mFolder == null || (mFolder.getItemCount() == 0 && !mAnimating) ) return;

        drawFolderIcon(canvas);//显示图标
        drawBadgeCount(canvas);//显示角标
    }

    private void drawBadgeCount(Canvas canvas) {
        if (mPainter != null ) {
            int count = 0;
            if (mFolder != null && mLauncher != null && mLauncher.mNotifierManager != null) {
                // The count covers all pages of the folder's content; it stays 0 when the notifier
                // manager or folder is missing.
                count = mLauncher.mNotifierManager.countBadgesInPages(mFolder.mContent);
            }
            if (count > 0) {
                int sizePx =
                        LauncherAppState.getInstance().getDeviceProfile().drawerFolderIconSizePx;
                mPainter.draw(this, canvas, count, sizePx, 1.0f);
            }
        }
    }

    private Drawable getTopDrawable(TextView v) {
        // Index 1 is the top compound drawable. A preloading icon is unwrapped to its underlying
        // icon, so the preview shows the real image.
        Drawable d = v.getCompoundDrawables()[1];
        if (d instanceof PreloadIconDrawable) {
            d = ((PreloadIconDrawable) d).mIcon;
        }
        return d;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        mSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (hasPadding) {
            DeviceProfile profile = mLauncher.getDeviceProfile();
            // Content height is the icon, its padding and two text lines. With a height of 200, a
            // 48 px icon, 8 px padding and 20 px lines, the content is 96 and the top padding
            // becomes 52; a smaller height gives negative padding.
            int contentHeight = profile.allAppsIconSizePx
                    + profile.allAppsIconDrawablePaddingPx
                    + Utilities.calculateTextHeight(profile.allAppsIconTextSizePx) * 2;
            int size = MeasureSpec.getSize(heightMeasureSpec);
            // Padding is set before super.onMeasure so that this measure pass already uses it.
            setPadding(getPaddingLeft(), (size - contentHeight) / 2, getPaddingRight(), getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        sStaticValuesDirty = true;
        return super.onSaveInstanceState();
    }

    public DrawerFolderInfo getFolderInfo() {
        return mInfo;
    }

    /**
     * Each call inflates and binds a new DrawerFolder for the info, then setFolder rebuilds the
     * preview params from its items.
     */
    public void setFolderInfo(DrawerFolderInfo info) {
        mInfo = info;
        mFolderName.setText(info.title);
        setTag(info);

        setContentDescription(mLauncher.getString(R.string.folder_name_format, info.title));
        DrawerFolder folder = DrawerFolder.fromXml(mLauncher);
        folder.setDragController(mLauncher.getDragController());
        folder.setFolderIcon(this);
        // The folder must be bound before setFolder, which reads its items in reading order.
        folder.bind(info);
        this.setFolder(folder);
        ViewCompat.setAccessibilityDelegate(this, mLauncher.getAccessibilityDelegate());
    }

    public void setHasPadding(boolean hasPadding) {
        this.hasPadding = hasPadding;
    }

    private void setFolder(DrawerFolder folder) {
        mFolder = folder;
        updateItemDrawingParams(false);
    }

    public boolean getTextVisible() {
        return mFolderName.getVisibility() == VISIBLE;
    }

    public void setTextVisible(boolean visible) {
        if (visible) {
            mFolderName.setVisibility(VISIBLE);
        } else {
            // INVISIBLE keeps the label's space, so the icon does not shift.
            mFolderName.setVisibility(INVISIBLE);
        }
    }

    public int getIconHeight() {
        return mBackground != null ? mBackground.previewSize : 0;
    }

    public DrawerFolder getFolder() {
        return mFolder;
    }
}

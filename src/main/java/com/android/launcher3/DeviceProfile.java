package com.android.launcher3;

import galbetor.DisplayUtils;
import galbetor.LaunchConfig;
import galbetor.TextMetrics;

import android.appwidget.AppWidgetHostView;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.ixrazo.launcher.R;
import com.android.launcher3.config.FeatureFlags;

import java.util.ArrayList;

/**
 * Final fields are fixed at construction. The non-final size fields are rewritten whenever
 * updateIconSize, checkDrawerIconSize or getWorkspacePadding runs, so a value read from outside
 * reflects the most recent of those calls.
 */
public class DeviceProfile {
    public int allAppsButtonVisualSize;
    public int allAppsIconDrawablePaddingPx;
    public int allAppsIconSizePx;
    public float allAppsIconTextSizePx;
    public int allAppsNumCols;
    public int allAppsNumPredictiveCols;
    public int cellHeightPx;
    public int cellWidthPx;
    /**
     * Ratio (iconSizePx + extra) / iconSizePx, set in updateIconSize. It stays 0 until then, so a
     * tablet padding pass that runs before it computes 1 + (0 - 1) / 2 = 0.5 as its spacing
     * factor.
     */
    private float dragViewScale;
    public int drawerFolderBackgroundOffset;
    public int drawerFolderIconSizePx;
    public int folderBackgroundOffset;
    public int folderCellHeightPx;
    public int folderCellHeightPxPreview;
    public int folderCellWidthPx;
    public int folderCellWidthPxPreview;
    public int folderChildDrawablePaddingPx;
    public int folderChildIconSizePx;
    public float folderChildIconTextSizePx;
    public int folderIconPreviewPadding;
    public int folderIconSizePx;
    public int hotseatBarHeightPx;
    public int hotseatCellHeightPx;
    public int hotseatCellWidthPx;
    public int hotseatIconSizePx;
    public int hotseatTextSizePx;
    public int iconDrawablePaddingPx;
    public int iconSizePx;
    public int iconTextSizePx;
    /**
     * The smaller of the configured shrink percentage and the share of workspace height that still
     * leaves room for the drop-target bar and the spring-loaded bottom space; see updateIconSize.
     */
    public float workspaceSpringLoadShrinkFactor;
    /**
     * Starts as an empty Rect, so every inset term reads as zero until updateInsets copies real
     * values in. getInsets hands out this same instance.
     */
    public Rect mInsets;
    /**
     * Registration order is kept and duplicates are refused, so each listener appears at most
     * once.
     */
    private ArrayList<LauncherLayoutChangeListener> mListeners;
    private Context mContext;
    public LaunchConfig mPreference;
    public final InvariantDeviceProfile inv;
    public final boolean isLandscape;
    public final boolean isTablet;
    public final boolean isLargeTablet;
    public final boolean isPhone;
    public final boolean transposeLayoutWithOrientation;
    public final Rect defaultWidgetPadding;
    public final int edgeMarginPx;
    /**
     * Assigned once in the constructor from edgeMarginPx. It is the unit that the SMALL, MEDIUM
     * and LARGE side margins multiply by 1, 1.5 and 2.
     */
    private int desiredWorkspaceLeftRightMarginPx;
    public final int pageIndicatorHeightPx;
    private final int pageIndicatorLandGutterLeftNavBarPx;
    private final int pageIndicatorLandWorkspaceOffsetPx;
    private final int pageIndicatorLandGutterRightNavBarPx;
    private final int defaultPageSpacingPx;
    private final int topWorkspacePadding;
    private final int overviewModeMinIconZoneHeightPx;
    private final int overviewModeMaxIconZoneHeightPx;
    private final int overviewModeBarItemWidthPx;
    private final int overviewModeBarSpacerWidthPx;
    /**
     * A percentage resource divided by 100; for example, a value of 60 gives 0.6 of
     * availableHeightPx before clamping.
     */
    private final float overviewModeIconZoneRatio;
    /**
     * The label padding used at scale 1. updateAvailableDimensions passes it to updateIconSize,
     * and the tablet padding code uses it when cell sizes are still zero.
     */
    public int iconDrawablePaddingOriginalPx;
    public int dropTargetBarSizePx;
    public final int workspaceSpringLoadedBottomSpace;
    /**
     * The dock height before margins. updateIconSize may raise it when the dock icon is taller
     * than the bar, and setHotseatBarHeightWithMargin adds the margin on top of it to give
     * hotseatBarHeightPx.
     */
    public int baseHotseatBarHeightPx;
    public int hotseatBarTopPaddingPx;
    private int hotseatLandGutterPx;
    private final int containerLeftPaddingPx;
    private final int containerRightPaddingPx;
    public final int widthPx;
    public final int heightPx;
    /**
     * Chosen from minSize and maxSize by orientation in the constructor, and used as the width
     * budget for every cell and icon cap below.
     */
    public final int availableWidthPx;
    public final int availableHeightPx;
    /**
     * The workspace icon size in pixels before any preference scale. The dock, preview and tablet
     * fallback sizes are all derived from it.
     */
    public int baseIconSizePx;
    public int allAppBaseIconSizePx;
    public int baseIconTextSizePx;
    /**
     * Space kept below the drawer grid for its page indicator dots. It is 0 unless the drawer
     * pages horizontally or the brand check matches.
     */
    public final int drawerIndicatorHeight;

    /**
     * The steps run in order. Resource values and base sizes must be set before
     * updateAvailableDimensions runs, and hotseatIconSizePx must exist before
     * computeAllAppsButtonSize reads it. At this point mInsets is still empty, so every padding
     * computed during construction ignores system bars.
     */
    public DeviceProfile(Context context, InvariantDeviceProfile inv, Point minSize, 
    		Point maxSize, int width, int height, boolean isLandscape, LaunchConfig preference) {
        this.mInsets = new Rect();
        this.mListeners = new ArrayList<LauncherLayoutChangeListener>();
        this.mContext = context;
        this.mPreference = preference;
        this.inv = inv;
        this.isLandscape = isLandscape;
        Resources resources = context.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        this.isTablet = resources.getBoolean(R.bool.is_tablet);
        this.isLargeTablet = resources.getBoolean(R.bool.is_large_tablet);
        // A device counts as a phone only when neither tablet flag is set.
        boolean z = (this.isTablet || this.isLargeTablet) ? false : true;
        this.isPhone = z;
        this.transposeLayoutWithOrientation = resources.getBoolean(R.bool.hotseat_transpose_layout_with_orientation);
        // Widget padding is looked up for a ComponentName made from this app's package and this
        // class's name. It is used later to trim the phone drop-target bar width.
        this.defaultWidgetPadding = AppWidgetHostView.getDefaultPaddingForWidget(context,
                new ComponentName(context.getPackageName(), getClass().getName()), null);
        this.edgeMarginPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_edge_margin);
        this.desiredWorkspaceLeftRightMarginPx = this.edgeMarginPx;
        this.pageIndicatorHeightPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_page_indicator_height);
        this.pageIndicatorLandGutterLeftNavBarPx = resources.getDimensionPixelSize(
                R.dimen.dynamic_grid_page_indicator_gutter_width_left_nav_bar);
        this.pageIndicatorLandWorkspaceOffsetPx = resources.getDimensionPixelSize(R.dimen.all_apps_caret_workspace_offset);
        this.pageIndicatorLandGutterRightNavBarPx = resources.getDimensionPixelSize(
                R.dimen.dynamic_grid_page_indicator_gutter_width_right_nav_bar);
        this.defaultPageSpacingPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_workspace_page_spacing);
        this.topWorkspacePadding = resources.getDimensionPixelSize(R.dimen.dynamic_grid_workspace_top_padding);
        this.overviewModeMinIconZoneHeightPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_overview_min_icon_zone_height);
        this.overviewModeMaxIconZoneHeightPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_overview_max_icon_zone_height);
        this.overviewModeBarItemWidthPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_overview_bar_item_width);
        this.overviewModeBarSpacerWidthPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_overview_bar_spacer_width);
        this.overviewModeIconZoneRatio = ((float) resources
                .getInteger(R.integer.config_dynamic_grid_overview_icon_zone_percentage)) / 100.0f;
        // A positive padding in the invariant profile overrides the resource default. A value of 0
        // or less falls back to the dimension resource.
        int defaultIconDrawablePaddingPx = inv.iconDrawablePaddingPx;
        if (defaultIconDrawablePaddingPx > 0) {
            iconDrawablePaddingOriginalPx = defaultIconDrawablePaddingPx;
        } else {
            iconDrawablePaddingOriginalPx = resources
                    .getDimensionPixelSize(R.dimen.dynamic_grid_icon_drawable_padding);
        }
        Log.e("DeviceProfile", "init iconDrawablePaddingOriginalPx to " + iconDrawablePaddingOriginalPx);
        this.dropTargetBarSizePx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_drop_target_size);
        this.workspaceSpringLoadedBottomSpace = 
        		resources.getDimensionPixelSize(R.dimen.dynamic_grid_min_spring_loaded_space);
        // Scaled by mPreference.dockScale and truncated to int.
        this.baseHotseatBarHeightPx = (int) (resources.getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_height) * mPreference.dockScale);
        this.hotseatBarTopPaddingPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_top_padding);
        
        // Needs mPreference, isLandscape, transposeLayoutWithOrientation, baseHotseatBarHeightPx
        // and hotseatBarTopPaddingPx to be set already, because it derives hotseatBarHeightPx from
        // all of them.
        setHotseatBarHeightWithMargin();
        this.hotseatLandGutterPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_hotseat_gutter_width);
        this.containerLeftPaddingPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_container_land_left_padding);
        this.containerRightPaddingPx = resources.getDimensionPixelSize(R.dimen.dynamic_grid_container_land_right_padding);
        this.widthPx = width;
        this.heightPx = height;
        // Landscape takes the larger width and the smaller height. For example, minSize (1080,
        // 1000) and maxSize (1920, 1800) give 1920 x 1000 in landscape and 1080 x 1800 in
        // portrait.
        if (isLandscape) {
            this.availableWidthPx = maxSize.x;
            this.availableHeightPx = minSize.y;
        } else {
            this.availableWidthPx = minSize.x;
            this.availableHeightPx = maxSize.y;
        }
        // In the vertical bar layout (landscape with transpose), the landscape dp sizes are used.
        // The dp values are converted with the current display density.
        this.baseIconSizePx = Utilities.pxFromDp(
        		isVerticalBarLayout() ? inv.landscapeIconSize : inv.iconSize, dm);
        this.allAppBaseIconSizePx = Utilities.pxFromDp(
        		isVerticalBarLayout() ? inv.landscapeDrawerIconSize : inv.drawerIconSize, dm);
        this.baseIconTextSizePx = Utilities.pxFromSp(inv.iconTextSize, dm);
        
        // The column count must be set before the drawer code divides by it.
        // updateAvailableDimensions fills hotseatIconSizePx, which computeAllAppsButtonSize then
        // reads.
        updateAppsViewNumCols();
        updateAvailableDimensions(dm, resources);
        computeAllAppsButtonSize(context);
        // The dot height is reserved when the horizontal-paging preference string matches or the
        // brand check is true. For example, a dot size of 8 and a bottom margin of 12 give 8 + 2 *
        // 12 = 32.
        if (TextUtils.equals(resources.getString(R.string.pref_drawer_paginated_hor), 
        		mPreference.drawerPaginatedDirection) || isSumsangPhone()) {
        	int bottomMargin = resources.getDimensionPixelOffset(R.dimen.page_indicator_bottom_margin);
            this.drawerIndicatorHeight = resources.getDimensionPixelSize(R.dimen.page_indicator_dot_size)
                        + 2 * bottomMargin;
        } else {
        	this.drawerIndicatorHeight = 0;
        }
    }

    /**
     * Shrinks the dock icon size by a padding percentage and then subtracts a fixed scale-down.
     * For example, hotseatIconSizePx 120 at 25% gives (int)(120 * 0.75) = 90, minus the resource
     * offset.
     */
    private void computeAllAppsButtonSize(Context context) {
        float paddingScale = ((float) context.getResources()
                .getInteger(R.integer.config_allAppsButtonPaddingPercent)) / 100;
        allAppsButtonVisualSize = ((int) (hotseatIconSizePx * (1f - paddingScale)))
                - context.getResources().getDimensionPixelSize(R.dimen.all_apps_button_scale_down);
    }

    /**
     * Returns the short side in landscape and the long side in portrait, whatever order width and
     * height came in; for example, 1920 x 1080 in portrait gives 1920.
     */
    private int getCurrentHeight() {
        return this.isLandscape ? Math.min(this.widthPx, this.heightPx)
                : Math.max(this.widthPx, this.heightPx);
    }

    /**
     * The counterpart of getCurrentHeight: the long side in landscape and the short side in
     * portrait.
     */
    private int getCurrentWidth() {
        return this.isLandscape ? Math.max(this.widthPx, this.heightPx)
                : Math.min(this.widthPx, this.heightPx);
    }

    /**
     * Outside the vertical bar layout and large tablets, spacing is at least one pixel more than
     * the workspace's left padding. For example, a default of 8 with a left padding of 24 gives
     * 25.
     */
    private int getWorkspacePageSpacing() {
        if (isVerticalBarLayout() || this.isLargeTablet) {
            return this.defaultPageSpacingPx;
        }
        return Math.max(this.defaultPageSpacingPx, getWorkspacePadding(null).left + 1);
    }

    /**
     * Starts again from baseHotseatBarHeightPx on every call, so repeated calls never stack
     * margins. Margin strings other than MEDIUM or LARGE add nothing.
     */
    private void setHotseatBarHeightWithMargin() {
        boolean isVerticalBarLayout = isVerticalBarLayout();
        hotseatBarHeightPx = baseHotseatBarHeightPx;
        if (isVerticalBarLayout) {
            // In the vertical bar layout, the bar runs down the side, so its thickness grows with
            // the horizontal margin preference in steps of edgeMarginPx.
            if ("MEDIUM".equals(mPreference.dockHorizontalMargin)) {
                hotseatBarHeightPx += edgeMarginPx;
            } else if ("LARGE".equals(mPreference.dockHorizontalMargin)) {
                hotseatBarHeightPx += 2 * edgeMarginPx;
            }
        } else {
            // With the bar at the bottom, the vertical margin adds a multiple of the top padding.
            // With 10 px, MEDIUM adds 15 and LARGE adds 30.
            if ("MEDIUM".equals(mPreference.dockVerticalMargin)) {
            	hotseatBarHeightPx += (int) (hotseatBarTopPaddingPx * 1.5f);
            } else if ("LARGE".equals(mPreference.dockVerticalMargin)) {
                hotseatBarHeightPx += (int) (hotseatBarTopPaddingPx * 3.0f);
            }
        }
    }

    /**
     * contains relies on equals, so registering the same listener twice leaves one entry.
     */
    public void addLauncherLayoutChangedListener(LauncherLayoutChangeListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * The available height plus the bottom inset is divided by desiredColumns. When
     * menuShowHomeScreen is off, the top inset (zero in the vertical bar layout) and one hotseat
     * cell are taken off first. For example, (1800 + 100 - 60 - 140) / 5 = 340. A desiredColumns
     * of 0 throws ArithmeticException.
     */
    public int calculateDrawerCellHeight(int desiredColumns) {
        int topInsets = isVerticalBarLayout() ? 0 : mInsets.top;
        int bottomInsets = mInsets.bottom;
        int availableDrawerHeight = availableHeightPx + bottomInsets;
        if (!mPreference.menuShowHomeScreen) {
            availableDrawerHeight -= topInsets + hotseatCellHeightPx;
        }
        return availableDrawerHeight / desiredColumns;
    }
    
    /**
     * First caps the icon at 90% of availableWidthPx / allAppsNumCols, e.g. 1080 / 5 = 216 gives
     * 194. It then shrinks the icon by any overflow past cellHeight. Label height counts only when
     * drawerShowLabels is set.
     */
    private void checkDrawerIconSize(int cellHeight) {
        // Needs allAppsNumCols to be nonzero; updateAppsViewNumCols sets it from the preferences.
        int spaceRequired = availableWidthPx / allAppsNumCols;
        int maxIconSize = (int) (spaceRequired * .9f);
        if (allAppsIconSizePx > maxIconSize) {
            allAppsIconSizePx = maxIconSize;
        }
        // maxIconSize is reused here as the total content height: icon plus padding, plus two text
        // lines when labels show.
        maxIconSize = allAppsIconSizePx + allAppsIconDrawablePaddingPx;
        if (mPreference.drawerShowLabels) {
            maxIconSize += 2 * Utilities.calculateTextHeight(allAppsIconTextSizePx);
        }
        if (maxIconSize > cellHeight) {
            // Worked case: a 194 icon with 8 padding and 20 per text line gives 194 + 8 + 40 =
            // 242. Against a 220 cell, the icon shrinks by 22 to 172.
            allAppsIconSizePx -= maxIconSize - cellHeight;
        }

        // Integer division truncates toward zero, so an edgeMarginPx of 32 gives -8 and 30 gives
        // -7. The folder icon grows by twice that amount, 16 or 14.
        int offset = -edgeMarginPx / 4;
        drawerFolderBackgroundOffset = offset;
        drawerFolderIconSizePx = allAppsIconSizePx + 2 * (-offset);
    }

    /**
     * Fills and returns the model that the caller passes in. model.type starts at baseIconSizePx *
     * gravity * widthFactor, and model.weight at baseIconTextSizePx * spin * widthFactor. The cell
     * bounds use the current workspace padding and the given rows and columns. If the content is
     * too tall, size is dropped to 0 first, and only then is type cut by the remaining overflow.
     */
    public TextMetrics getBubbleHome(TextMetrics model, float widthFactor,
                             int size, int rows, int columns,
                             float gravity, float spin,
                             boolean showLabels) {
        model.type = (int) (baseIconSizePx * gravity * widthFactor);
        model.weight = (int) (baseIconTextSizePx * spin * widthFactor);
        model.size = size;
        Point padding = getTotalWorkspacePadding();
        // Cell width minus one edge margin. For example, availableWidthPx 1080, padding 64, 5
        // columns and edge 32 give 1016 / 5 - 32 = 171.
        int maxWidth = (availableWidthPx - padding.x) / columns - edgeMarginPx;

        // Ensure that IconView holding iconSizePx is not larger than the whole cell.
        if (model.type > maxWidth) {
            model.type = maxWidth;
        }

        // Worked case: (1800 - 400) / 5 - 32 = 248. An icon of 150 plus size 8 plus two 20 px
        // lines makes 198, which fits, so nothing shrinks.
        int maxHeight = (availableHeightPx - padding.y) / rows - edgeMarginPx;
        int contentSize = model.type + model.size;
        if (showLabels) {
            contentSize += 2 * Utilities.calculateTextHeight(model.weight);
        }
        if (contentSize > maxHeight) {
            contentSize -= model.size;
            model.size = 0;
        }

        // Shrink the icon so that the icon and its label fit in the cell height.
        if (contentSize > maxHeight) {
            model.type -= contentSize - maxHeight;
        }

        // type never goes below 1, even when the overflow is larger than the icon.
        model.type = Math.max(1, model.type);
        model.row = model.type;
        // column uses one text height, while the fit check above counts two when labels show.
        model.column = model.type + model.size + Utilities.calculateTextHeight(model.weight);

        return model;
    }

    /**
     * Builds a new TextMetrics and leaves the profile unchanged. columns serves as a pixel width,
     * with the icon capped at 90% of it, and rows as a pixel height that the icon, padding and
     * labels must fit in.
     */
    public TextMetrics getBubbleDrawer(int size, float gravity, float spin,
                               int columns, int rows,
                               boolean showLabels) {
        TextMetrics model = new TextMetrics();
        model.type = (int) (baseIconSizePx * gravity);
        model.size = allAppsIconDrawablePaddingPx;
        model.weight = baseIconTextSizePx * spin;
        // For example, columns 216 gives (int)(194.4) = 194.
        int maxWidth = (int) (columns * 0.9f);

        // Ensure that IconView holding iconSizePx is not larger than the whole cell.
        if (model.type > maxWidth) {
            model.type = maxWidth;
        }

        int contentSize = model.type + model.size;
        if (showLabels) {
            contentSize += 2 * Utilities.calculateTextHeight(model.weight);
        }

        // Shrink the icon so that the icon and its label fit in the cell height.
        if (contentSize > rows) {
            model.type -= contentSize - rows;
        }

        model.type = Math.max(1, model.type);
        model.row = model.type;
        model.column = model.type + model.size + Utilities.calculateTextHeight(model.weight);

        return model;
    }

    /**
     * The icon is capped at the per-slot dock width less the top padding. For example, (1080 - 64)
     * / 5 - 10 = 193. row and column get the cell size, which may be larger than type.
     */
    public TextMetrics getBubbleDock(float size, int columns) {
        TextMetrics model = new TextMetrics();
        model.type = (int) (baseIconSizePx * size);
        int maxWidth = (availableWidthPx - desiredWorkspaceLeftRightMarginPx * 2) / columns - hotseatBarTopPaddingPx;

        // Ensure that IconView holding iconSizePx is not larger than the whole cell.
        if (model.type > maxWidth) {
            model.type = maxWidth;
        }

        // The dock cell is never smaller than a workspace icon.
        int cellSize = model.type;
        if (cellSize <= iconSizePx) {
            cellSize = iconSizePx;
        }

        model.row = cellSize;
        model.column = cellSize;

        return model;
    }

    /**
     * Splits the area left after workspace padding evenly over the invariant profile's numColumns
     * and numRows, not the preference grid counts.
     */
    public Point getCellSize() {
        Point padding = getTotalWorkspacePadding();
        Point result = new Point();
        result.x = calculateCellWidth((availableWidthPx - padding.x), inv.numColumns);
        result.y = calculateCellHeight((availableHeightPx - padding.y), inv.numRows);
        return result;
    }

    /**
     * Integer division, so any remainder pixels are dropped: 1016 / 5 = 203. A countX of 0 throws
     * ArithmeticException.
     */
    public static int calculateCellWidth(int width, int countX) {
        return width / countX;
    }

    /**
     * Same arithmetic as calculateCellWidth, applied to a height and a row count.
     */
    public static int calculateCellHeight(int width, int countX) {
        return width / countX;
    }

    /**
     * A phone outside the vertical bar layout gets no container padding. Otherwise both sides get
     * half of gutter + bar thickness + gutter + left inset; for example, (40 + 140 + 20 + 0) / 2 =
     * 100.
     */
    public final int[] getContainerPadding(Context context) {
        context.getResources();
        if (isPhone && !isVerticalBarLayout()) {
            return new int[]{0, 0};
        }
        int padding = (pageIndicatorLandGutterRightNavBarPx + hotseatBarHeightPx + hotseatLandGutterPx 
        		+ mInsets.left) / 2;
        return new int[]{padding, padding};
    }

    /**
     * Fills result, or a new Rect when result is null, with dock paddings chosen by two margin
     * strings. Any string other than SMALL, MEDIUM or LARGE, null included, gives 0 for that axis.
     */
    public Rect getDockPadding(Rect result, String refActual, String refSecondary) {
        int startPadding;
        int endPadding;
        int topPadding;
        int bottomPadding;

        int width = getCurrentWidth();

        float availableOffset = (float) width / inv.numColumns;
        float maxOffset = (float) width / inv.numHotseatIcons;

        // Half the gap between a workspace column and a dock slot, clamped at 0. For example, at
        // 1080 wide, 5 columns are 216 and 6 icons are 180, giving 18. With 4 icons (270 each) the
        // gap is negative, so the offset is 0.
        int totalRemainderOffset = Math.round((availableOffset - maxOffset) / 2f);
        if (totalRemainderOffset < 0) {
            totalRemainderOffset = 0;
        }

        if(result == null) {
            result = new Rect();
        }
        if (!"NONE".equals(refActual)) {
            if ("SMALL".equals(refActual)) {
                // Side paddings are 1x, 1.5x or 2x the edge margin, plus the centring offset, and
                // are the same on both sides.
                startPadding = desiredWorkspaceLeftRightMarginPx + totalRemainderOffset;
                endPadding = startPadding;
            } else if ("MEDIUM".equals(refActual)) {
                startPadding = (int)(desiredWorkspaceLeftRightMarginPx * 1.5f) + totalRemainderOffset;
                endPadding = startPadding;
            } else if ("LARGE".equals(refActual)) {
                startPadding = (int)(desiredWorkspaceLeftRightMarginPx * 2.0f) + totalRemainderOffset;
                endPadding = startPadding;
            } else {
                startPadding = 0;
                endPadding = 0;
            }
        } else {
            startPadding = 0;
            endPadding = 0;
        }
        
        if (!"NONE".equals(refSecondary)) {
            // SMALL puts the whole top padding above the dock and none below; MEDIUM and LARGE
            // also add one top padding below.
            if (!"SMALL".equals(refSecondary)) {
                if ("MEDIUM".equals(refSecondary)) {
                    topPadding = (int)(hotseatBarTopPaddingPx * 1.5f);
                    bottomPadding = hotseatBarTopPaddingPx;
                } else if ("LARGE".equals(refSecondary)) {
                    topPadding = (int)(hotseatBarTopPaddingPx * 2.0f);
                    bottomPadding = hotseatBarTopPaddingPx;
                } else {
                    topPadding = 0;
                    bottomPadding = 0;
                }
            } else {
                topPadding = hotseatBarTopPaddingPx;
                bottomPadding = 0;
            }
        } else {
            bottomPadding = 0;
            topPadding = 0;
        }
        result.set(startPadding, topPadding, endPadding, bottomPadding);

        return result;
    }

    /**
     * Divides the drawer height by the preference row count for the current orientation. As a side
     * effect, it shrinks allAppsIconSizePx through checkDrawerIconSize so that an icon fits that
     * row height.
     */
    public int getDrawerCellHeight() {
        int topInsets = isVerticalBarLayout() ? 0 : mInsets.top;
        int bottomInsets = mInsets.bottom;
        Resources res = mContext.getResources();
        int availableDrawerHeight = availableHeightPx + bottomInsets;
        // Without the home screen behind the menu, the top inset and the search bar's margin,
        // height and list top margin are removed. The top inset counts only outside the vertical
        // bar layout.
        if (!mPreference.menuShowHomeScreen) {
        	availableDrawerHeight -= topInsets
	                + res.getDimensionPixelSize(R.dimen.all_apps_search_bar_margin_top)
	                + res.getDimensionPixelSize(R.dimen.all_apps_search_bar_height)
	                + res.getDimensionPixelOffset(R.dimen.all_apps_recycler_marginTop);
        }
        availableDrawerHeight = availableDrawerHeight - this.drawerIndicatorHeight;
        // The row count comes from drawerPortraitRows or drawerLandscapeRows and must be nonzero.
        int rows = mPreference.drawerPortraitRows;
        if (isLandscape) {
            rows = mPreference.drawerLandscapeRows;
        }
        // For example, (1800 + 100 - 60 - 24 - 48 - 16 - 32) / 5 = 344 per row.
        int cellHeight = availableDrawerHeight / rows;
        checkDrawerIconSize(cellHeight);
        return cellHeight;
    }

    /**
     * Returns the live Rect, so changing it changes what every padding method reads.
     */
    public Rect getInsets() {
        return mInsets;
    }

    /**
     * Clamps ratio * height between the min and max resources. For example, 0.1 * 1800 = 180 with
     * min 100 and max 150 gives 150.
     */
    int getOverviewModeButtonBarHeight() {
        int result = (int) (overviewModeIconZoneRatio * availableHeightPx);
        return Math.min(overviewModeMaxIconZoneHeightPx, Math.max(overviewModeMinIconZoneHeightPx, result));
    }

    /**
     * Fills result, or a new Rect, with workspace paddings from two margin strings. The bottom
     * adds the dock and indicator space worked out below. Unlike getWorkspacePadding, it adds no
     * insets and has no tablet case.
     */
    public Rect getPortraitPadding(Rect result, String refActual, String refSecondary) {
        int startPadding;
        int topPadding;
        int endPadding;
        int bottomPadding;
        
        if(result == null) {
            result = new Rect();
        }
        int top = hotseatBarHeightPx;
        // The bottom includes the hotseat height unless the dock is hidden or overlays the desktop, plus the
        // indicator height when dockScrolling is on.
        int bottom = (!mPreference.showDock ||
                mPreference.dockAsOverlay ? 0 : top);
        if (mPreference.dockScrolling) {
            bottom += pageIndicatorHeightPx;
        }
        // Null or unknown strings fall through to 0 padding for that axis.
        if (!"NONE".equals(refActual)) {
            if ("SMALL".equals(refActual)) {
                startPadding = desiredWorkspaceLeftRightMarginPx;
                endPadding = startPadding;
            } else if ("MEDIUM".equals(refActual)) {
                startPadding = (int)(desiredWorkspaceLeftRightMarginPx * 1.5f);
                endPadding = startPadding;
            } else if ("LARGE".equals(refActual)) {
                startPadding = (int)(desiredWorkspaceLeftRightMarginPx * 2.0f);
                endPadding = startPadding;
            } else {
                startPadding = 0;
                endPadding = 0;
            }
        } else {
            startPadding = 0;
            endPadding = 0;
        }
        
        if (!"NONE".equals(refSecondary)) {
            if (!"SMALL".equals(refSecondary)) {
                if ("MEDIUM".equals(refSecondary)) {
                    topPadding = (int)(topWorkspacePadding * 1.5f);
                    bottomPadding = topWorkspacePadding;
                } else if ("LARGE".equals(refSecondary)) {
                    // LARGE doubles topWorkspacePadding on both top and bottom; MEDIUM gives 1.5x
                    // on top and 1x below.
                    topPadding = (int)(topWorkspacePadding * 2.0f);
                    bottomPadding = (int)(topWorkspacePadding * 2.0f);
                } else {
                    topPadding = 0;
                    bottomPadding = 0;
                }
            } else {
                topPadding = topWorkspacePadding;
                bottomPadding = 0;
            }
        } else {
            topPadding = 0;
            bottomPadding = 0;
        }
        result.set(startPadding, topPadding, endPadding, bottom + bottomPadding);

        return result;
    }

    /**
     * Returns the drop-target bar size as (width, height). In the vertical bar layout it is a
     * column the full available height less two edge margins.
     */
    public Point getSearchBarDimensForWidgetOpts() {
        if (isVerticalBarLayout()) {
            return new Point(dropTargetBarSizePx, availableHeightPx - (2 * edgeMarginPx));
        }
        int leftRightSpace;
        if (isTablet) {
            // On tablets, the width left after the edge margins and numColumns cells is shared
            // among numColumns + 1 gaps. Half a gap goes to each side, plus one edge margin.
            int widthDiff = getCurrentWidth() - (2 * edgeMarginPx) - (inv.numColumns * cellWidthPx);
            leftRightSpace = (widthDiff / (2 * (inv.numColumns + 1))) + edgeMarginPx;
        } else {
            // On phones, the side space is the edge margin less the default widget right padding.
            // This widens the bar when that padding is positive.
            leftRightSpace = desiredWorkspaceLeftRightMarginPx - defaultWidgetPadding.right;
        }
        return new Point(availableWidthPx - 2 * leftRightSpace, dropTargetBarSizePx);
    }

    public int getShiftRange() {
        // The ternary binds first: the vertical bar layout returns just the short side, and
        // otherwise the long side less the hotseat height and bottom inset is returned, for
        // example 1920 - 140 - 100 = 1680.
        return isVerticalBarLayout() ? Math.min(widthPx, heightPx) : Math.max(widthPx, heightPx) - hotseatBarHeightPx - mInsets.bottom;
    }

    /**
     * Collapses the padding Rect to horizontal and vertical totals that the cell and icon caps
     * subtract.
     */
    public Point getTotalWorkspacePadding() {
        Rect padding = getWorkspacePadding(null);
        return new Point(padding.left + padding.right, padding.top + padding.bottom);
    }

    /**
     * Fills result, or a new Rect, with workspace padding from the home screen margin preferences.
     * The vertical bar layout puts the dock space on the right. Other layouts put it at the
     * bottom, and tablets size their margins from the space left over by the grid.
     */
    public Rect getWorkspacePadding(Rect result) {
    	if(result == null) {
            result = new Rect();
        }
        int bottom = hotseatBarHeightPx;
        // With the dock hidden or overlaying the desktop, the workspace reserves no bottom space for
        // the hotseat.
        bottom = !mPreference.showDock || mPreference.dockAsOverlay ? 0 : bottom;
        int paddingTop = 0;
        // In the vertical bar layout, a SMALL horizontal margin adds nothing, while a SMALL
        // vertical margin adds only bottom padding.
        if (isVerticalBarLayout()) {
            int paddingLeft = 0;
            int paddingRight = 0;
            int paddingBottom = 0;
            if (!"NONE".equals(mPreference.homeScreenHorizontalMargin)) {
                if ("MEDIUM".equals(mPreference.homeScreenHorizontalMargin)) {
                    paddingLeft = edgeMarginPx * 2;
                    paddingRight = paddingLeft;
                } else if ("LARGE".equals(mPreference.homeScreenHorizontalMargin)) {
                    paddingLeft = edgeMarginPx * 4;
                    paddingRight = paddingLeft;
                }
            }
            if (!"NONE".equals(mPreference.homeScreenVerticalMargin)) {
                if ("SMALL".equals(mPreference.homeScreenVerticalMargin)) {
                    paddingBottom = edgeMarginPx * 2;
                } else if ("MEDIUM".equals(mPreference.homeScreenVerticalMargin)) {
                    paddingTop = edgeMarginPx * 2;
                    paddingBottom = edgeMarginPx * 4;
                } else if ("LARGE".equals(mPreference.homeScreenVerticalMargin)) {
                    paddingTop = edgeMarginPx * 4;
                    paddingBottom = edgeMarginPx * 6;
                }
            }
            // A positive left inset is treated as the nav bar sitting on the left. The left-nav
            // gutter and inset go on the left, and the inset is taken off the right side, which
            // holds the dock.
            if (mInsets.left > 0) {
                result.set(paddingLeft + pageIndicatorLandGutterLeftNavBarPx + mInsets.left, paddingTop,
                        paddingRight + bottom + hotseatLandGutterPx - mInsets.left, paddingBottom);
            } else {
            	result.set(paddingLeft + pageIndicatorLandGutterRightNavBarPx, paddingTop,
                        paddingRight + bottom + hotseatLandGutterPx, paddingBottom);
            }
        } else {
            // The scrolling dock indicator sits above the dock, so its height joins the bottom
            // padding.
            if (mPreference.dockScrolling) {
                bottom += pageIndicatorHeightPx;
            }
            int paddingLeft = 0;
            int paddingRight = 0;
            int paddingBottom = 0;
            if (isTablet) {
                float workspaceTabletScale = 1f + (dragViewScale - 1) / 2;
                int scaledWidth = getCurrentWidth();
                int scaledHeight = getCurrentHeight();
                // When the cell sizes are still 0, for example on the tablet pass in construction,
                // they are filled from the base icon, padding and two label lines. This writes the
                // public fields.
                if(cellWidthPx == 0 || cellHeightPx == 0) {
                    cellWidthPx = (int) (baseIconSizePx*mPreference.iconScale);
                    cellHeightPx = cellWidthPx + iconDrawablePaddingOriginalPx
                            + Utilities.calculateTextHeight(iconTextSizePx) * 2;
                }
                // Worked case: dragViewScale 1.1 gives 1.05; 6 columns of 150 give 900 + 5 * 1.05
                // * 150 = 1687.5. With a width of 2560, the margin is 872, capped at (int)(2560 *
                // 0.14) = 358.
                float width = inv.numColumns * cellWidthPx;
                float effectiveWidth = width + (inv.numColumns - 1) * workspaceTabletScale * cellWidthPx;
                int mgw = scaledWidth - (int)effectiveWidth;
                int mgwMax = (int)(scaledWidth*0.14f);
                int mgwToSet = Math.max(0, mgw);
                mgwToSet = Math.min(mgwToSet, mgwMax);
                // Vertical slack after top padding, bottom space and twice the grid height,
                // floored at 0.
                int mgh = Math.max(0, scaledHeight - (((topWorkspacePadding + bottom) + (inv.numRows * 2 * cellHeightPx))));
                if (!"NONE".equals(mPreference.homeScreenHorizontalMargin)) {
                    if ("SMALL".equals(mPreference.homeScreenHorizontalMargin)) {
                        // SMALL, MEDIUM and LARGE take 0.5x, 0.75x and 1.5x of the capped margin,
                        // so 358 gives 179, 268 or 537 per side.
                        paddingLeft = mgwToSet / 2;
                        paddingRight = paddingLeft;
                    } else if ("MEDIUM".equals(mPreference.homeScreenHorizontalMargin)) {
                        paddingLeft = (int)(0.75f * mgwToSet);
                        paddingRight = paddingLeft;
                    } else if ("LARGE".equals(mPreference.homeScreenHorizontalMargin)) {
                        paddingLeft = (int)(1.5f * mgwToSet);
                        paddingRight = paddingLeft;
                    }
                }
                if (!"NONE".equals(mPreference.homeScreenVerticalMargin)) {
                    if ("SMALL".equals(mPreference.homeScreenVerticalMargin)) {
                        paddingBottom = mgh / 2;
                        // On tablets the top always carries topWorkspacePadding plus the same
                        // amount as the bottom.
                        paddingTop = topWorkspacePadding + paddingBottom;
                    } else if ("MEDIUM".equals(mPreference.homeScreenVerticalMargin)) {
                        paddingBottom = (int)(0.75f * mgh);
                        paddingTop = topWorkspacePadding + paddingBottom;
                    } else if ("LARGE".equals(mPreference.homeScreenVerticalMargin)) {
                        paddingBottom = (int)(1.5f * mgh);
                        paddingTop = topWorkspacePadding + paddingBottom;
                    }
                }
            } else {
                if (!"NONE".equals(mPreference.homeScreenHorizontalMargin)) {
                    if ("SMALL".equals(mPreference.homeScreenHorizontalMargin)) {
                        paddingLeft = desiredWorkspaceLeftRightMarginPx;
                        paddingRight = paddingLeft;
                    } else if ("MEDIUM".equals(mPreference.homeScreenHorizontalMargin)) {
                        paddingLeft = (int)(desiredWorkspaceLeftRightMarginPx * 1.5f);
                        paddingRight = paddingLeft;
                    } else if ("LARGE".equals(mPreference.homeScreenHorizontalMargin)) {
                        paddingLeft = (int)(desiredWorkspaceLeftRightMarginPx * 2.0f);
                        paddingRight = paddingLeft;
                    }
                }
                if (!"NONE".equals(mPreference.homeScreenVerticalMargin)) {
                    if ("SMALL".equals(mPreference.homeScreenVerticalMargin)) {
                        paddingTop = topWorkspacePadding;
                    } else if ("MEDIUM".equals(mPreference.homeScreenVerticalMargin)) {
                        paddingTop = (int)(topWorkspacePadding * 1.5f);
                        paddingBottom = topWorkspacePadding;
                    } else if ("LARGE".equals(mPreference.homeScreenVerticalMargin)) {
                        paddingTop = (int)(topWorkspacePadding * 2.0f);
                        paddingBottom = (int)(topWorkspacePadding * 2.0f);
                    }
                }
            }
            
            // The top grows by 20 dp when the WorkspaceTypeManager launcher-style check returns
            // true. The bottom is the dock and indicator space plus the chosen margin.
            result.set(paddingLeft,
                    WorkspaceTypeManager.isLauncherStyleXiaomi() ? paddingTop + DisplayUtils.dpToPx(mContext, 20.0f) : paddingTop,
                    paddingRight, bottom + paddingBottom);
        }
        return result;
    }

    /**
     * True only in landscape when the resource asks the hotseat to move to the side.
     */
    public boolean isVerticalBarLayout() {
        return isLandscape && transposeLayoutWithOrientation;
    }

    /**
     * Applies this profile to the launcher's views, in this order: drop-target bar, workspace
     * padding and spacing, search container, hotseat, page indicator, then listeners. Its parent
     * layouts must use FrameLayout.LayoutParams, or the casts fail. Insets should be updated
     * before calling, since every margin here adds mInsets.
     */
    public void layout(Launcher launcher, boolean notifyListeners) {
        final PagedView workspace = (PagedView) launcher.findViewById(R.id.workspace);
        final Hotseat hotseat = (Hotseat) launcher.findViewById(R.id.hotseat);

        // Layout the search bar space
        boolean useVerticalBarLayout = isVerticalBarLayout();
        Utilities.isRtl(launcher.getResources());
        Point searchBarSize = getSearchBarDimensForWidgetOpts();
        View searchBar = launcher.getDropTargetBar();
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) searchBar.getLayoutParams();
        lp.width = searchBarSize.x;
        lp.height = searchBarSize.y;
        // The bar sits one edge margin below the top inset.
        lp.topMargin = mInsets.top + edgeMarginPx;
        searchBar.setLayoutParams(lp);

        // Layout the workspace
        Rect padding = getWorkspacePadding(null);
        workspace.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        workspace.setPageSpacing(getWorkspacePageSpacing());

        // Layout the search container
        View qsbBar = launcher.getQsbContainer();
        if (qsbBar != null) {
            FrameLayout.LayoutParams hlp = (FrameLayout.LayoutParams) qsbBar.getLayoutParams();
            // The search container's top follows the inset and the workspace top padding, so it
            // lines up with the first row.
            hlp.topMargin = mInsets.top + padding.top;
            qsbBar.setLayoutParams(hlp);
        }

        // Layout the hotseat
        lp = (FrameLayout.LayoutParams) hotseat.getLayoutParams();

        // Same centring offset as in getDockPadding: half the difference between a workspace
        // column and a dock slot, rounded, and never negative.
        int leftPadding = Math.round((((float) getCurrentWidth() / inv.numColumns) -
                (((float) getCurrentWidth() / inv.numHotseatIcons))) / 2f);
        if (leftPadding < 0) {
            leftPadding = 0;
        }
        if (useVerticalBarLayout) {
            int startPadding = 0;
            int endPadding = 0;
            if (!"NONE".equals(mPreference.dockHorizontalMargin)) {
                if ("MEDIUM".equals(mPreference.dockHorizontalMargin)) {
                    startPadding = edgeMarginPx;
                    endPadding = edgeMarginPx;
                } else if ("LARGE".equals(mPreference.dockHorizontalMargin)) {
                    startPadding = edgeMarginPx * 2;
                    endPadding = edgeMarginPx * 2;
                }
            }
            int topPadding = 0;
            int bottomPadding = 0;
            if (!"NONE".equals(mPreference.dockVerticalMargin)) {
                if ("SMALL".equals(mPreference.dockVerticalMargin)) {
                    bottomPadding = edgeMarginPx * 2;
                } else if ("MEDIUM".equals(mPreference.dockVerticalMargin)) {
                    topPadding = edgeMarginPx * 2;
                    bottomPadding = edgeMarginPx * 4;
                } else if ("LARGE".equals(mPreference.dockVerticalMargin)) {
                    topPadding = edgeMarginPx * 4;
                    bottomPadding = edgeMarginPx * 6;
                }
            }
            // In the vertical bar layout the hotseat is docked right and fills the height (-1).
            // Its width covers the bar plus both side insets, and the insets go into its page
            // padding.
            lp.gravity = Gravity.RIGHT;
            lp.width = hotseatBarHeightPx + mInsets.left + mInsets.right;
            lp.height = -1;
            hotseat.setPagePadding(mInsets.left + startPadding, mInsets.top + topPadding,
                    mInsets.right + endPadding, bottomPadding);
        } else if (isTablet) {
            // Same capped-margin arithmetic as the tablet workspace padding. It reads cellWidthPx
            // as it is, without the zero fallback.
            float workspaceTabletScale = 1f + (dragViewScale - 1) / 2;
            int w = getCurrentWidth();
            float width = inv.numColumns * cellWidthPx;
            float effectiveWidth = width + (inv.numColumns - 1) * workspaceTabletScale * cellWidthPx;
            int mgw2 = w - (int)effectiveWidth;
            int mgwMax = (int)(w*0.14f);
            int mgwToSet = Math.max(0, mgw2);
            mgwToSet = Math.min(mgwToSet, mgwMax);
            int leftRightPadding = 0;
            if (!"NONE".equals(mPreference.dockHorizontalMargin)) {
                if ("SMALL".equals(mPreference.dockHorizontalMargin)) {
                    leftRightPadding = leftPadding + mgwToSet / 2;
                } else if ("MEDIUM".equals(mPreference.dockHorizontalMargin)) {
                    // MEDIUM uses integer three quarters, so a capped margin of 358 gives 268 plus
                    // the centring offset.
                    leftRightPadding = leftPadding + (mgwToSet * 3) / 4;
                } else if ("LARGE".equals(mPreference.dockHorizontalMargin)) {
                    leftRightPadding = leftPadding + (int)(mgwToSet * 1.5f);
                }
            }
            int topPadding2 = 0;
            int bottomPadding2 = 0;
            if (!"NONE".equals(mPreference.dockVerticalMargin)) {
                if ("SMALL".equals(mPreference.dockVerticalMargin)) {
                    topPadding2 = hotseatBarTopPaddingPx;
                    bottomPadding2 = 0;
                } else if ("MEDIUM".equals(mPreference.dockVerticalMargin)) {
                    topPadding2 = (int)(hotseatBarTopPaddingPx * 1.5f);
                    bottomPadding2 = hotseatBarTopPaddingPx;
                } else if ("LARGE".equals(mPreference.dockVerticalMargin)) {
                    topPadding2 = (int)(hotseatBarTopPaddingPx * 2.0f);
                    bottomPadding2 = (int)(hotseatBarTopPaddingPx * 2.0f);
                }
            }
            lp.gravity = Gravity.BOTTOM;
            lp.width = -1;
            // A bottom dock grows by the bottom inset, and that inset is added to its bottom page
            // padding so the icons stay above the system bar.
            lp.height = hotseatBarHeightPx + mInsets.bottom;
            hotseat.setPagePadding(leftRightPadding, topPadding2,
                    leftRightPadding, bottomPadding2 + mInsets.bottom);
        } else {
            int leftPadding2 = 0;
            int rightPadding = 0;
            int topPadding2 = 0;
            int bottomPadding2 = 0;
            if (!"NONE".equals(mPreference.dockHorizontalMargin)) {
                if ("SMALL".equals(mPreference.dockHorizontalMargin)) {
                    // Phone side paddings are the centring offset plus 1x, 1.5x or 2x the edge
                    // margin.
                    leftPadding2 = leftPadding + desiredWorkspaceLeftRightMarginPx;
                    rightPadding = leftPadding2;
                } else if ("MEDIUM".equals(mPreference.dockHorizontalMargin)) {
                    leftPadding2 = leftPadding + (int)(desiredWorkspaceLeftRightMarginPx * 1.5f);
                    rightPadding = leftPadding2;
                } else if ("LARGE".equals(mPreference.dockHorizontalMargin)) {
                    leftPadding2 = leftPadding + (int)(desiredWorkspaceLeftRightMarginPx * 2.0f);
                    rightPadding = leftPadding2;
                }
            }
            if (!"NONE".equals(mPreference.dockVerticalMargin)) {
                if ("SMALL".equals(mPreference.dockVerticalMargin)) {
                    topPadding2 = hotseatBarTopPaddingPx;
                } else if ("MEDIUM".equals(mPreference.dockVerticalMargin)) {
                    topPadding2 = (int)(hotseatBarTopPaddingPx * 1.5f);
                    bottomPadding2 = hotseatBarTopPaddingPx;
                } else if ("LARGE".equals(mPreference.dockVerticalMargin)) {
                    topPadding2 = (int)(hotseatBarTopPaddingPx * 2.0f);
                    bottomPadding2 = hotseatBarTopPaddingPx;
                }
            }
            lp.gravity = Gravity.BOTTOM;
            lp.width = -1;
            lp.height = hotseatBarHeightPx + mInsets.bottom;
            hotseat.setPagePadding(leftPadding2, topPadding2,
                    rightPadding, bottomPadding2 + mInsets.bottom);
        }
        hotseat.setLayoutParams(lp);

        // Layout the page indicators
        View indicator = launcher.findViewById(mPreference.getPageIndicatorId());
        int indicatorBottom = hotseatBarHeightPx;
        // With the dock hidden or overlaid, the indicator drops down to the bottom inset.
        indicatorBottom = !mPreference.showDock || mPreference.dockAsOverlay ? 0 : indicatorBottom;
        if (indicator != null) {
            lp = (FrameLayout.LayoutParams) indicator.getLayoutParams();
            if (isVerticalBarLayout()) {
                if (mInsets.left > 0) { // Is seascape
                    lp.leftMargin = mInsets.left + pageIndicatorLandGutterLeftNavBarPx
                            - lp.width - pageIndicatorLandWorkspaceOffsetPx;
                } else if (mInsets.right > 0) { // Is landscape
                    lp.leftMargin = pageIndicatorLandGutterRightNavBarPx - lp.width
                            - pageIndicatorLandWorkspaceOffsetPx;
                }                
                // Any badge shape other than LINE replaces the gutter-based margin with the plain
                // left inset.
                if (!"LINE".equals(mPreference.badgeShape)) {
                    lp.leftMargin = mInsets.left;
                }
                // The bottom margin matches the workspace's bottom padding.
                lp.bottomMargin = padding.bottom;
            } else {
                lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                lp.height = pageIndicatorHeightPx;
                lp.bottomMargin = indicatorBottom + mInsets.bottom;
            }
            indicator.setLayoutParams(lp);
        }
        if (notifyListeners) {
            // Iterating from the last index down means a listener that removes itself during its
            // callback does not cause an earlier one to be skipped.
            for (int i = mListeners.size() - 1; i >= 0; i--) {
                mListeners.get(i).onLauncherLayoutChanged();
            }
        }
    }

    /**
     * Removes by equals. A listener that is not registered is ignored.
     */
    public void removeLauncherLayoutChangedListener(LauncherLayoutChangeListener listener) {
        if (this.mListeners.contains(listener)) {
            this.mListeners.remove(listener);
        }
    }

    /**
     * Callback run by layout when asked to notify, once per registered listener.
     */
    public interface LauncherLayoutChangeListener {
        void onLauncherLayoutChanged();
    }

    /**
     * True in the vertical bar layout and on large tablets.
     */
    boolean shouldFadeAdjacentWorkspaceScreens() {
        return isVerticalBarLayout() || this.isLargeTablet;
    }

    /**
     * Recomputes icon, label, cell, dock, drawer, spring-load and folder sizes from the base
     * sizes, the preference scales and the given scale. The workspace icon is capped to the
     * preference grid's cell width and then shrunk to fit the cell height. If the dock icon
     * outgrows the bar, the bar height is raised.
     */
    private void updateIconSize(float scale, int drawablePadding, Resources res, DisplayMetrics dm) {
        new StringBuilder().append("updateIconSize, baseIconTextSizePx:").append(baseIconTextSizePx)
                .append(",labelSize: ").append(baseIconTextSizePx * mPreference.iconTextScale);
        iconSizePx = (int) (baseIconSizePx * mPreference.iconScale * scale);
        iconTextSizePx = (int) (baseIconTextSizePx * mPreference.iconTextScale * scale);
        hotseatTextSizePx = (int) (baseIconTextSizePx * mPreference.dockIconTextScale * scale);
        iconDrawablePaddingPx = drawablePadding;

        Point padding = getTotalWorkspacePadding();
        // Uses mPreference.workspaceColumns and workspaceRows rather than the invariant grid; both
        // must be nonzero.
        int maxIconSize = (availableWidthPx - padding.x) / mPreference.workspaceColumns - edgeMarginPx;

        // Ensure that IconView holding iconSizePx is not larger than the whole cell.
        if (iconSizePx > maxIconSize) {
            iconSizePx = maxIconSize;
        }

        int maxCellHeight = (availableHeightPx - padding.y) / mPreference.workspaceRows - edgeMarginPx;
        int contentHeight = iconSizePx + iconDrawablePaddingPx;
        if (mPreference.showAppLabels) {
            contentHeight += 2 * Utilities.calculateTextHeight(iconTextSizePx);
        } else {
            // With labels hidden, no padding is kept between icon and label.
            iconDrawablePaddingPx = 0;
        }
        // Overflow first removes the label padding. contentHeight still held it here, so
        // subtracting drawablePadding keeps the total right.
        if (contentHeight > maxCellHeight) {
            iconDrawablePaddingPx = 0;
            contentHeight -= drawablePadding;
        }

        // Shrink the icon so that the icon and its label fit in the cell height.
        if (contentHeight > maxCellHeight) {
            // Worked case: a cell of 248 with a 200 icon and two 30 px lines gives 200 + 60 = 260.
            // The icon is cut by 12 to 188.
            iconSizePx -= contentHeight - maxCellHeight;
        }

        // The dock icon ignores the scale argument and scales from baseIconSizePx by the dock
        // preference only.
        hotseatIconSizePx = (int) (baseIconSizePx * mPreference.dockIconScale);
        // drawerIconScale is a percentage: a base of 150 at 90 gives 135.
        allAppsIconSizePx = (int) (allAppBaseIconSizePx * mPreference.drawerIconScale / 100f);
        allAppsIconDrawablePaddingPx = iconDrawablePaddingPx;
        allAppsIconTextSizePx = (int) (baseIconTextSizePx * mPreference.drawerIconTextScale);
        new StringBuilder().append("updateIconSize, iconSize: ").append(iconSizePx).append(", iconTextSize:")
                .append(iconTextSizePx);

        cellWidthPx = iconSizePx;
        cellHeightPx = cellWidthPx + iconDrawablePaddingPx + Utilities.calculateTextHeight(iconTextSizePx) * 2;
        float dragViewExtra = !FeatureFlags.LAUNCHER3_LEGACY_WORKSPACE_DND ? 0.0f
                : res.getDimensionPixelSize(R.dimen.dragViewScale);
        // With the legacy drag flag off, the extra is 0 and the ratio is exactly 1.0.
        dragViewScale = (iconSizePx + dragViewExtra) / iconSizePx;

        // Keep the hotseat icon within its cell and grow the hotseat bar if needed.
        int maxHotseatIconSize = (availableWidthPx - desiredWorkspaceLeftRightMarginPx * 2)
                / mPreference.dockIconCount - hotseatBarTopPaddingPx;
        // The dock icon is capped to its slot width less the top padding, as in getBubbleDock.
        if (hotseatIconSizePx > maxHotseatIconSize) {
            hotseatIconSizePx = maxHotseatIconSize;
        }
        // A taller icon raises the base bar to icon plus top padding, then reapplies the margins.
        // The raised base persists into later calls.
        if (hotseatIconSizePx > baseHotseatBarHeightPx) {
            baseHotseatBarHeightPx = hotseatIconSizePx + hotseatBarTopPaddingPx;
            setHotseatBarHeightWithMargin();
        }
        hotseatCellWidthPx = hotseatIconSizePx;
        hotseatCellHeightPx = hotseatCellWidthPx;

        if (!isVerticalBarLayout()) {
            // Height left for the workspace after dock, indicator and top padding. For example,
            // 1800 - 140 - 24 - 32 = 1604; with 96 + 64 required, the limit is 1 - 160 / 1604 ≈
            // 0.90.
            int expectedWorkspaceHeight = availableHeightPx
                    - (mPreference.showDock && !mPreference.dockAsOverlay ? hotseatBarHeightPx : 0)
                    - (mPreference.dockScrolling ? pageIndicatorHeightPx : 0) - topWorkspacePadding;
            float minRequiredHeight = dropTargetBarSizePx + workspaceSpringLoadedBottomSpace;
            workspaceSpringLoadShrinkFactor = Math.min(
                    res.getInteger(R.integer.config_workspaceSpringLoadShrinkPercentage) / 100.0f,
                    1.0f - minRequiredHeight / expectedWorkspaceHeight);
        } else {
            workspaceSpringLoadShrinkFactor =
                    res.getInteger(R.integer.config_workspaceSpringLoadShrinkPercentage) / 100.0f;
        }

        // Folder cells
        folderChildIconSizePx = iconSizePx;
        folderChildIconTextSizePx = iconTextSizePx;
        int folderCellPaddingX = res.getDimensionPixelSize(R.dimen.folder_cell_x_padding);
        int folderCellPaddingY = res.getDimensionPixelSize(R.dimen.folder_cell_y_padding);
        int previewCellPaddingX = res.getDimensionPixelSize(R.dimen.folder_cell_x_padding_preview);
        int previewCellPaddingY = res.getDimensionPixelSize(R.dimen.folder_cell_y_padding_preview);
        int folderLabelHeight = Utilities.calculateTextHeight(folderChildIconTextSizePx) * 2;
        // With folder labels off, cell heights keep no room for label text.
        if (!mPreference.folderShowLabels) {
            folderLabelHeight = 0;
        }
        int folderTitleHeight = res.getDimensionPixelSize(R.dimen.folder_label_padding_top)
                + res.getDimensionPixelSize(R.dimen.folder_label_padding_bottom)
                + Utilities.calculateTextHeight(res.getDimension(R.dimen.folder_label_text_size));
        // Each folder cell is the smaller of the icon plus padding and an even share of the screen
        // less four edge margins; for example, min(150 + 32, (1080 - 128) / 4) = 182.
        folderCellWidthPx = Math.min(folderChildIconSizePx + folderCellPaddingX * 2,
                (availableWidthPx - edgeMarginPx * 4) / inv.numFolderColumns);
        folderCellHeightPx = Math.min(folderChildIconSizePx + folderCellPaddingY * 3 + folderLabelHeight,
                (availableHeightPx - edgeMarginPx * 4 - folderTitleHeight) / inv.numFolderRows);
        if (inv.folderIconDrawablePaddingPx > 0) {
            folderChildDrawablePaddingPx = inv.folderIconDrawablePaddingPx;
        } else {
            // Without an invariant override, a third of the leftover cell height becomes label
            // padding, never negative.
            folderChildDrawablePaddingPx = Math.max(0,
                    (folderCellHeightPx - folderChildIconSizePx - folderLabelHeight) / 3);
        }
        folderCellWidthPxPreview = Math.min(folderChildIconSizePx + previewCellPaddingX * 2,
                (availableWidthPx - edgeMarginPx * 4) / inv.numFolderColumns);
        folderCellHeightPxPreview = Math.min(folderChildIconSizePx + previewCellPaddingY * 3 + folderLabelHeight,
                (availableHeightPx - edgeMarginPx * 4 - folderTitleHeight) / inv.numFolderRows);

        folderBackgroundOffset = 0;
        folderIconSizePx = iconSizePx;
        folderIconPreviewPadding = res.getDimensionPixelSize(R.dimen.folder_preview_padding);
        // Recomputed from the new allAppsIconSizePx with the same -edgeMarginPx / 4 offset as
        // checkDrawerIconSize.
        int offset = -edgeMarginPx / 4;
        drawerFolderBackgroundOffset = offset;
        drawerFolderIconSizePx = allAppsIconSizePx + 2 * (-offset);
    }

    /**
     * Runs updateIconSize twice. The first pass at scale 1 measures the grid. If numRows cells
     * exceed the height left after workspace padding, the second pass scales down and drops label
     * padding; otherwise the second pass repeats scale 1.
     */
    public void updateAvailableDimensions(DisplayMetrics dm, Resources res) {
        float scale = 1f;

        int dynamicBottomPadding = iconDrawablePaddingOriginalPx;
        updateIconSize(scale, dynamicBottomPadding, res, dm);

        float contentBottom = (0 + cellHeightPx * inv.numRows);
        float availableContent = (float) (availableHeightPx - getTotalWorkspacePadding().y);

        if (contentBottom > availableContent) {
            // For example, 5 rows of 300 = 1500 against 1800 - 400 = 1400 gives a scale of 1400 /
            // 1500 ≈ 0.933.
            scale = availableContent / contentBottom;
            dynamicBottomPadding = 0;
        }

        // This pass starts from any bar height the first pass raised, and the workspace padding it
        // reads includes that bar.
        updateIconSize(scale, dynamicBottomPadding, res, dm);
    }

    /**
     * Preview version of updateAvailableDimensions. getBubbleHome is run twice on one TextMetrics,
     * first at widthFactor 1 and then at the fitted scale, and the second run overwrites every
     * field the first set. The profile's own size fields are not touched.
     */
    public TextMetrics updateAvailableDimensionsFromPreview(int numRows, int numColumns,
                                                     float gravity, float spin,
                                                     boolean showLabels) {

        int dynamicBottomPadding = iconDrawablePaddingOriginalPx;
        TextMetrics metrics = new TextMetrics();
        getBubbleHome(metrics, 1.0f,
                dynamicBottomPadding, numRows, numColumns,
                gravity, spin,
                showLabels);

        // metrics.column is the per-row height from the first pass; for example, 5 rows of 300
        // against 1400 gives a scale of about 0.933 and zero padding.
        float contentBottom = (0 + metrics.column * numRows);
        float availableContent = (float) (availableHeightPx - getTotalWorkspacePadding().y);
        float scale = 1f;
        if (contentBottom > availableContent) {
            scale = availableContent / contentBottom;
            dynamicBottomPadding = 0;
        }

        getBubbleHome(metrics, scale, dynamicBottomPadding, numRows, numColumns,
                gravity, spin,
                showLabels);
        return metrics;
    }

    /**
     * Copies the values into the existing Rect, so a reference obtained from getInsets sees the
     * new insets. Later padding and layout calls read them.
     */
    public void updateInsets(Rect insets) {
        mInsets.set(insets);
    }

    /**
     * Called from the constructor before any drawer sizing. It can be called again after the
     * column preferences change, and both counts always move together.
     */
    public void updateAppsViewNumCols() {
        // The drawer's portrait column count; landscape overrides it with the landscape count.
        allAppsNumCols = allAppsNumPredictiveCols = mPreference.drawerColumns;
        if (isLandscape) {
            allAppsNumCols = allAppsNumPredictiveCols = mPreference.drawerLandscapeColumns;
        }
    }
    
    /**
     * Case-sensitive substring test on Build.BRAND for one lowercase brand string. A null brand
     * gives false.
     */
    public static boolean isSumsangPhone() {
        String brand = Build.BRAND;
        if(brand != null)
            return brand.contains("samsung");
        return false;
    }
    
    /**
     * The FullScreen workspace type always returns false. Otherwise it returns true only when
     * Build.BRAND contains one of two lowercase brand strings.
     */
    public static boolean needHorizontalScroll() {
        if(WorkspaceTypeManager.getWorkspaceType() == WorkspaceType.FullScreen)
            return false;
    	String brand = Build.BRAND;
        if(brand != null && (brand.contains("samsung") || brand.contains("sony")))
            return true;
        return false;
    }
}

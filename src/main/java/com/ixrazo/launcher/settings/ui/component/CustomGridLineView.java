package com.ixrazo.launcher.settings.ui.component;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.launcher3.AppInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppWidgetInfo;
import com.android.launcher3.ShortcutInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Settings preview of the home screen: the desktop's cell grid with its icons and labels, the
 * search bar, the page indicator and the dock, drawn to scale from the launcher settings that the
 * preview fragments hand it. The page transitions turn the grid lines on while a preview page
 * moves and off again when it ends.
 */
public class CustomGridLineView extends View {
    /** Margin levels as the launcher stores them (see DeviceProfile). */
    private static final String[] MARGIN_LEVELS = {"NONE", "SMALL", "MEDIUM", "LARGE"};
    /** Icon size of the launcher at 100 %, in dp. */
    private static final int BASE_ICON_DP = 48;

    private final Paint gridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dockLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint qsbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Map<ComponentName, Drawable> iconCache = new HashMap<>();
    private final float density;
    private final int screenWidth;
    private final int screenHeight;

    private boolean showGrid;
    private int zoomFactor = 1;

    private int numRows = 5;
    private int numColumns = 4;
    private String horizontalMargin = "NONE";
    private String verticalMargin = "NONE";
    private int iconSize = 100;
    private int iconLabelSize = 100;
    private boolean showLabel = true;
    private int labelColor = Color.WHITE;
    private String labelFont;
    private boolean showLabelShadow = true;
    private int labelShadowColor = Color.BLACK;

    private boolean showDock = true;
    private int numDockIcons = 5;
    private int dockIconScale = 100;
    private String dockHorizontalMargin = "NONE";
    private int dockSizeScale = 100;
    private int dockLabelSize = 100;
    private int dockLabelMargin;
    private boolean mDockShowLabel;
    private String mDockLabelFont;
    private int mDockLabelColor = Color.WHITE;
    private boolean mDockShowLabelShadow = true;
    private int mDockLabelShadowColor = Color.BLACK;
    private Drawable dockBackground;

    private boolean showSearchBar;
    private boolean showSearchWithOverlay;
    private String searchEngine;
    private LauncherAppWidgetInfo searchWidgetInfo;
    private boolean showWallpaper = true;
    private boolean showIndicator = true;
    private String indicatorType;

    private final List<ItemInfo> homeScreenItems = new ArrayList<>();
    private final List<ItemInfo> dockItems = new ArrayList<>();

    /** The largest home-screen icon size (in % of the launcher's icon) that a cell holds. */
    public int gridSize = 100;
    /** The largest dock icon size (in % of the launcher's icon) that the dock holds. */
    public int maxIconScale = 150;

    private final RectF gridRect = new RectF();
    private final RectF dockRect = new RectF();
    private final RectF qsbRect = new RectF();
    private float cellWidth;
    private float cellHeight;

    public CustomGridLineView(Context context) {
        this(context, null);
    }

    public CustomGridLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomGridLineView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        screenHeight = Math.max(1, Math.max(dm.widthPixels, dm.heightPixels));
        gridPaint.setColor(Color.argb(0x66, 0xFF, 0xFF, 0xFF));
        gridPaint.setStrokeWidth(density);
        qsbPaint.setColor(Color.WHITE);
        indicatorPaint.setColor(Color.WHITE);
    }

    public void setShowGrid(boolean showGrid) {
        if (this.showGrid != showGrid) {
            this.showGrid = showGrid;
            invalidate();
        }
    }

    /** 1 shows the whole screen in the view, 2 shows it at twice that size. */
    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = Math.max(1, zoomFactor);
        refreshGrid();
    }

    /** Size of one screen pixel in this preview. */
    public float getScaleFactor() {
        float fit = getWidth() > 0 ? getWidth() / (float) screenWidth : 0.5f;
        return fit * zoomFactor;
    }

    public void setNumberOfRows(int rows) {
        numRows = Math.max(1, rows);
        refreshGrid();
    }

    public void setNumberOfColumns(int columns) {
        numColumns = Math.max(1, columns);
        refreshGrid();
    }

    public void setHorizontalMargin(String margin) {
        horizontalMargin = margin;
        refreshGrid();
    }

    /** The seek bar's position: 0 "NONE" ... 3 "LARGE". */
    public void setHorizontalMargin(int level) {
        setHorizontalMargin(marginLevel(level));
    }

    public void setVerticalMargin(String margin) {
        verticalMargin = margin;
        refreshGrid();
    }

    public void setVerticalMargin(int level) {
        setVerticalMargin(marginLevel(level));
    }

    public void setIconSize(int iconSize) {
        this.iconSize = iconSize;
        invalidate();
    }

    public void setIconLabelSize(int iconLabelSize) {
        this.iconLabelSize = iconLabelSize;
        invalidate();
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
        invalidate();
    }

    public void setLabelColor(int color) {
        labelColor = color;
        invalidate();
    }

    public void setLabelFont(String font) {
        labelFont = font;
        invalidate();
    }

    public void setShowLabelShadow(boolean shadow) {
        showLabelShadow = shadow;
        invalidate();
    }

    public void setShowLabelShadowColor(int color) {
        labelShadowColor = color;
        invalidate();
    }

    public void applyDockOption(boolean showDock) {
        this.showDock = showDock;
        refreshGrid();
    }

    public void setNumOfDockIcons(int count) {
        numDockIcons = Math.max(1, count);
        refreshGrid();
    }

    public void setDockIconScale(int scale) {
        dockIconScale = scale;
        invalidate();
    }

    public void setDockHorizontalMargin(String margin) {
        dockHorizontalMargin = margin;
        refreshGrid();
    }

    public void setDockHorizontalMargin(int level) {
        setDockHorizontalMargin(marginLevel(level));
    }

    /** Height of the dock in % of the launcher's dock. */
    public void setDockSizeScale(int scale) {
        dockSizeScale = scale;
        refreshGrid();
    }

    public void setDockLabelSize(int size) {
        dockLabelSize = size;
        invalidate();
    }

    public void setDockLabelMargin(int margin) {
        dockLabelMargin = margin;
        invalidate();
    }

    public void setmDockShowLabel(boolean show) {
        mDockShowLabel = show;
        invalidate();
    }

    public void setmDockLabelFont(String font) {
        mDockLabelFont = font;
        invalidate();
    }

    public void setmDockLabelColor(int color) {
        mDockLabelColor = color;
        invalidate();
    }

    public void setmDockShowLabelShadow(boolean shadow) {
        mDockShowLabelShadow = shadow;
        invalidate();
    }

    public void setmDockLabelShadowColor(int color) {
        mDockLabelShadowColor = color;
        invalidate();
    }

    public void setDockBackground(Drawable background) {
        dockBackground = background;
        invalidate();
    }

    public void setHomeScreenItems(List items) {
        homeScreenItems.clear();
        if (items != null) {
            for (Object item : items) {
                homeScreenItems.add((ItemInfo) item);
            }
        }
        postInvalidate();
    }

    public void setDockItems(List items) {
        dockItems.clear();
        if (items != null) {
            for (Object item : items) {
                dockItems.add((ItemInfo) item);
            }
        }
        postInvalidate();
    }

    public void setShowSearchBar(boolean show) {
        showSearchBar = show;
        refreshGrid();
    }

    public void setLauncherAppWidgetInfo(LauncherAppWidgetInfo info) {
        searchWidgetInfo = info;
        refreshGrid();
    }

    /** Colour of the search bar: "#rrggbb", a colour name, or "TRANSPARENT". */
    public void setQSBPaint(String paint) {
        int color = Color.WHITE;
        if (!TextUtils.isEmpty(paint)) {
            if ("TRANSPARENT".equalsIgnoreCase(paint)) {
                color = Color.argb(0x55, 0xFF, 0xFF, 0xFF);
            } else {
                try {
                    color = Color.parseColor(paint);
                } catch (IllegalArgumentException e) {
                    // Other names keep the white bar.
                }
            }
        }
        qsbPaint.setColor(color);
        invalidate();
    }

    public void setSearchEngine(String engine) {
        searchEngine = engine;
        invalidate();
    }

    /** With the overlay the bar sits over the grid's first row instead of taking a row of its own. */
    public void setShowSearchWithOverlay(boolean overlay) {
        showSearchWithOverlay = overlay;
        refreshGrid();
    }

    public void setShowWallpaper(boolean show) {
        showWallpaper = show;
        invalidate();
    }

    public void setShowIndicator(boolean show) {
        showIndicator = show;
        invalidate();
    }

    public void setIndicatorType(String type) {
        indicatorType = type;
        invalidate();
    }

    public void updateGridLayout() {
        refreshGrid();
    }

    /** Lays the grid, search bar and dock out again for the current size and settings. */
    public void refreshGrid() {
        computeLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout();
    }

    private static String marginLevel(int level) {
        return MARGIN_LEVELS[Math.max(0, Math.min(MARGIN_LEVELS.length - 1, level))];
    }

    private static float marginFactor(String level) {
        if ("SMALL".equals(level)) {
            return 1f;
        } else if ("MEDIUM".equals(level)) {
            return 1.5f;
        } else if ("LARGE".equals(level)) {
            return 2f;
        }
        return 0f;
    }

    private void computeLayout() {
        float scale = getScaleFactor();
        float width = screenWidth * scale;
        float height = screenHeight * scale;
        float unit = 8 * density * scale;
        float baseIcon = BASE_ICON_DP * density * scale;

        float dockHeight = showDock ? (baseIcon + 4 * unit) * dockSizeScale / 100f : 0;
        float dockMargin = marginFactor(dockHorizontalMargin) * 2 * unit;
        dockRect.set(dockMargin, height - dockHeight, width - dockMargin, height);

        float top = 3 * unit;
        if (showSearchBar || searchWidgetInfo != null) {
            float qsbHeight = 6 * unit;
            qsbRect.set(2 * unit, top, width - 2 * unit, top + qsbHeight);
            if (!showSearchWithOverlay) {
                top += qsbHeight + unit;
            }
        } else {
            qsbRect.setEmpty();
        }
        float sideMargin = marginFactor(horizontalMargin) * 2 * unit;
        float vertMargin = marginFactor(verticalMargin) * 2 * unit;
        float bottom = dockRect.top - (showIndicator ? 3 * unit : unit);
        gridRect.set(sideMargin, top + vertMargin, width - sideMargin, Math.max(top + vertMargin, bottom - vertMargin));
        cellWidth = gridRect.width() / numColumns;
        cellHeight = gridRect.height() / numRows;

        if (baseIcon > 0) {
            // The icon and its label must both fit in a cell.
            float labelRoom = showLabel ? 2.5f * unit : 0;
            gridSize = Math.max(1, (int) (Math.min(cellWidth, cellHeight - labelRoom) * 100 / baseIcon));
            float dockCell = dockRect.width() / numDockIcons;
            maxIconScale = Math.max(1, (int) (Math.min(dockCell, dockHeight > 0 ? dockHeight - unit : dockCell) * 100 / baseIcon));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cellWidth <= 0 || cellHeight <= 0) {
            computeLayout();
        }
        float scale = getScaleFactor();
        float baseIcon = BASE_ICON_DP * density * scale;

        if (!showWallpaper) {
            canvas.drawColor(Color.BLACK);
        }
        if (!qsbRect.isEmpty()) {
            float r = qsbRect.height() / 2;
            canvas.drawRoundRect(qsbRect, r, r, qsbPaint);
        }
        if (showGrid) {
            for (int i = 0; i <= numColumns; i++) {
                float x = gridRect.left + cellWidth * i;
                canvas.drawLine(x, gridRect.top, x, gridRect.bottom, gridPaint);
            }
            for (int i = 0; i <= numRows; i++) {
                float y = gridRect.top + cellHeight * i;
                canvas.drawLine(gridRect.left, y, gridRect.right, y, gridPaint);
            }
        }

        setupLabelPaint(labelPaint, labelFont, iconLabelSize, labelColor, showLabelShadow, labelShadowColor, scale);
        float homeIcon = baseIcon * iconSize / 100f;
        for (ItemInfo item : homeScreenItems) {
            if (item.cellX < 0 || item.cellY < 0 || item.cellX >= numColumns || item.cellY >= numRows) {
                continue;
            }
            float cx = gridRect.left + cellWidth * (item.cellX + item.spanX / 2f);
            float cy = gridRect.top + cellHeight * item.cellY + cellHeight / 2f;
            drawItem(canvas, item, cx, cy, homeIcon, showLabel ? labelPaint : null, 0);
        }

        if (showIndicator) {
            float y = dockRect.top - 1.5f * 8 * density * scale;
            float dot = 3 * density * scale;
            indicatorPaint.setStyle("LINE".equals(indicatorType) ? Paint.Style.STROKE : Paint.Style.FILL);
            canvas.drawCircle(getScaledWidth() / 2f, y, dot, indicatorPaint);
        }

        if (showDock) {
            if (dockBackground != null) {
                dockBackground.setBounds((int) dockRect.left, (int) dockRect.top, (int) dockRect.right, (int) dockRect.bottom);
                dockBackground.draw(canvas);
            }
            setupLabelPaint(dockLabelPaint, mDockLabelFont, dockLabelSize, mDockLabelColor, mDockShowLabelShadow, mDockLabelShadowColor, scale);
            float dockCell = dockRect.width() / numDockIcons;
            float dockIcon = baseIcon * dockIconScale / 100f;
            for (ItemInfo item : dockItems) {
                int slot = item.cellX >= 0 ? item.cellX : (int) item.screenId;
                if (slot < 0 || slot >= numDockIcons) {
                    continue;
                }
                drawItem(canvas, item, dockRect.left + dockCell * (slot + 0.5f), dockRect.centerY(), dockIcon,
                        mDockShowLabel ? dockLabelPaint : null, dockLabelMargin * density * scale);
            }
        }
    }

    private float getScaledWidth() {
        return screenWidth * getScaleFactor();
    }

    private void setupLabelPaint(Paint paint, String font, int sizePercent, int color, boolean shadow, int shadowColor, float scale) {
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * density * scale * sizePercent / 100f);
        paint.setColor(color);
        paint.setTypeface(TextUtils.isEmpty(font) ? Typeface.DEFAULT : Typeface.create(font, Typeface.NORMAL));
        if (shadow) {
            paint.setShadowLayer(2 * density * scale, 0, density * scale, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
    }

    private void drawItem(Canvas canvas, ItemInfo item, float cx, float cy, float iconPx, Paint label, float labelGap) {
        float labelHeight = label != null ? label.getTextSize() * 1.3f + labelGap : 0;
        float top = cy - (iconPx + labelHeight) / 2f;
        RectF iconRect = new RectF(cx - iconPx / 2f, top, cx + iconPx / 2f, top + iconPx);
        Bitmap bitmap = null;
        if (item instanceof ShortcutInfo) {
            bitmap = ((ShortcutInfo) item).iconBitmap;
        } else if (item instanceof AppInfo) {
            bitmap = ((AppInfo) item).iconBitmap;
        }
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, iconRect, iconPaint);
        } else {
            Drawable icon = loadIcon(item.getTargetComponent());
            if (icon != null) {
                icon.setBounds((int) iconRect.left, (int) iconRect.top, (int) iconRect.right, (int) iconRect.bottom);
                icon.draw(canvas);
            }
        }
        if (label != null && item.title != null) {
            String text = TextUtils.ellipsize(item.title, new android.text.TextPaint(label),
                    Math.max(label == dockLabelPaint ? dockRect.width() / numDockIcons : cellWidth, iconPx),
                    TextUtils.TruncateAt.END).toString();
            canvas.drawText(text, cx, iconRect.bottom + labelGap + label.getTextSize(), label);
        }
    }

    private Drawable loadIcon(ComponentName component) {
        if (component == null) {
            return null;
        }
        if (!iconCache.containsKey(component)) {
            Drawable icon = null;
            try {
                icon = getContext().getPackageManager().getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                // An app that is gone keeps an empty cell.
            }
            iconCache.put(component, icon);
        }
        return iconCache.get(component);
    }
}

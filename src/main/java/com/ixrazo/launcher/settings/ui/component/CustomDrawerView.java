package com.ixrazo.launcher.settings.ui.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.android.launcher3.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Settings preview of the app drawer: a page of the drawer's grid with the apps' icons and labels
 * (and the row of predicted apps above it), drawn to scale from the drawer settings that the
 * preview fragments hand it.
 */
public class CustomDrawerView extends View {
    private static final String[] MARGIN_LEVELS = {"NONE", "SMALL", "MEDIUM", "LARGE"};
    /** Icon size of the launcher at 100 %, in dp. */
    private static final int BASE_ICON_DP = 48;

    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final TextPaint labelPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dividerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private final int screenWidth;
    private final int screenHeight;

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
    private boolean showLabelShadow;
    private int labelShadowColor = Color.BLACK;
    private boolean showPredictedApps;

    private final List<AppInfo> appInfoList = new ArrayList<>();
    private final List<AppInfo> predictAppInfoList = new ArrayList<>();

    /** The largest drawer icon size (in % of the launcher's icon) that a cell holds. */
    public int deviceProfileWidth = 150;
    public int maxIconScale = 150;

    private final RectF gridRect = new RectF();
    private float cellWidth;
    private float cellHeight;
    private float predictedRowHeight;

    public CustomDrawerView(Context context) {
        this(context, null);
    }

    public CustomDrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomDrawerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        density = dm.density;
        screenWidth = Math.max(1, Math.min(dm.widthPixels, dm.heightPixels));
        screenHeight = Math.max(1, Math.max(dm.widthPixels, dm.heightPixels));
        dividerPaint.setColor(Color.argb(0x55, 0xFF, 0xFF, 0xFF));
        dividerPaint.setStrokeWidth(density);
    }

    public void setZoomFactor(int zoomFactor) {
        this.zoomFactor = Math.max(1, zoomFactor);
        refreshLayout();
    }

    public int getZoomFactor() {
        return zoomFactor;
    }

    /** Size of one screen pixel in this preview. */
    public float getScaleFactor() {
        float fit = getWidth() > 0 ? getWidth() / (float) screenWidth : 0.5f;
        return fit * zoomFactor;
    }

    public void setNumberOfRows(int rows) {
        numRows = Math.max(1, rows);
        refreshLayout();
    }

    public void setNumberOfColumns(int columns) {
        numColumns = Math.max(1, columns);
        refreshLayout();
    }

    public void setHorizontalMargin(String margin) {
        horizontalMargin = margin;
        refreshLayout();
    }

    /** The seek bar's position: 0 "NONE" ... 3 "LARGE". */
    public void setHorizontalMargin(int level) {
        setHorizontalMargin(MARGIN_LEVELS[Math.max(0, Math.min(MARGIN_LEVELS.length - 1, level))]);
    }

    public void setVerticalMargin(String margin) {
        verticalMargin = margin;
        refreshLayout();
    }

    public void setVerticalMargin(int level) {
        setVerticalMargin(MARGIN_LEVELS[Math.max(0, Math.min(MARGIN_LEVELS.length - 1, level))]);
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
        refreshLayout();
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

    public void setShowPredictedApps(boolean show) {
        showPredictedApps = show;
        refreshLayout();
    }

    public void setAppInfoList(List<AppInfo> apps) {
        appInfoList.clear();
        if (apps != null) {
            appInfoList.addAll(apps);
        }
        postInvalidate();
    }

    public void setPredictAppInfoList(List<AppInfo> apps) {
        predictAppInfoList.clear();
        if (apps != null) {
            predictAppInfoList.addAll(apps);
        }
        postInvalidate();
    }

    /** Lays the grid out again for the current size and settings. */
    public void refreshLayout() {
        computeLayout();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        computeLayout();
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
        float unit = 8 * density * scale;
        float baseIcon = BASE_ICON_DP * density * scale;
        float width = screenWidth * scale;
        float height = getHeight() > 0 ? getHeight() * zoomFactor : screenHeight * scale;
        float labelRoom = showLabel ? 2.5f * unit : 0;
        predictedRowHeight = showPredictedApps ? baseIcon + labelRoom + 2 * unit : 0;
        float side = marginFactor(horizontalMargin) * 2 * unit;
        float vert = marginFactor(verticalMargin) * 2 * unit;
        float top = predictedRowHeight + vert;
        gridRect.set(side, top, width - side, Math.max(top, height - vert));
        cellWidth = gridRect.width() / numColumns;
        cellHeight = gridRect.height() / numRows;
        if (baseIcon > 0) {
            int max = Math.max(1, (int) (Math.min(cellWidth, cellHeight - labelRoom) * 100 / baseIcon));
            deviceProfileWidth = max;
            maxIconScale = max;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (cellWidth <= 0 || cellHeight <= 0) {
            computeLayout();
        }
        float scale = getScaleFactor();
        float iconPx = BASE_ICON_DP * density * scale * iconSize / 100f;
        labelPaint.setTextAlign(Paint.Align.CENTER);
        labelPaint.setTextSize(12 * density * scale * iconLabelSize / 100f);
        labelPaint.setColor(labelColor);
        labelPaint.setTypeface(TextUtils.isEmpty(labelFont) ? Typeface.DEFAULT : Typeface.create(labelFont, Typeface.NORMAL));
        if (showLabelShadow) {
            labelPaint.setShadowLayer(2 * density * scale, 0, density * scale, labelShadowColor);
        } else {
            labelPaint.clearShadowLayer();
        }

        if (showPredictedApps && predictedRowHeight > 0) {
            int count = Math.min(numColumns, predictAppInfoList.size());
            for (int i = 0; i < count; i++) {
                drawApp(canvas, predictAppInfoList.get(i), gridRect.left + cellWidth * (i + 0.5f),
                        predictedRowHeight / 2f, iconPx);
            }
            canvas.drawLine(gridRect.left, predictedRowHeight, gridRect.right, predictedRowHeight, dividerPaint);
        }

        int count = Math.min(numRows * numColumns, appInfoList.size());
        for (int i = 0; i < count; i++) {
            int x = i % numColumns;
            int y = i / numColumns;
            drawApp(canvas, appInfoList.get(i), gridRect.left + cellWidth * (x + 0.5f),
                    gridRect.top + cellHeight * (y + 0.5f), iconPx);
        }
    }

    private void drawApp(Canvas canvas, AppInfo app, float cx, float cy, float iconPx) {
        float labelHeight = showLabel ? labelPaint.getTextSize() * 1.3f : 0;
        float top = cy - (iconPx + labelHeight) / 2f;
        RectF iconRect = new RectF(cx - iconPx / 2f, top, cx + iconPx / 2f, top + iconPx);
        if (app.iconBitmap != null) {
            canvas.drawBitmap(app.iconBitmap, null, iconRect, iconPaint);
        }
        if (showLabel && app.title != null) {
            CharSequence text = TextUtils.ellipsize(app.title, labelPaint, cellWidth, TextUtils.TruncateAt.END);
            canvas.drawText(text.toString(), cx, iconRect.bottom + labelPaint.getTextSize(), labelPaint);
        }
    }
}

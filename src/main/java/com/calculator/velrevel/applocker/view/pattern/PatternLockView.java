package com.calculator.velrevel.applocker.view.pattern;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A square grid of dots (3x3) that the user joins with a finger. The dots crossed in one stroke
 * form the pattern: listeners get onPatternStart on touch down, onPatternCellAdded for each dot
 * joined, and onPatternDetected then onPatternChanged with the whole pattern on touch up.
 * View modes: 0 correct, 1 auto-draw, 2 wrong (drawn in the wrong colour until cleared).
 */
public class PatternLockView extends View {

    public static final int MODE_CORRECT = 0;
    public static final int MODE_AUTO_DRAW = 1;
    public static final int MODE_WRONG = 2;

    /** One dot of the grid; id is row * dotCount + column. */
    public static class Dot {
        private final int row;
        private final int column;
        private final int id;

        Dot(int row, int column, int dotCount) {
            this.row = row;
            this.column = column;
            this.id = row * dotCount + column;
        }

        public int getRow() { return row; }

        public int getColumn() { return column; }

        public int getId() { return id; }
    }

    private final int dotCount = 3;
    private final List<Dot> pattern = new ArrayList<>();
    private final boolean[][] selected = new boolean[dotCount][dotCount];
    private final List<PatternListener> listeners = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int viewMode = MODE_CORRECT;
    private boolean stealthMode;
    private boolean inputEnabled = true;
    private boolean drawing;
    private float touchX;
    private float touchY;

    public PatternLockView(Context context) {
        this(context, null);
    }

    public PatternLockView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PatternLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    public int getDotCount() {
        return dotCount;
    }

    public List<Dot> getPattern() {
        return new ArrayList<>(pattern);
    }

    public void addListener(PatternListener listener) {
        if (listener != null && !listeners.contains(listener)) listeners.add(listener);
    }

    public void removeListener(PatternListener listener) {
        listeners.remove(listener);
    }

    public void addPatternListener(PatternListener listener) {
        addListener(listener);
    }

    public void removePatternListener(PatternListener listener) {
        removeListener(listener);
    }

    public void setViewMode(int mode) {
        viewMode = mode;
        invalidate();
    }

    public int getViewMode() {
        return viewMode;
    }

    public void setStealthMode(boolean stealthMode) {
        this.stealthMode = stealthMode;
        invalidate();
    }

    public boolean isStealthMode() {
        return stealthMode;
    }

    public void setInputEnabled(boolean inputEnabled) {
        this.inputEnabled = inputEnabled;
    }

    public boolean isInputEnabled() {
        return inputEnabled;
    }

    public void clearPattern() {
        pattern.clear();
        for (boolean[] row : selected) java.util.Arrays.fill(row, false);
        viewMode = MODE_CORRECT;
        drawing = false;
        invalidate();
        for (PatternListener l : new ArrayList<>(listeners)) l.onPatternCleared();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int h = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int side = Math.min(w, h);
        if (side == 0) side = Math.max(w, h);
        setMeasuredDimension(side, side);
    }

    private float cellWidth() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) dotCount;
    }

    private float cellHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) dotCount;
    }

    private float centerX(int column) {
        return getPaddingLeft() + column * cellWidth() + cellWidth() / 2f;
    }

    private float centerY(int row) {
        return getPaddingTop() + row * cellHeight() + cellHeight() / 2f;
    }

    /** The dot under (x, y), within 0.35 of a cell from its centre, or null. */
    private Dot dotAt(float x, float y) {
        float cw = cellWidth();
        float ch = cellHeight();
        if (cw <= 0 || ch <= 0) return null;
        int column = (int) ((x - getPaddingLeft()) / cw);
        int row = (int) ((y - getPaddingTop()) / ch);
        if (row < 0 || column < 0 || row >= dotCount || column >= dotCount) return null;
        if (Math.abs(x - centerX(column)) > cw * 0.35f || Math.abs(y - centerY(row)) > ch * 0.35f) return null;
        return new Dot(row, column, dotCount);
    }

    private void addDot(Dot dot) {
        if (dot == null || selected[dot.row][dot.column]) return;
        // A dot lying straight between the last one and this one is joined on the way.
        if (!pattern.isEmpty()) {
            Dot last = pattern.get(pattern.size() - 1);
            int dr = dot.row - last.row;
            int dc = dot.column - last.column;
            if ((Math.abs(dr) == 2 || dr == 0) && (Math.abs(dc) == 2 || dc == 0)) {
                int mr = last.row + dr / 2;
                int mc = last.column + dc / 2;
                if (!selected[mr][mc]) addOne(new Dot(mr, mc, dotCount));
            }
        }
        addOne(dot);
    }

    private void addOne(Dot dot) {
        selected[dot.row][dot.column] = true;
        pattern.add(dot);
        List<Dot> copy = getPattern();
        for (PatternListener l : new ArrayList<>(listeners)) l.onPatternCellAdded(copy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!inputEnabled || !isEnabled()) return false;
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                clearPattern();
                drawing = true;
                for (PatternListener l : new ArrayList<>(listeners)) l.onPatternStart();
                addDot(dotAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_MOVE:
                for (int i = 0; i < event.getHistorySize(); i++) {
                    addDot(dotAt(event.getHistoricalX(i), event.getHistoricalY(i)));
                }
                addDot(dotAt(touchX, touchY));
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                if (!pattern.isEmpty()) {
                    List<Dot> copy = getPattern();
                    for (PatternListener l : new ArrayList<>(listeners)) l.onPatternDetected(copy);
                    for (PatternListener l : new ArrayList<>(listeners)) l.onPatternChanged(copy);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int colour = viewMode == MODE_WRONG ? Color.rgb(0xF4, 0x43, 0x36) : Color.WHITE;
        float radius = Math.min(cellWidth(), cellHeight()) / 10f;
        boolean showPath = !stealthMode || viewMode == MODE_WRONG;
        pathPaint.setColor(colour);
        pathPaint.setStrokeWidth(radius / 2f);
        if (showPath && !pattern.isEmpty()) {
            for (int i = 1; i < pattern.size(); i++) {
                Dot a = pattern.get(i - 1);
                Dot b = pattern.get(i);
                canvas.drawLine(centerX(a.column), centerY(a.row), centerX(b.column), centerY(b.row), pathPaint);
            }
            if (drawing) {
                Dot last = pattern.get(pattern.size() - 1);
                canvas.drawLine(centerX(last.column), centerY(last.row), touchX, touchY, pathPaint);
            }
        }
        for (int r = 0; r < dotCount; r++) {
            for (int c = 0; c < dotCount; c++) {
                boolean on = showPath && selected[r][c];
                dotPaint.setColor(on ? colour : Color.argb(0x99, 0xFF, 0xFF, 0xFF));
                canvas.drawCircle(centerX(c), centerY(r), on ? radius * 1.5f : radius, dotPaint);
            }
        }
    }
}

/*
 * Draws a row of text labels as a bordered segmented selector with one highlighted segment, and
 * reports taps on segments to a listener. setUnits fills parallel lists of label widths, heights
 * and running offsets, then requests layout. onMeasure sums these into the cached width and
 * height. onDraw and the touch code both derive segment positions from those same lists and the
 * cached size. A release inside the bounds is mapped to a segment index, which updates the
 * selection, notifies the listener and redraws.
 */
package info.garlalix.weather.ui.ui.unit;

import galbetor.DensityUtils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import info.garlalix.weather.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 单位选择框。
 */
public final class UnitCheckView extends View {

	private final int verticalPadding;
	private final int horizontalPadding;
	private final float minTextHeight;
	private final float strokeWidth;
	
	/**
	 * Reference size measured from "MM" in the constructor: textHeight sets the view height and
	 * textWidth is the minimum slot width for any label.
	 */
	private float textHeight;
	private float textWidth;
	private float textSize;
	
	private final float defaultTextSize;
	private final int defaultTextColor, defaultCheckedTextColor;
	private final int defaultCheckedBgColor;
	private final int defaultLineColor;
	private final float defaultCornerRadius;
	
	private int textColor;
	private int checkedTextColor;
	private int checkedBgColor;
	private int lineColor;
	private float cornerRadius;
	
	/**
	 * Cached by onMeasure and read by onDraw and the touch code; both stay 0 until the first
	 * measure pass.
	 */
	private float width;
	private float height;
	
	private final Paint paint;
	/**
	 * Parallel lists indexed by unit position: unitWidths holds slot content widths, textWidths
	 * the labels' own widths, and unitOffsets the running sum of unitWidths, with one entry fewer
	 * than units.
	 */
	private final List<String> units = new ArrayList<>();
	private final List<Float> unitWidths = new ArrayList<>();
	private final List<Float> textWidths = new ArrayList<>();
	private final List<Float> textHeights = new ArrayList<>();
	private final List<Float> unitOffsets = new ArrayList<>();
	
	/**
	 * onDraw treats 0 and units.size() - 1 as the rounded end segments and any other value as a
	 * middle segment.
	 */
	private int selectedIndex;
	private OnUnitClickListener unitClickListener;
	
	public UnitCheckView(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		verticalPadding = DensityUtils.dpToPxInt(6);
		horizontalPadding = DensityUtils.dpToPxInt(13);
		minTextHeight = DensityUtils.spToPx(14f);
		strokeWidth = DensityUtils.dpToPx(1f);
		
		defaultTextSize = DensityUtils.spToPx(14f);
		textSize = defaultTextSize;
		
		defaultTextColor = ContextCompat.getColor(context, R.color._unit_check_view_text_color);
		textColor = defaultTextColor;
		
		defaultCheckedTextColor = ContextCompat.getColor(context, R.color._unit_check_view_checked_text_color);
		checkedTextColor = defaultCheckedTextColor;
		
		defaultCheckedBgColor = ContextCompat.getColor(context, R.color._unit_check_view_checked_bg_color);
		checkedBgColor = defaultCheckedBgColor;
		
		defaultLineColor = ContextCompat.getColor(context, R.color._unit_check_view_line_color);
		lineColor = defaultLineColor;
		
		defaultCornerRadius = DensityUtils.dpToPx(6f);
		cornerRadius = defaultCornerRadius;
		
		paint = new Paint();
		
		TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.UnitCheckView);
		textSize = ta.getDimension(R.styleable.UnitCheckView_u_text_size, defaultTextSize);                         //文本字体大小
		textColor = ta.getColor(R.styleable.UnitCheckView_u_text_color, defaultTextColor);                          //文本颜色
		checkedTextColor = ta.getColor(R.styleable.UnitCheckView_u_text_color_checked, defaultCheckedTextColor);  //选中后文本颜色
		checkedBgColor = ta.getColor(R.styleable.UnitCheckView_u_checked_bg_color, defaultCheckedBgColor);          //选中后文本背景
		lineColor = ta.getColor(R.styleable.UnitCheckView_u_line_color, defaultLineColor);                          //间隔线颜色
		cornerRadius = ta.getDimension(R.styleable.UnitCheckView_u_corner_radius, defaultCornerRadius);             //圆角角度
		ta.recycle();
		
		initPaint();
		
		//获取参考文本的高度和宽度，仅作默认值
		Rect rect = new Rect();
		paint.getTextBounds("MM", 0, 2, rect);
		// The height never drops below minTextHeight, even for a small configured text size.
		textHeight = Math.max(rect.height(), minTextHeight);
		textWidth = rect.width();
	}
	
	/**
	 * Walks segments left to right, subtracting each full span (content width, one stroke, two
	 * paddings) from x until x is no longer positive. With widths [40, 60], stroke 2 and padding
	 * 26, the spans are 94 and 114, so x = 100 leaves 6 after the first and -108 after the second,
	 * giving index 1. If x outlasts every span, nothing changes.
	 */
	private void selectAt(float x, float y) {
		Integer touchIndex = null;
		int index = 0;
		for (float width: unitWidths) {
			x = x - (width + strokeWidth + horizontalPadding * 2);
			if (x <= 0) {
				touchIndex = index;
				break;
			}
			index++;
		}
		if (touchIndex != null && 0 <= y && y <= height) {
			new StringBuilder().append("parseTouchIndex -> onUnitChecked : touchIndex = ").append(touchIndex);
			// The listener fires and the view redraws even when the already selected segment is
			// tapped again.
			selectedIndex = touchIndex;
			OnUnitClickListener listener = unitClickListener;
			if (listener != null)
				listener.onUnitClicked(touchIndex);
			invalidate();
		}
	}
	
	/**
	 * Resets the shared paint to fill style, line colour and the current text size; onDraw calls
	 * it between phases because earlier phases change the style, stroke width and colour.
	 */
	private void initPaint() {
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		
		paint.setColor(lineColor);
		
		//设置文本大小
		paint.setTextSize(textSize);
	}
	
	/**
	 * Each slot width is the larger of the label's bounds and the reference width, so short labels
	 * get the width of "MM". Offsets accumulate every width but the last: widths [40, 60, 50] give
	 * [40, 100], so unitOffsets.get(i - 1) is the content width before segment i.
	 */
	public final void setUnits(List<String> allUnits, int index) {
		units.clear();
		units.addAll(allUnits);
		selectedIndex = index;
		
		unitWidths.clear();
		textWidths.clear();
		textHeights.clear();
		unitOffsets.clear();
		
		initPaint();
		
		Rect rect = new Rect();
		float offset = 0.0f;
		int index2 = 0;
		for (String s: units) {
			paint.getTextBounds(s, 0, s.length(), rect);
			unitWidths.add(Math.max(rect.width(), textWidth));
			Paint.FontMetrics fontMetrics = paint.getFontMetrics();
			textHeights.add(fontMetrics.descent - fontMetrics.ascent);
			textWidths.add((float) rect.width());
			if (index2 < allUnits.size() - 1) {
				offset += unitWidths.get(index2);
				unitOffsets.add(offset);
			}
			index2++;
		}
		
		// The measured width depends on the new labels, so layout must rerun before the redraw
		// uses the cached size.
		requestLayout();
		invalidate();
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		// Returning here also keeps the get(0) calls below from running on empty lists.
		if (unitWidths.isEmpty()) return;
		
		initPaint();
		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeWidth(strokeWidth);
		
		if (canvas != null)
			canvas.drawRoundRect(strokeWidth / 2.0f, strokeWidth / 2.0f, width - strokeWidth / 2.0f, height - strokeWidth / 2.0f, cornerRadius, cornerRadius, paint);
		
		//绘制选中背景区域
		initPaint();
		paint.setColor(checkedBgColor);
		// Each end segment is a rounded rect plus a plain rect, cornerRadius wide, over its inner
		// edge; this squares the corners facing the neighbouring segment. A middle segment is a
		// plain rect starting after the strokes, paddings and widths of the segments before it.
		if (selectedIndex == 0) {
			if (canvas != null)
				canvas.drawRoundRect(strokeWidth / 2.0f, strokeWidth / 2.0f, unitWidths.get(0) + horizontalPadding * 2 + strokeWidth * 2.0f, height - strokeWidth / 2.0f, cornerRadius, cornerRadius, paint);
			if (canvas != null)
				canvas.drawRect(unitWidths.get(0) + horizontalPadding * 2 + strokeWidth * 2.0f - cornerRadius, strokeWidth / 2.0f, unitWidths.get(0) + horizontalPadding * 2 + strokeWidth * 2.0f, height - strokeWidth / 2.0f, paint);
		} else if (selectedIndex == units.size() - 1) {
			if (canvas != null)
				canvas.drawRoundRect((width - strokeWidth - unitWidths.get(selectedIndex) - horizontalPadding * 2), strokeWidth / 2.0f, width - strokeWidth / 2.0f, height - strokeWidth / 2.0f, cornerRadius, cornerRadius, paint);
			if (canvas != null)
				canvas.drawRect((width - strokeWidth - unitWidths.get(selectedIndex) - horizontalPadding * 2) - strokeWidth / 2.0f, strokeWidth / 2.0f, (width - strokeWidth - unitWidths.get(selectedIndex) - horizontalPadding * 2) + cornerRadius, height - strokeWidth / 2.0f, paint);
		} else {
			if (canvas != null)
				canvas.drawRect(strokeWidth * selectedIndex + horizontalPadding * selectedIndex * 2 + unitOffsets.get(selectedIndex - 1), strokeWidth / 2.0f, (strokeWidth * selectedIndex + horizontalPadding * selectedIndex * 2 + unitOffsets.get(selectedIndex - 1) + horizontalPadding * 2 + strokeWidth * 2.0f) + unitWidths.get(selectedIndex), height - strokeWidth / 2.0f, paint);
		}
		
		//绘制文本
		initPaint();
		int index3 = 0;
		for (String s: units) {
			if (index3 == selectedIndex) {
				paint.setColor(checkedTextColor);
			} else {
				paint.setColor(textColor);
			}
			
			if (index3 > 0) {
				if (canvas != null)
					canvas.drawText(s, strokeWidth * (index3 + 1) + horizontalPadding * index3 * 2 + unitOffsets.get(index3 - 1) + horizontalPadding + (unitWidths.get(index3) - textWidths.get(index3)) / 2.0f, height / 2.0f - paint.descent() + textHeights.get(index3) / 2.0f, paint);
				paint.setColor(lineColor);
				// The divider sits at the left edge of each segment after the first, shifted half
				// a stroke so it is centred on that edge.
				if (canvas != null)
					canvas.drawLine((strokeWidth * (index3 + 1) + horizontalPadding * index3 * 2 + unitOffsets.get(index3 - 1)) - strokeWidth / 2.0f, 0.0f, (strokeWidth * (index3 + 1) + index3 * horizontalPadding * 2 + unitOffsets.get(index3 - 1)) - strokeWidth / 2.0f, height, paint);
			} else {
				if (canvas != null)
					canvas.drawText(s, strokeWidth + horizontalPadding + (unitWidths.get(index3) - textWidths.get(index3)) / 2.0f, height / 2.0f - paint.descent() + textHeights.get(index3) / 2.0f, paint);
			}
			index3++;
		}
	}
	
	@Override
	protected void onMeasure(int widthSpec, int heightSpec) {
		width = 0.0f;
		// Measure specs are ignored. Width is the slot widths plus n + 1 strokes (at least two)
		// plus two paddings per slot; for widths [40, 60], stroke 2 and padding 26 that is 100 + 6
		// + 104 = 210.
		height = textHeight + verticalPadding * 2 + strokeWidth * 2.0f;
		for (float f: unitWidths)
			width += f;
		width += Math.max(unitWidths.size() + 1, 2) * strokeWidth + horizontalPadding * unitWidths.size() * 2;
		
		setMeasuredDimension((int) width, (int) height);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event == null) return false;
		float x = event.getX();
		float y = event.getY();
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				new StringBuilder().append("onTouchEvent -> ACTION_DOWN : x = ").append(x).append(" , y = ").append(y);
				// Claiming the down event only inside the cached bounds lets the view receive the
				// matching up event.
				return 0.0f <= x && x <= width && 0.0f <= y && y <= height;
			case MotionEvent.ACTION_MOVE:
				new StringBuilder().append("onTouchEvent -> ACTION_MOVE : x = ").append(x).append(" , y = ").append(y);
				return 0.0f <= x && x <= width && 0.0f <= y && y <= height;
			case MotionEvent.ACTION_CANCEL:
				new StringBuilder().append("onTouchEvent -> ACTION_CANCEL : x = ").append(x).append(" , y = ").append(y);
				return false;
			case MotionEvent.ACTION_UP:
				new StringBuilder().append("onTouchEvent -> ACTION_UP : x = ").append(x).append(" , y = ").append(y);
				// Selection happens only on a release inside the bounds, so a drag that ends
				// outside selects nothing.
				if (0.0f <= x && x <= width && 0.0f <= y && y <= height) {
					selectAt(x, y);
					return true;
				}
				return false;
		}
		return false;
	}
	
	public final void setOnUnitClickListener(OnUnitClickListener listener) {
		unitClickListener = listener;
	}
	
	public interface OnUnitClickListener {
		
		void onUnitClicked(int index);
	}
}

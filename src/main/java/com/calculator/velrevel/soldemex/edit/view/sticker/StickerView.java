package com.calculator.velrevel.soldemex.edit.view.sticker;

import galbetor.TransformableDrawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A layer of stickers over a photo: each sticker is drawn through its own matrix, a tap selects
 * the sticker under the finger (the last added wins), a drag moves the selected one, and the
 * selected one gets a border. While locked, touches are ignored and no border is drawn, so
 * getBitmap gives only the stickers.
 */
public class StickerView extends FrameLayout {
   private final List<TransformableDrawable> stickers = new ArrayList<>();
   private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
   private TransformableDrawable currentSticker;
   private StickerOperationListener onStickerOperationListener;
   private boolean locked;
   private float lastX;
   private float lastY;
   private boolean moved;

   public StickerView(Context context) {
      this(context, null);
   }

   public StickerView(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
   }

   public StickerView(Context context, AttributeSet attrs, int defStyleAttr) {
      super(context, attrs, defStyleAttr);
      setWillNotDraw(false);
      borderPaint.setStyle(Paint.Style.STROKE);
      borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
      borderPaint.setColor(Color.WHITE);
   }

   public boolean isLocked() {
      return locked;
   }

   public void setLocked(boolean locked) {
      this.locked = locked;
      invalidate();
   }

   public TransformableDrawable getCurrentSticker() {
      return currentSticker;
   }

   public void setOnStickerOperationListener(StickerOperationListener listener) {
      this.onStickerOperationListener = listener;
   }

   /** Gives the view a fixed size in pixels. */
   public void setSize(int width, int height) {
      ViewGroup.LayoutParams params = getLayoutParams();
      if (params == null) {
         params = new ViewGroup.LayoutParams(width, height);
      }
      params.width = width;
      params.height = height;
      setLayoutParams(params);
   }

   /** Adds the sticker centred in the view and makes it the current one. */
   public void addSticker(TransformableDrawable sticker) {
      float dx = (getWidth() - sticker.getWidth()) / 2f;
      float dy = (getHeight() - sticker.getHeight()) / 2f;
      sticker.getMatrix().postTranslate(dx, dy);
      stickers.add(sticker);
      select(sticker);
      invalidate();
   }

   public void deselectSticker() {
      TransformableDrawable old = currentSticker;
      currentSticker = null;
      if (old != null && onStickerOperationListener != null) {
         onStickerOperationListener.onStickerDeselected(old);
      }
      invalidate();
   }

   public void refresh() {
      invalidate();
   }

   /** The stickers alone, drawn on a transparent bitmap of the view's size. */
   public Bitmap getBitmap() {
      int width = Math.max(getWidth(), 1);
      int height = Math.max(getHeight(), 1);
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      Canvas canvas = new Canvas(bitmap);
      for (TransformableDrawable sticker : stickers) {
         sticker.draw(canvas);
      }
      return bitmap;
   }

   @Override
   protected void dispatchDraw(Canvas canvas) {
      super.dispatchDraw(canvas);
      for (TransformableDrawable sticker : stickers) {
         sticker.draw(canvas);
      }
      if (!locked && currentSticker != null) {
         float[] c = currentSticker.getMappedCorners();
         // Corners come as top-left, top-right, bottom-left, bottom-right.
         canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
         canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
         canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
         canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
      }
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      if (locked) {
         return super.onTouchEvent(event);
      }
      switch (event.getActionMasked()) {
         case MotionEvent.ACTION_DOWN:
            lastX = event.getX();
            lastY = event.getY();
            moved = false;
            TransformableDrawable hit = findStickerAt(lastX, lastY);
            if (hit == null) {
               deselectSticker();
               return false;
            }
            if (hit != currentSticker) {
               select(hit);
            }
            return true;
         case MotionEvent.ACTION_MOVE:
            if (currentSticker != null) {
               currentSticker.getMatrix().postTranslate(event.getX() - lastX, event.getY() - lastY);
               lastX = event.getX();
               lastY = event.getY();
               moved = true;
               invalidate();
            }
            return true;
         case MotionEvent.ACTION_UP:
            if (!moved) {
               performClick();
            }
            return true;
         default:
            return true;
      }
   }

   @Override
   public boolean performClick() {
      return super.performClick();
   }

   private TransformableDrawable findStickerAt(float x, float y) {
      for (int i = stickers.size() - 1; i >= 0; i--) {
         TransformableDrawable sticker = stickers.get(i);
         if (sticker.containsPoint(x, y)) {
            return sticker;
         }
      }
      return null;
   }

   private void select(TransformableDrawable sticker) {
      currentSticker = sticker;
      if (onStickerOperationListener != null) {
         onStickerOperationListener.onStickerSelected(sticker);
      }
      invalidate();
   }
}

/*
 * Adjusts a bitmap's saturation, brightness, contrast and colour temperature by drawing it through
 * a Canvas colour filter. Each setter maps a slider integer to a parameter, clamps it, tells the
 * listener when a limit was hit, and calls updateColorMatrix. updateColorMatrix rebuilds only that
 * adjustment's matrix and recombines all four into the colorFilter that onDraw and getBitmap use.
 * onMeasure fits the bitmap centred into the view with its aspect ratio kept. setBitmap must be
 * called before the view is measured with a non-zero width or drawn.
 */
package com.calculator.velrevel.soldemex.imageengine;

import galbetor.UiUtilsKt;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

public class PhotoEnhanceView extends View {

  private Bitmap bitmap; //原始图像
  private Paint paint; //画笔
  private Rect srcRect; //原始图像的矩形轮廓
  private RectF destRect;//最终显示图像的矩形轮廓相对于view
  private OnReachExtremesListener listener; //调整达到极限值监听器

  // ----------- 图像调节相关值
  private float saturation = 1.0f; // 大于1为增加饱和度，小于1为降低饱和度
  private float brightness = 0.0f; //0为原始亮度，大于0为提升亮度，小于0为降低亮度
  private float contrast = 1.0f; //1为原始对比度，大于1为提高对比度，小于1为降低对比度
  /**
   * After clamping in setColorTemperature the value lies in 19..119.
   */
  private int colorTemperature = 69; //色温值，单位为100K
  private ColorMatrixColorFilter colorFilter; //色彩过滤器，大部分功能都靠它实现
  private ColorMatrix resultMatrix; //饱和度、亮度、对比度、色温四个矩阵最终合成的结果
  private ColorMatrix saturationMatrix;
  private ColorMatrix contrastMatrix;
  private ColorMatrix brightnessMatrix;
  private ColorMatrix temperatureMatrix;

  // ----------- 色温计算相关值
  private int temperatureRed = 247;
  private int temperatureGreen = 245;
  private int temperatureBlue = 255;


  public PhotoEnhanceView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    srcRect = new Rect();
    destRect = new RectF();
    resultMatrix = null;
    saturationMatrix = null;
    contrastMatrix = null;
    brightnessMatrix = null;
    temperatureMatrix = null;

  }


  /**
   * Matrices are created lazily and a new ColorMatrix is the identity, so an adjustment never set
   * has no effect. Any other index rebuilds nothing but still recombines.
   */
  private void updateColorMatrix(int index) {
    if (resultMatrix == null) {
      resultMatrix = new ColorMatrix();
    }
    if (saturationMatrix == null) {
      saturationMatrix = new ColorMatrix();
    }
    if (contrastMatrix == null) {
      contrastMatrix = new ColorMatrix();
    }
    if (brightnessMatrix == null) {
      brightnessMatrix = new ColorMatrix();
    }
    if (temperatureMatrix == null) {
      temperatureMatrix = new ColorMatrix();
    }

    switch (index) {
      //饱和度
      case 0:
        saturationMatrix.reset();
        saturationMatrix.setSaturation(saturation); //0-2
        break;

      //亮度
      case 1:
        brightnessMatrix.reset();
        // Adds brightness to R, G and B in 0..255 units and leaves alpha alone; for example 50
        // lifts every channel by 50.
        brightnessMatrix.set(new float[]{
            1, 0, 0, 0, brightness,
            0, 1, 0, 0, brightness,
            0, 0, 1, 0, brightness,
            0, 0, 0, 1, 0
        });
        break;
      //对比度
      case 2:
        float scale = contrast;
        // The offset keeps mid-grey fixed, since 128 * scale + (1 - scale) * 128 = 128. With
        // contrast 1.5 the offset is -64, so 200 becomes 300 - 64 = 236.
        float translate = (1.0f - scale) * 128.0f;
        contrastMatrix.reset();
        contrastMatrix.set(new float[]{
            contrast, 0, 0, 0, translate,
            0, contrast, 0, 0, translate,
            0, 0, contrast, 0, translate,
            0, 0, 0, 1, 0});
        break;

      //色温
      case 3:
        //矩阵转换公式：R' G' B'  = R G B * 矩阵
        temperatureMatrix.reset();
        // Each channel is scaled by its component / 255, so this matrix can only keep or darken a
        // channel.
        temperatureMatrix.set(new float[]{
            temperatureRed / 255f, 0, 0, 0, 0,
            0, temperatureGreen / 255f, 0, 0, 0,
            0, 0, temperatureBlue / 255f, 0, 0,
            0, 0, 0, 1, 0,
        });
        break;
    }

    ColorMatrix result = resultMatrix;

    // postConcat applies each matrix after the previous ones: saturation, then brightness,
    // contrast and temperature. The order matters: brightness 20 followed by contrast 1.5 adds 30
    // plus the contrast offset.
    result.reset();
    result.postConcat(saturationMatrix);
    result.postConcat(brightnessMatrix);
    result.postConcat(contrastMatrix);
    result.postConcat(temperatureMatrix);

    // postInvalidate allows the setters to be called from any thread.
    colorFilter = new ColorMatrixColorFilter(result);
    postInvalidate();
  }

  /**
   * Renders at the bitmap's own resolution rather than view size, into a new ARGB_8888 bitmap, and
   * leaves the source bitmap untouched.
   */
  public Bitmap getBitmap() {
    Bitmap bitmap = Bitmap.createBitmap(this.bitmap.getWidth(), this.bitmap.getHeight(),
        Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    paint.setColorFilter(colorFilter);
    canvas.drawBitmap(this.bitmap, 0, 0, paint);
    return bitmap;
  }

  public float getBrightness() {
    return brightness;
  }

  public int getBrightnessDisplay() {
    // Maps -128..128 to about -50..50: 128 * 0.39 = 49.92, which rounds to 50.
    return (int) Math.round(brightness * 0.39);
  }

  public int getColorTemperature() {
    return colorTemperature * 100;
  }

  public int getColorTemperatureDisplay() {
    // 69 shows 0, 19 shows 50 and 119 shows -50.
    return (colorTemperature - 69) * -1;
  }

  public float getContrast() {
    return contrast;
  }


  public int getContrastDisplay() {
    // 0.5..1.5 maps to -50..50; the cast truncates toward zero.
    return (int) (contrast * 100 - 100);
  }

  public float getSaturation() {
    return saturation;
  }

  public int getSaturationDisplay() {
    // 0..2 maps to -50..50.
    return (int) ((saturation - 1) * 50);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    paint.setColorFilter(colorFilter);
    try {
      // A drawing exception is swallowed unless the app is debuggable, where it is rethrown.
      canvas.drawBitmap(bitmap, srcRect, destRect, paint);
    } catch (Exception e) {
      if (UiUtilsKt.isDebuggable()) {
        throw e;
      }
    }
  }


  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Waits for a non-zero measured width and then reads the bitmap with no null check.
    if (getMeasuredWidth() != 0) {
      int viewWidth = getMeasuredWidth();
      int viewHeight = getMeasuredHeight();
      int imageWidth = bitmap.getWidth();
      int imageHeight = bitmap.getHeight();
      int left = 0;
      int top = 0;
      int right = 0;
      int bottom = 0;

      // 计算长宽比
      float ratioView = 1.0f * viewWidth / viewHeight;
      float ratioBitmap = 1.0f * imageWidth / imageHeight;

      // viewView的宽高比小于bitmap，则view的宽度是最长边
      // 最终显示出的长宽关系是：宽度为view的宽度，图片因为缩放的关系导致没有填满view
      if (ratioView < ratioBitmap) {
        right = viewWidth;
        bottom = (int) (1.0f * imageHeight / imageWidth * viewWidth);
        top = (viewHeight - bottom) / 2;
      } else {
        bottom = viewHeight;
        right = (int) (1.0f * imageWidth / imageHeight * viewHeight);
        left = (viewWidth - right) / 2;
      }

      // right and bottom hold the fitted width and height, not edges, so they are added to left
      // and top.
      destRect.set(left, top, left + right, top + bottom);
    }
  }

  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    // srcRect covers the whole bitmap. No layout is requested, so destRect changes only at the
    // next measure.
    srcRect.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
  }

  public void setBrightness(int brightness) {
    final int maxBrightness = 128;
    final int minBrightness = -128;

    // Slider 0..256 maps to -128..128, with 128 neutral.
    this.brightness = brightness - 128;

    if (this.brightness < minBrightness) {
      this.brightness = minBrightness;
      if (listener != null) {
        listener.onMinReached();
      }
    }
    if (this.brightness > maxBrightness) {
      this.brightness = maxBrightness;
      if (listener != null) {
        listener.onMaxReached();
      }
    }

    updateColorMatrix(1);
  }

  public void setColorTemperature(int colorTemperature) {
    final int maxColorTemperature = 11900;
    final int minColorTemperature = 1900;

    // Mirrors the input around 69 as 138 - c, then converts to kelvin. Input 10 gives 12800, which
    // clamps to 11900 and calls onMinReached, leaving 119. Input 150 gives -1200, which clamps to
    // 1900 and calls onMaxReached, leaving 19. Because of the mirror, a high input means a low
    // temperature.
    this.colorTemperature = colorTemperature - 2 * (colorTemperature - 69);
    this.colorTemperature *= 100;

    if (this.colorTemperature < minColorTemperature) {
      this.colorTemperature = minColorTemperature;
      if (listener != null) {
        listener.onMaxReached();
      }
    }

    if (this.colorTemperature > maxColorTemperature) {
      this.colorTemperature = maxColorTemperature;
      if (listener != null) {
        listener.onMinReached();
      }
    }

    // Returns to hundreds of kelvin, the t the formulas below take.
    this.colorTemperature /= 100;

    // 由色温（单位100K，记为t）计算RGB分量：
    //R = 255 (t <= 66)；329.698727446 * (t - 60) ^ -0.1332047592 (t > 66)
    //G = 99.4708025861 * ln(t) - 161.1195681661 (t <= 66)；288.1221695283 * (t - 60) ^ -0.0755148492 (t > 66)
    //B = 255 (t >= 66)；0 (t <= 19)；138.5177312231 * ln(t - 10) - 305.0447927307
    if (this.colorTemperature <= 66) {
      this.temperatureRed = 255;
    } else {
      double a = Math.pow((this.colorTemperature - 60), -0.1332047592);
      this.temperatureRed = (int) (329.698727446 * a);
      if (this.temperatureRed < 0) {
        this.temperatureRed = 0;
      }
      if (this.temperatureRed > 255) {
        this.temperatureRed = 255;
      }
    }

    if (this.colorTemperature <= 66) {
      double a = 99.4708025861 * Math.log(this.colorTemperature);
      this.temperatureGreen = (int) (a - 161.1195681661);
      if (this.temperatureGreen < 0) {
        this.temperatureGreen = 0;
      }
      if (this.temperatureGreen > 255) {
        this.temperatureGreen = 255;
      }
    } else {
      double a = Math.pow((this.colorTemperature - 60), -0.0755148492);
      this.temperatureGreen = (int) (288.1221695283 * a);
      if (this.temperatureGreen < 0) {
        this.temperatureGreen = 0;
      }
      if (this.temperatureGreen > 255) {
        this.temperatureGreen = 255;
      }
    }

    if (this.colorTemperature >= 66) {
      this.temperatureBlue = 255;
    } else if (this.colorTemperature <= 19) {
      this.temperatureBlue = 0;
    } else {
      double a = 138.5177312231 * Math.log(this.colorTemperature - 10);
      this.temperatureBlue = (int) (a - 305.0447927307);
      if (this.temperatureBlue < 0) {
        this.temperatureBlue = 0;
      }
      if (this.temperatureBlue > 255) {
        this.temperatureBlue = 255;
      }
    }

    updateColorMatrix(3);
  }

  public void setContrast(int contrast) {
    final float maxContrast = 1.5f;
    final float minContrast = 0.5f;

    // contrast / 2 is integer division before 64 is added: 128 and 129 both give 1.0, 0 gives 0.5,
    // and 255 gives 191 / 128, about 1.49.
    this.contrast = (float) ((contrast / 2 + 64) / 128.0);

    if (this.contrast < minContrast) {
      this.contrast = minContrast;
      if (listener != null) {
        listener.onMinReached();
      }
    }
    if (this.contrast > maxContrast) {
      this.contrast = maxContrast;
      if (listener != null) {
        listener.onMaxReached();
      }
    }

    updateColorMatrix(2);
  }

  public void setOnReachExtremesListener(OnReachExtremesListener listener) {
    this.listener = listener;
  }

  public void setSaturation(int saturation) {
    final float maxSaturation = 2.0f;
    final int minSaturation = 0;

    // 128 gives 1.0 and 256 gives 2.0; negative inputs clamp to 0 and call onMinReached.
    this.saturation = saturation * 1.0f / 128;

    if (this.saturation < minSaturation) {
      this.saturation = minSaturation;
      if (listener != null) {
        listener.onMinReached();
      }
    }
    if (this.saturation > maxSaturation) {
      this.saturation = maxSaturation;
      if (listener != null) {
        listener.onMaxReached();
      }
    }

    updateColorMatrix(0);
  }

  /**
   * Called on every setter call that clamps, including repeated calls beyond a limit.
   */
  public interface OnReachExtremesListener {

    void onMaxReached();

    void onMinReached();
  }
}

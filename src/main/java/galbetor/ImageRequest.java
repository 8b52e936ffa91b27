package galbetor;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * Image source descriptor with fluent configuration.
 */
public final class ImageRequest {
  /**
   * Exactly one of bitmap, uri and resourceId is non-null, fixed by the constructor used.
   */
  private final Bitmap bitmap;
  
  private final Uri uri;
  
  private final Integer resourceId;
  
  /**
   * Starts true for Uri and resource sources and false for bitmaps; applyTargetRect forces it back
   * on.
   */
  private boolean fit;
  
  /**
   * Stays 0 for Uri and resource sources until resize sets it; bitmaps start with their own width
   * and height.
   */
  private int targetWidth;
  
  private int targetHeight;
  
  /**
   * When non-null, applyTargetRect copies its size over targetWidth and targetHeight.
   */
  private Rect targetRect;
  
  /**
   * False for every request built through fromBitmap, the only factory that reaches the Bitmap
   * constructor.
   */
  private boolean fromBitmapSource;
  
  private ImageRequest(int resourceId) {
    this.bitmap = null;
    this.uri = null;
    this.resourceId = resourceId;
    this.fit = true;
  }
  
  private ImageRequest(Uri uri) {
    String str = uri.toString();
    // A file URI that does not exist as written may be URL-encoded.
    if (str.startsWith("file:///")) {
      boolean bool = (new File(str.substring(7))).exists();
      if (!bool)
        try {
          uri = Uri.parse(URLDecoder.decode(str, "UTF-8"));
        } catch (UnsupportedEncodingException unsupportedEncodingException) {} 
    } 
    this.bitmap = null;
    this.uri = uri;
    this.resourceId = null;
    this.fit = true;
  }
  
  private ImageRequest(Bitmap bitmap, boolean fromBitmapSource) {
    this.bitmap = bitmap;
    this.uri = null;
    this.resourceId = null;
    this.fit = false;
    // A bitmap's target size is its own size, and resize leaves it alone.
    this.targetWidth = bitmap.getWidth();
    this.targetHeight = bitmap.getHeight();
    this.fromBitmapSource = fromBitmapSource;
  }
  
  public static ImageRequest fromAsset(String assetName) {
    if (assetName != null)
      return fromString("file:///android_asset/" + assetName); 
    throw new NullPointerException("Asset name must not be null");
  }
  
  public static ImageRequest fromBitmap(Bitmap bitmap) {
    if (bitmap == null)
      throw new NullPointerException("Bitmap must not be null"); 
    return new ImageRequest(bitmap, false);
  }
  
  public static ImageRequest fromResource(int resourceId) {
    return new ImageRequest(resourceId);
  }
  
  public static ImageRequest fromString(String uriString) {
    if (uriString == null)
      throw new NullPointerException("Uri must not be null"); 
    if (!uriString.contains("://")) {
      String str = uriString;
      if (uriString.startsWith("/"))
        str = uriString.substring(1); 
      uriString = "file:///" + str;
    } 
    return new ImageRequest(Uri.parse(uriString));
  }
  
  public static ImageRequest fromUri(Uri uri) {
    if (uri == null)
      throw new NullPointerException("Uri must not be null"); 
    return new ImageRequest(uri);
  }
  
  /**
   * A target rectangle, when set, wins over explicit sizes and turns fit on.
   */
  private void applyTargetRect() {
    if (this.targetRect != null) {
      this.fit = true;
      this.targetWidth = this.targetRect.width();
      this.targetHeight = this.targetRect.height();
    } 
  }
  
  protected final Bitmap getBitmap() {
    return this.bitmap;
  }
  
  protected final int getTargetHeight() {
    return this.targetHeight;
  }
  
  protected final Integer getResourceId() {
    return this.resourceId;
  }
  
  protected final Rect getTargetRect() {
    return this.targetRect;
  }
  
  protected final int getTargetWidth() {
    return this.targetWidth;
  }
  
  protected final Uri getUri() {
    return this.uri;
  }
  
  protected final boolean isFitEnabled() {
    return this.fit;
  }
  
  protected final boolean isFromBitmapSource() {
    return this.fromBitmapSource;
  }
  
  public ImageRequest fitImage() {
    return setFit(true);
  }
  
  /**
   * Bitmap-backed requests keep their bitmap's size. For other requests the given size applies
   * unless a target rectangle is set: resize(100, 50) with a 200 by 80 rectangle ends at 200 by 80
   * with fit on.
   */
  public ImageRequest resize(int width, int height) {
    if (this.bitmap == null) {
      this.targetWidth = width;
      this.targetHeight = height;
    } 
    applyTargetRect();
    return this;
  }
  
  public ImageRequest setFit(boolean fit) {
    this.fit = fit;
    return this;
  }
}

/*
 * Describes where an image comes from: a bitmap already in memory, a resource ID, or a URI for a
 * file, an asset or other content. It also records the size, the tiling flag, an optional clip
 * rectangle and whether decoding is still needed. Sources are built only through the static of*
 * factories. withSize and setNeedsDecoding can then adjust the result and return the same object
 * for chaining. When a clip rectangle is present, its size replaces any other size and forces
 * decoding.
 */
package com.renrafen.scaleimageview;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Objects;

/**
 * ImageSource 不应该在外部实例化
 */
public final class ImageSource {

    private final Uri uri;

    private final Bitmap bitmap;

    private final Integer resourceId;

    /**
     * Set only by the bitmap constructor, from its cached argument.
     */
    private boolean tiling;

    private int width;

    private int height;

    private Rect clipRect;

    private boolean needsDecoding;

    private ImageSource(int resourceId) {
        this.bitmap = null;
        this.uri = null;
        this.resourceId = resourceId;
        this.needsDecoding = true;
    }

    /**
     * A bitmap source already has its pixels, so it needs no decoding and its size comes from the
     * bitmap.
     */
    private ImageSource(Bitmap bitmap, boolean cached) {
        this.bitmap = bitmap;
        this.uri = null;
        this.resourceId = null;
        this.needsDecoding = false;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        this.tiling = cached;
    }

    private ImageSource(@NonNull Uri uri) {
        String uriString = uri.toString();
        if (uriString.startsWith("file:///")) {
            File uriFile = new File(uriString.substring(7));
            if (!uriFile.exists()) {
                try {
                    uri = Uri.parse(URLDecoder.decode(uriString, "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                }
            }
        }
        this.bitmap = null;
        this.uri = uri;
        this.resourceId = null;
        this.needsDecoding = true;
    }

    @NonNull
    public static ImageSource ofAsset(@NonNull String name) {
        Objects.requireNonNull(name, "Asset name must not be null");
        return ofPathOrUri("file:///android_asset/" + name);
    }

    @NonNull
    public static ImageSource ofBitmap(@NonNull Bitmap bitmap) {
        Objects.requireNonNull(bitmap, "Bitmap must not be null");
        return new ImageSource(bitmap, false);
    }

    @NonNull
    public static ImageSource ofResource(int resource) {
        return new ImageSource(resource);
    }

    /**
     * Gives a clip rectangle priority: its width and height replace the current size, and decoding
     * is forced.
     */
    private void updateSizeFromRect() {
        if (clipRect != null) {
            this.needsDecoding = true;
            this.width = clipRect.width();
            this.height = clipRect.height();
        }
    }

    @NonNull
    public static ImageSource ofUri(@NonNull Uri uri) {
        Objects.requireNonNull(uri, "Uri must not be null");
        return new ImageSource(uri);
    }

    @NonNull
    public static ImageSource ofPathOrUri(@NonNull String uriOrPath) {
        Objects.requireNonNull(uriOrPath, "Uri must not be null");
        String uriString = uriOrPath;
        if (!uriString.contains("://")) {
            if (uriString.startsWith("/")) {
                uriString = uriString.substring(1);
            }
            uriString = "file:///" + uriString;
        }
        return new ImageSource(Uri.parse(uriString));
    }

    protected final boolean isNeedsDecoding() {
        return this.needsDecoding;
    }

    @NonNull
    public ImageSource withSize(int imageWidth, int imageHeight) {
        // The size given here is ignored for bitmap sources, which keep the bitmap's own size, and
        // a clip rectangle then overrides it in every case.
        if (this.bitmap == null) {
            this.width = imageWidth;
            this.height = imageHeight;
        }
        updateSizeFromRect();
        return this;
    }

    @NonNull
    public ImageSource setNeedsDecoding(boolean b) {
        this.needsDecoding = b;
        return this;
    }

    @NonNull
    public ImageSource requireDecoding() {
        return setNeedsDecoding(true);
    }

    protected final Bitmap getBitmap() {
        return this.bitmap;
    }

    protected final int getHeight() {
        return this.height;
    }

    protected final Integer getResourceId() {
        return this.resourceId;
    }

    protected final Rect getClipRect() {
        return this.clipRect;
    }

    protected final int getWidth() {
        return this.width;
    }

    protected final Uri getUri() {
        return this.uri;
    }

    protected final boolean isTiling() {
        return this.tiling;
    }

}
